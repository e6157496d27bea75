/*
 * Verbs that begin an analytics event: start, end, view, select, obtain and has.
 */
package events;

/** What happened, the first word of each analytics event. */
public enum EventType {
    end,
    has,
    obtain,
    select,
    start,
    view
}
