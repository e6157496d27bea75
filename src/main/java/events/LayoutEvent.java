/*
 * Layout page options reported to analytics: frame mode, grid, units and promoting the selection.
 */
package events;

/** Items of the layout page's analytics events. */
public enum LayoutEvent {
    assist_layout_frameMode,
    assist_layout_grid,
    assist_layout_units,
    assist_layout_promoteSelectedToRelative
}
