/*
 * Picks which branch of ToolboxController.applyLayout sizes and places the toolbox.
 */
package v8;

/**
 * How a toolbox sits in its container; the order matches the mode attribute's values.
 */
public enum ToolboxMode {
    Floating,
    Minimized,
    Maximized
}
