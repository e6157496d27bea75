package ui.presenter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jw.base.utils.log.Logger;

import ui.overlay.ExpandableView;

public abstract class PresenterPagerAdapter extends PagerAdapter {
    private final static String TAG = "";

    private SparseArray<ExpandableView> presenters = new SparseArray<>();
    private ExpandableView currentPresenter;
    private int primaryPosition = -1;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ExpandableView presenter = (ExpandableView) object;
        Logger.d(TAG, "destroyItem: presenter[" + position + "].onHide()");
        presenter.onHide();

        if (presenter == currentPresenter) {
            Logger.d(TAG, "destroyItem: presenter[" + position + "].onPrimaryPageChanged(false)");
            currentPresenter.setVisible(false);
            currentPresenter = null;
            primaryPosition = -1;
        }
        container.removeView(presenter.getView());
    }

    public boolean isValidPosition(int position) {
        return (position >= 0) && (position < getCount());
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ExpandableView presenter = getOrCreatePresenter(position, container);
        container.addView(presenter.getView());
        Logger.d(TAG, "instantiateItem: presenter[" + position + "].onShow()");
        presenter.onShow();
        return presenter;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (object instanceof ExpandableView) && (((ExpandableView) object).getView() == view);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Logger.d(TAG, "setPrimaryItem: position: " + position);
        boolean positionChanged = (position != primaryPosition);
        boolean hideBeforeShow = false;

        if (positionChanged && (currentPresenter != null)) {
            Logger.d(TAG, "setPrimaryItem: presenter[" + primaryPosition + "].onPrimaryPageChanged(false)");
            currentPresenter.setVisible(false);
            currentPresenter = null;
            hideBeforeShow = true;
        }
        primaryPosition = position;

        boolean showAfterHide = false;

        if ((currentPresenter == null) && isValidPosition(primaryPosition)) {
            Logger.d(TAG, "setPrimaryItem: presenter[" + primaryPosition + "].onPrimaryPageChanged(true)");
            currentPresenter = getOrCreatePresenter(primaryPosition, container);
            currentPresenter.setVisible(true);
            showAfterHide = true;
        }
        if (positionChanged || hideBeforeShow || showAfterHide) {
            Logger.d(TAG, "setPrimaryItem: dispatching to onSetPrimaryPresenter");
            onSetPrimaryPresenter(primaryPosition, currentPresenter);
        }
    }

    /**
     * Callback function after the primary presenter has changed.
     *
     * @param position  The position of the presenter.
     * @param presenter The selected presenter.
     */
    protected abstract void onSetPrimaryPresenter(int position, ExpandableView presenter);

    /**
     * Creates a presenter for the given position.
     *
     * @param position  The position of the presenter.
     * @param container The parent container of the presenter's view.
     *
     * @return A new ExpandableView for the given position.
     */
    protected abstract ExpandableView createPresenter(int position, ViewGroup container);

    /**
     * @param position The position of the presenter.
     *
     * @return The presenter at the given position or null if not available.
     */
    public ExpandableView getPresenter(int position) {
        return presenters.get(position);
    }

    /**
     * Gets the presenter for the given index and creates it if not yet available.
     *
     * @param position  The position of the presenter.
     * @param container The parent container of the presenter's view.
     *
     * @return The presenter at the given position.
     */
    protected ExpandableView getOrCreatePresenter(int position, ViewGroup container) {
        ExpandableView presenter = presenters.get(position);
        if (presenter == null) {
            presenter = createPresenter(position, container);
            presenters.put(position, presenter);
        }
        return presenter;
    }

    /**
     * Removes a presenter.
     *
     * @param position The position of the presenter.
     */
    protected void removePresenter(int position) {
        presenters.remove(position);
    }
}
