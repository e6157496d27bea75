/*
 * Shows one accessibility node as a path, with arrows for moving to its parent or back to a child,
 * tinted by an optional colour provider. Arrow clicks are only forwarded to the InputListener,
 * along with the node shown. The view changes its value when the listener calls navigateToParent
 * or navigateToChild, which slide the path out, store the new value and report the node to the
 * NavigationListener. Values shown through the base class's updateViews go through setElement,
 * which sets the visibility of the path and arrows from the value's flags and reapplies the tint.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.PropertyView;
import com.jw.devassist.ui.views.ElementPathView;

import app.accessibility.tree.AccessibilityNode;

import paint.ColorProvider;

import orientation.Orientation;

import view.animation.AnimationHelper;

public class ElementPathPropertyView extends PropertyView<ElementPathPropertyView.ElementPathValue> {
    @BindView(R.id.ar_value_container_view)
    protected ViewGroup containerView;
    @BindView(R.id.ar_element_path_view)
    protected ElementPathView elementPathView;
    @BindView(R.id.ar_go_to_parent_image_view)
    protected ImageView goToParentImageView;
    @BindView(R.id.ar_back_to_child_image_view)
    protected ImageView goBackToChildImageView;

    /**
     * The last node passed to setElement, kept so that a newly set colour provider can retint
     * straight away.
     */
    private ColorProvider<AccessibilityNode> elementColorProvider;
    private AccessibilityNode element;
    private InputListener inputListener;
    private NavigationListener navigationListener;

    public ElementPathPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.element_property_path, this);
        ButterKnife.bind(this);
        readAttributes(context, attrs);
        previewInEditMode();
    }

    /**
     * Current node for the click callbacks, or null when no value is set.
     */
    private AccessibilityNode getPropertyViewState() {
        return getPropertyValue() == null ? null : getPropertyValue().element;
    }

    /**
     * child must be non-null, because its element is read for the listener; the adapter only
     * passes non-null values.
     */
    private void applyChild(ElementPathValue child) {
        setPropertyValue(child);

        if (navigationListener != null)
            navigationListener.onNavigated(child.element);
    }

    private void applyParent(ElementPathValue parent) {
        setPropertyValue(parent);

        if (navigationListener != null)
            navigationListener.onNavigated(parent.element);
    }

    @Override
    protected void applyOrientation(Orientation orientation) {
        // no impl
    }

    /**
     * A missing node, provider or colour gives a null tint, which removes the background tint
     * instead of leaving the old one.
     */
    private void updateTint(@Nullable AccessibilityNode element, ColorProvider<AccessibilityNode> provider) {
        ColorStateList tint = null;
        if (element != null && provider != null) {
            final Integer color = provider.colorFor(element);
            if (color != null)
                tint = ColorStateList.valueOf(color);
        }
        setBackgroundTintList(tint);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrows' space in the layout, so the path keeps its
     * place when an arrow appears or disappears.
     */
    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private void setElement(ElementPathValue state) {
        if (state != null) {
            element = state.element;
            setViewVisible(elementPathView, true);
            elementPathView.setElement(state.element);

            setViewVisible(goToParentImageView, state.canGoToParent);
            setViewVisible(goBackToChildImageView, state.canGoBackToChild);
        } else {
            element = null;
            setViewVisible(elementPathView, false);
            setViewVisible(goToParentImageView, false);
            setViewVisible(goBackToChildImageView, false);
        }

        updateTint(element, elementColorProvider);
    }

    /**
     * The new value is applied only in the animation's completion callback, so the old path stays
     * shown while it slides out to the left.
     */
    public void navigateToChild(ElementPathValue child) {
        AnimationHelper.fadeOutSlideLeft(elementPathView, () -> applyChild(child));
    }

    public void navigateToParent(ElementPathValue parent) {
        AnimationHelper.fadeOutSlideRight(elementPathView, () -> applyParent(parent));
    }

    @Override
    protected void updateViews(CharSequence propertyName, boolean nameChanged, ElementPathValue propertyValue, boolean valueChanged) {
        // The container collapses only when both name and value are null; with the adapter in this
        // package the name is always null, so a null value hides it.
        if (propertyName == null && propertyValue == null)
            containerView.setVisibility(GONE);
        else {
            containerView.setVisibility(VISIBLE);
            setElement(propertyValue);
        }
    }

    @OnClick(R.id.ar_back_to_child_image_view)
    void onBackToChildClick(View view) {
        if (inputListener != null)
            inputListener.onGoBackToChildClick(getPropertyViewState());
    }

    @OnClick(R.id.ar_go_to_parent_image_view)
    void onGoToParentClick(View view) {
        if (inputListener != null)
            inputListener.onGoToParentClick(getPropertyViewState());
    }

    public void setElementColorProvider(ColorProvider<AccessibilityNode> elementColorProvider) {
        this.elementColorProvider = elementColorProvider;
        updateTint(element, elementColorProvider);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public interface InputListener {
        void onGoToParentClick(AccessibilityNode state);

        void onGoBackToChildClick(AccessibilityNode state);
    }

    public interface NavigationListener {
        void onNavigated(AccessibilityNode element);
    }

    /**
     * Immutable snapshot of a node plus which arrows to show, built by the adapter from the node's
     * parent and its child stack.
     */
    public static class ElementPathValue {
        public final AccessibilityNode element;
        public final boolean canGoToParent;
        public final boolean canGoBackToChild;

        public ElementPathValue(@NonNull AccessibilityNode element, boolean canGoToParent, boolean canGoBackToChild) {
            this.element = element;
            this.canGoToParent = canGoToParent;
            this.canGoBackToChild = canGoBackToChild;
        }
    }
}
