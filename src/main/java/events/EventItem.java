/*
 * A single item: the install time taken from the license backend's cache.
 */
package events;

/** Items that an analytics event is about. */
public enum EventItem {
    licenseBackend_installTime_cached
}
