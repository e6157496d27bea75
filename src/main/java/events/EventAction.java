/*
 * Two analytics actions; license_ is used only as a prefix, never on its own.
 */
package events;

/** Actions reported with an analytics event; license_ is a prefix completed by the license type. */
public enum EventAction {
    assist_pinnedAttribute,
    license_
}
