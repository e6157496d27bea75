/*
 * Contract for entries displayed with a title and, where present, a description.
 */
package app.model;

/**
 * An item shown with a title and an optional description.
 */
public interface TitledItem {

    CharSequence getTitle();

    /** @return the description, or null when the item has none */
    CharSequence getDescription();
}
