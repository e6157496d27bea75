/*
 * Shows the current page title of a ViewPager that it finds by itself when attached to a window.
 * It searches each ancestor's subtree, nearest ancestor first, and stops at the first pager. It
 * then listens for page selection and adapter changes to refresh one centred, single-line
 * TextView. On detach it unregisters and forgets the pager, so a later attach searches again.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title strip that shows the current page's title of the nearest ViewPager: the first found
 * under its parent, then under each ancestor in turn. Unlike PagerTitleStrip it need not be the
 * pager's child, so it can sit in a bar beside the pager.
 */
public class SmartPagerTitleStrip extends LinearLayout
        implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private final TextView titleView;
    /**
     * Non-null only between a successful search in onAttachedToWindow and onDetachedFromWindow.
     */
    private ViewPager pager;

    public SmartPagerTitleStrip(Context context) {
        this(context, null);
    }

    public SmartPagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each pass searches the whole subtree of one ancestor, depth-first in child order, and
        // the loop ends as soon as a pager is found or the ancestors stop being ViewGroups.
        for (ViewParent parent = getParent(); parent instanceof ViewGroup && pager == null; parent = parent.getParent())
            pager = findPager((ViewGroup) parent);
        // With no pager anywhere above, no listener is registered and the title stays empty.
        if (pager == null) return;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        // No page-change event arrives for the page already showing, so the title is set here
        // once.
        updateTitle();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager.removeOnAdapterChangeListener(this);
            // Clearing the field lets the search loop run again on the next attach, since it only
            // runs while pager is null.
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    private static ViewPager findPager(ViewGroup group) {
        // A group that is itself a pager is returned before its children are looked at.
        if (group instanceof ViewPager) return (ViewPager) group;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewPager found = child instanceof ViewGroup ? findPager((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    private void updateTitle() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int item = pager == null ? 0 : pager.getCurrentItem();
        // Text is null when there is no pager or adapter, or when the current item is past the
        // adapter's count; for example, item 5 after switching to a two-page adapter.
        titleView.setText(adapter != null && item < adapter.getCount() ? adapter.getPageTitle(item) : null);
    }

    @Override
    public void onPageSelected(int position) {
        updateTitle();
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        updateTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
