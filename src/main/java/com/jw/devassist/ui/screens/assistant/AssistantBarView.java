/*
 * A horizontal bar that inflates its strip layout into itself and exposes the move button, the
 * settings button and the title strip so other code can wire up their behaviour. The ViewPager
 * decor-view annotation makes a ViewPager treat the bar as a fixed decoration rather than as a
 * page. After each layout pass on Android 10 and later, the bar asks the system to exclude its
 * bounds from system gestures.
 */
package com.jw.devassist.ui.screens.assistant;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.PagerStripBinding;

import java.util.Collections;

@ViewPager.DecorView
public class AssistantBarView extends LinearLayout {
    private final PagerStripBinding binding;
    private final Rect gestureRect = new Rect();

    public AssistantBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated views directly under this LinearLayout, so the
        // binding's buttons and strip are children of the bar itself.
        binding = PagerStripBinding.inflate(inflater, this, true);
    }

    public ImageButton getMoveButton() {
        return binding.actionButton;
    }

    public ImageButton getSettingsButton() {
        return binding.menuButton;
    }

    public ViewGroup getTitleStrip() {
        return binding.titleStrip;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Keep system back/edge gestures from stealing touches on the bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // One Rect is reused on every layout pass instead of allocating a new one. The
            // exclusion list is set again each time, so it follows any change in the bar's size.
            gestureRect.set(l, t, r, b);
            this.setSystemGestureExclusionRects(Collections.singletonList(gestureRect));
        }
    }
}
