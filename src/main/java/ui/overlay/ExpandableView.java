package ui.overlay;

/**
 * Adds direct visibility control to the show and hide of a presenter.
 */
public interface ExpandableView extends Presenter {
    @Override
    void show();
    @Override
    void hide();
    void setVisible(boolean visible);
}
