/*
 * Holds at most one bound view and brackets every change of it with onViewDetaching and
 * onViewAttached callbacks.
 */
package com.jw.devassist.ui.properties.adapters;

public abstract class ViewBoundAdapter<View> {

    private View view;

    /**
     * The old view is detached first, so re-attaching the same view runs both callbacks; a null
     * view is stored and still passed to onViewAttached.
     */
    public void attachView(final View view) {
        detachView();
        this.view = view;
        onViewAttached(view);
    }

    public void detachView() {
        if (this.view != null) {
            onViewDetaching(view);
            this.view = null;
        }
    }

    public View getView() {
        return view;
    }

    public boolean hasView() {
        return view != null;
    }

    public abstract void onViewAttached(View view);

    public abstract void onViewDetaching(View view);

    public abstract void injectInEditData();
}
