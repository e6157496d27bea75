/*
 * Base row view for one attribute: a name, an optional list of resource ids shown through a
 * ResourceSelectionPropertyAdapter, and a type-specific value that subclasses render into the end
 * and bottom frame groups. The constructor inflates the shared layout into itself, binds its
 * children, reads the pinned styleable and wires up the resource adapter. updateViews decides
 * whether the row is visible, feeds the resource list to the adapter and hands the raw value to
 * bindValue. Pinning keeps a flag, shifts a background mask by pinOffset and reports changes to a
 * PinnedListener; togglePinned plays a two-step swing before it commits the new state.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import attribute.AttributeValue;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.R;
import com.jw.devassist.ui.properties.PropertyView;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import resources.cache.ResourceIdList;
import app.styleables.StyleableIds;
import app.ui.units.DensityHelper;

@KeepNotObfuscated
public abstract class AttributePropertyView<Value>
        extends PropertyView<AttributeValue<Value>> {


    public interface PinnedListener {

        void onPinnedChanged(boolean pinned);
    }

    /**
     * Shared empty list used when the value is null, so the resource view hides and its adapter
     * never receives null.
     */
    private static final ResourceIdList defaultProperty = ResourceIdList.empty();

    @BindView(R.id.view_helper_dialog_properties_attribute_container)
    ViewGroup _containerView;

    @BindView(R.id.view_helper_dialog_properties_attribute_name)
    TextView _nameTextView;

    @BindView(R.id.view_helper_dialog_properties_attribute_value_end_group)
    FrameLayout _valueEndView;

    @BindView(R.id.view_helper_dialog_properties_attribute_value_bottom_group)
    FrameLayout _valueBottomView;

    @BindView(R.id.drawer_background_mask)
    View _backgroundMask;

    @BindView(R.id.view_helper_dialog_properties_attribute_value_resource_selection)
    ResourceSelectionPropertyView _valueResourceSelectionView;

    private final ResourceSelectionPropertyAdapter resourceAdapter;
    private final DensityHelper densityHelper;
    private boolean pinned;
    private PinnedListener pinnedListener;
    /**
     * Pixel shift computed once from 8 through densityHelper; the mask moves by it when pinned,
     * and the container swings out by twice this amount during a toggle.
     */
    private final int pinOffset;

    public AttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        densityHelper = new DensityHelper(context);
        pinOffset = densityHelper.dpToPxRounded(8);

        // The layout must be inflated into this view before ButterKnife.bind runs, or the required
        // child lookups fail.
        inflate(context, R.layout.view_helper_dialog_properties_attribute, this);
        ButterKnife.bind(this);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.AttributePropertyView, 0, 0);
        try {
            // A missing attribute leaves pinned at its default of false; the array is recycled
            // even if reading it throws.
            if (arr.hasValue(R.styleable.AttributePropertyView_pinned))
                pinned = arr.getBoolean(R.styleable.AttributePropertyView_pinned, false);
        } finally {
            arr.recycle();
        }

        // Here this.pinned already holds the target value, so didChange is false and no listener
        // fires; the call only positions the mask.
        setPinned(pinned);

        resourceAdapter = new ResourceSelectionPropertyAdapter(context);
        _valueResourceSelectionView.setAdapter(resourceAdapter);
    }

    private void applyPinned(boolean pinned) {
        setPinned(pinned);
    }

    /**
     * Second phase of a toggle: brings the container back to rest over 100 ms, then commits the
     * state through setPinned.
     */
    private void resetPinAnimation(boolean pinned) {
        _containerView.animate()
                .setDuration(100)
                .translationX(0)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> applyPinned(pinned));
    }

    public abstract Class<Value> getType();

    protected FrameLayout getValueEndView() {
        return _valueEndView;
    }

    protected FrameLayout getValueBottomView() {
        return _valueBottomView;
    }

    @Override
    protected final void updateViews(
            CharSequence propertyName,
            boolean nameChanged,
            AttributeValue<Value> value,
            boolean valueChanged) {
        // The row collapses when there is no name and nothing to show for the value, for example a
        // null name with an empty resource list and a null value; the early return also skips the
        // value and name updates.
        if (propertyName == null && (value == null || (value.resource.size() <= 0 && value.value == null))) {
            _containerView.setVisibility(View.GONE);
            return;
        } else
            _containerView.setVisibility(VISIBLE);

        // The changed flags let a caller update only the name or only the value; unchanged parts
        // keep their previous display.
        if (valueChanged) {

            ResourceIdList resourceIdList = value == null ? defaultProperty : value.resource;
            // An empty resource list hides the selection view, but the adapter is still given the
            // list.
            _valueResourceSelectionView.setVisibility(resourceIdList.isEmpty() ? View.GONE : View.VISIBLE);
            resourceAdapter.setData(resourceIdList);
            // Subclasses receive a null value whenever the whole AttributeValue is null.
            bindValue(resourceIdList, value == null ? null : value.value);
        }

        if (nameChanged) {
            _nameTextView.setVisibility(propertyName != null ? View.VISIBLE : View.GONE);
            _nameTextView.setText(propertyName);
        }
    }

    protected abstract void bindValue(ResourceIdList resourceIdList, Value value);

    public void setBackgroundMaskTint(int color) {
        _backgroundMask.setBackgroundColor(color);
    }

    public void setPinTint(int color) {
        setBackgroundColor(color);
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Moves the mask at once, without animation; the listener is read into a local and called only
     * when the flag actually flips.
     */
    public void setPinned(boolean pinned) {
        final boolean didChange = this.pinned != pinned;
        this.pinned = pinned;

        _backgroundMask.setTranslationX(pinned ? pinOffset : 0);
        PinnedListener listenerCapture = pinnedListener;

        if (listenerCapture != null && didChange)
            listenerCapture.onPinnedChanged(pinned);
    }

    public void setPinnedListener(PinnedListener pinnedListener) {
        this.pinnedListener = pinnedListener;
    }

    public void togglePinned() {
        // The field is not updated until the animation ends, so isPinned reports the old state in
        // the meantime, and a second toggle before then aims at the same target again.
        final boolean pinnedCapture = !pinned;

        _backgroundMask.animate()
                .setDuration(200)
                .translationX(pinnedCapture ? pinOffset : 0);

        // Example with a pinOffset of 16: the mask slides to 16 or 0 while the container swings
        // out to 32, then returns to 0 in resetPinAnimation.
        _containerView.animate()
                .setDuration(200)
                .translationX(pinOffset * 2)
                .setInterpolator(new AnticipateOvershootInterpolator())
                .withEndAction(() -> resetPinAnimation(pinnedCapture));
    }
}
