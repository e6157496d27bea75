/*
 * Two locked-page items: showing the licensing options and unlocking the page.
 */
package events;

/** Items of the locked page's analytics events. */
public enum AnalyticsItem {
    assist_locked_showLicensingOptions,
    assist_locked_unlockPage
}
