/*
 * Lets an object report whether it is currently active.
 */
package app.selection;

public interface Activatable {
    boolean isActive();
}
