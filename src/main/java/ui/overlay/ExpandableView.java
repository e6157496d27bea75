/*
 * Presenter whose visibility can also be set directly.
 */
package ui.overlay;

public interface ExpandableView extends Presenter {
    @Override
    void onShow();
    @Override
    void onHide();
    void setVisible(boolean visible);
}
