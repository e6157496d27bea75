/*
 * Check box that wraps its context in a Material theme overlay and reads the Material check box
 * attributes from it. An explicit buttonTint attribute is applied at construction. Otherwise, when
 * useMaterialThemeColors is set, a tint built from the theme's activated, surface and normal
 * control colors is applied on attach, so a tint set in code before attach takes precedence. The
 * built list is cached for the life of the view.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

import com.jw.devassist.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

public class ThemedCheckBox extends AppCompatCheckBox {
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * ColorStateList tries the rows in order, and each row matches one enabled/checked
     * combination; a minus sign means the state must be absent.
     */
    private static final int[][] checkBoxStates =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    private boolean useMaterialThemeColors;
    /**
     * Built once on first use and reused on later calls.
     */
    private ColorStateList materialThemeTint;

    public ThemedCheckBox(Context context, AttributeSet attrs) { this(context, attrs, R.attr.checkboxStyle); }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);

        // Reads attributes through the wrapped context so the overlay's theme values apply.
        context = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        defStyleRes);
        // Only an explicit tint is applied here; without the attribute no button tint is set,
        // which is what onAttachedToWindow checks.
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray has to be recycled after its last read.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTint == null) {
            // These colors resolve from the view's theme, so they are read here rather than stored
            // in the static state table.
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorControlNormal = MaterialColors.getColor(this, R.attr.colorControlNormal);

            // Index i of the colors array pairs with row i of checkBoxStates.
            int[] checkBoxColors = new int[checkBoxStates.length];
            // Disabled checked
            checkBoxColors[3] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            // Disabled unchecked
            checkBoxColors[2] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            // Enabled unchecked
            checkBoxColors[1] = MaterialColors.layer(colorSurface, colorControlNormal, 0.54f);
            // Enabled checked
            checkBoxColors[0] = MaterialColors.layer(colorControlNormal, colorControlActivated, 1f);

            // Pairs each row of checkBoxStates with the color at the same index. Enabled checked
            // is the activated color laid fully over the normal one. Enabled unchecked is the
            // normal color at 54% over the surface, and both disabled rows use it at 38%.
            materialThemeTint = new ColorStateList(checkBoxStates, checkBoxColors);
        }
        return materialThemeTint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, whether from the attribute or set in code, keeps precedence over the
        // theme colors.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the Material theme colors should be used for the checkboxes' tint.
     *
     * @param useMaterialThemeColors Whether the Material theme colors should be used for the
     *     checkboxes tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the option off clears the button tint entirely, including any tint set
            // earlier.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
