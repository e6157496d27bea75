/*
 * Keys for an event's extra values: an attribute, a boolean and an item name.
 */
package events;

/** Keys of the extra parameters of analytics events. */
public enum ParamKey {
    attribute_key,
    boolean_value,
    item_name
}
