package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title strip that shows the current page's title of the nearest enclosing ViewPager. Unlike
 * PagerTitleStrip it need not be the pager's direct child, so it can sit inside a decor view.
 */
public class SmartPagerTitleStrip extends LinearLayout
        implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private final TextView titleView;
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
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ViewPager)) parent = parent.getParent();
        if (parent == null) return;
        pager = (ViewPager) parent;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        updateTitle();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager.removeOnAdapterChangeListener(this);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    private void updateTitle() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int item = pager == null ? 0 : pager.getCurrentItem();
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
