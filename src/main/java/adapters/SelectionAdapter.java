/*
 * Lets a spinner's adapter learn which position its spinner has selected.
 */
package adapters;

/**
 * A spinner adapter that is told which position its spinner has selected.
 */
public interface SelectionAdapter {
    void notifySelected(int position);
}
