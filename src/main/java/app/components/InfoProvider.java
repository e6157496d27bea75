/*
 * Reports the libraries in use as a single text description.
 */
package app.components;

/** Describes the libraries in use as text. */
public interface InfoProvider {
    String describe();
}
