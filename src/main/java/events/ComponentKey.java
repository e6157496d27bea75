/*
 * The assist service and its sessions, whose start and end analytics records.
 */
package events;

/** The app's components whose start and end are reported to analytics. */
public enum ComponentKey {
    assist_service,
    assist_service_session
}
