/*
 * A ViewPager that catches an IllegalArgumentException raised while the framework handles a touch.
 * It reports that event as unhandled instead of letting the exception reach the app.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that drops touch events the framework fails on (a pointer index out of range in
 * multi-touch) instead of crashing.
 */
public class MoreStableViewPager extends ViewPager {

    public MoreStableViewPager(Context context) {
        super(context);
    }

    public MoreStableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager neither intercepts nor consumes this one event; the next event
            // goes through the normal path again.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failing event is dropped as unconsumed, so the pager ignores the rest of that
            // gesture only if the framework keeps failing on it.
            return false;
        }
    }
}
