/*
 * Labels for showing and hiding the assistant panel's settings.
 */
package events;

/** Labels of the assistant panel's analytics events. */
public enum EventLabel {
    assist_hideSettings,
    assist_showSettings
}
