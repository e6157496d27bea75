/*
 * Shows an AccessibilityFlags value as one chip per flag inside a FlexboxLayout in the bottom
 * group. bindValue remembers the last bound flags and rebuilds the chips only when the new value
 * is not equal to them, so binding equal flags again leaves the existing views in place. A null
 * value hides the group, drops the chips and forgets the remembered flags. showPreview shows two
 * sample flags.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import attribute.Attribute;
import attribute.AttributeValue;
import com.google.android.flexbox.FlexboxLayout;
import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.R;
import resources.cache.ResourceIdList;
import model.types.AccessibilityFlags;

@KeepNotObfuscated
public class FlagsAttributePropertyView
        extends AttributePropertyView<AccessibilityFlags> {

    public static final Class<AccessibilityFlags> type = AccessibilityFlags.class;

    private FlexboxLayout flagsContainer;
    private LayoutInflater inflater;
    /**
     * Last flags turned into chips; null means no chips are currently built.
     */
    private AccessibilityFlags lastFlags;

    public FlagsAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_flags, getValueBottomView());
        flagsContainer = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_flags_container);
        // Inflater taken from this view's own context and reused for every chip.
        inflater = LayoutInflater.from(getContext());

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.accessibilityFlags,
                new AccessibilityFlags("First", "Second")));
    }

    @Override
    public Class<AccessibilityFlags> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, AccessibilityFlags value) {
        if (value != null) {
            // Rebuild the flag chips only when the flags actually changed
            if (!value.equals(lastFlags)) {
                // Stored before rebuilding; the first bind always reaches this point, since equals
                // with a null argument returns false under the Object contract.
                lastFlags = value;
                flagsContainer.removeAllViews();

                for (CharSequence flag : value) {
                    // Inflated with attachToRoot false, so the chip gets layout params from
                    // flagsContainer but is added explicitly below, in the value's iteration
                    // order.
                    View flagView = inflater.inflate(
                            R.layout.view_helper_dialog_properties_attribute_flags_flag,
                            flagsContainer, false);
                    ((TextView) flagView.findViewById(R.id.view_helper_dialog_properties_attribute_flag_name_text))
                            .setText(flag);

                    flagsContainer.addView(flagView);
                }
            }

            getValueBottomView().setVisibility(View.VISIBLE);
        } else {
            // Chips are dropped on null, and lastFlags is cleared so the next value rebuilds them.
            getValueBottomView().setVisibility(View.GONE);
            flagsContainer.removeAllViews();
            lastFlags = null;
        }
    }
}
