/*
 * Reads the styling and layout attributes of one view from its layout attribute set, the active
 * theme and the view's default style, and packs them into a SourceAttributesCache.
 * resolveAttributesForView obtains the AttributeSet for a view position, delegates to
 * resolveAttributes and then closes the set. resolveAttributes wraps the context in the requested
 * theme, picks a default-style attribute from the view's class name, and obtains one TypedArray
 * over StyleableAttributes.ATTRIBUTE_IDS. Typed create helpers turn single slots of that array
 * into AttributeValue objects, returning null for empty slots, and putAttribute stores them so the
 * first value for an attribute wins. Missing inputs give an empty cache, and a failure mid-way
 * keeps what was already gathered.
 */
package app.style;

import android.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import app.layout.LayoutInflater2;
import attribute.Attribute;
import attribute.AttributeValue;
import model.types.ClassNameValue;
import model.types.DimensionValue;
import model.types.DimensionValue.DimensionType;
import com.jw.base.utils.log.Logger;
import layout.hierarchy.ViewLayoutPosition;
import resources.cache.ResourceId;
import resources.cache.ResourcesCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StyleAttributeResolver {
    /**
     * Log tag shared by the duplicate-attribute warning and the resolution failure warning.
     */
    private static final String TAG = "b";
    /**
     * Maps platform widget class names to the theme attribute that holds that widget's default
     * style; resolveAttrId passes the looked-up id to obtainStyledAttributes as defStyleAttr. The
     * anonymous subclass fills the map once in its initializer and the wrapper makes it read-only.
     */
    private static final Map<String, Integer> FRAMEWORK_STYLES = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        put("android.widget.Button", Integer.valueOf(R.attr.buttonStyle));
        put("android.widget.ToggleButton", Integer.valueOf(R.attr.buttonStyleToggle));
        put("android.widget.Switch", Integer.valueOf(R.attr.switchStyle));
        put("android.app.MediaRouteButton", Integer.valueOf(R.attr.mediaRouteButtonStyle));
        put("android.widget.AbsListView", Integer.valueOf(R.attr.absListViewStyle));
        put("android.widget.AutoCompleteTextView", Integer.valueOf(R.attr.autoCompleteTextViewStyle));
        put("android.widget.CheckBox", Integer.valueOf(R.attr.checkboxStyle));
        put("android.widget.CheckedTextView", Integer.valueOf(R.attr.checkedTextViewStyle));
        put("android.widget.EditText", Integer.valueOf(R.attr.editTextStyle));
        put("android.widget.ExpandableListView", Integer.valueOf(R.attr.expandableListViewStyle));
        put("android.widget.Gallery", Integer.valueOf(R.attr.galleryStyle));
        put("android.widget.GridView", Integer.valueOf(R.attr.gridViewStyle));
        put("android.widget.ImageButton", Integer.valueOf(R.attr.imageButtonStyle));
        put("android.widget.ListView", Integer.valueOf(R.attr.listViewStyle));
        put("android.widget.PopupWindow", Integer.valueOf(R.attr.popupWindowStyle));
        put("android.widget.ProgressBar", Integer.valueOf(R.attr.progressBarStyle));
        put("android.widget.SeekBar", Integer.valueOf(R.attr.seekBarStyle));
        put("android.widget.RatingBar", Integer.valueOf(R.attr.ratingBarStyle));
        put("android.widget.RadioButton", Integer.valueOf(R.attr.radioButtonStyle));
        put("android.widget.ScrollView", Integer.valueOf(R.attr.scrollViewStyle));
        put("android.widget.HorizontalScrollView", Integer.valueOf(R.attr.horizontalScrollViewStyle));
        put("android.widget.Spinner", Integer.valueOf(R.attr.spinnerStyle));
        put("android.widget.TabWidget", Integer.valueOf(R.attr.tabWidgetStyle));
        put("android.widget.TextView", Integer.valueOf(R.attr.textViewStyle));
        put("android.webkit.WebView", Integer.valueOf(R.attr.webViewStyle));
        put("android.widget.ListPopupWindow", Integer.valueOf(R.attr.listPopupWindowStyle));
        put("android.widget.PopupMenu", Integer.valueOf(R.attr.popupMenuStyle));
        put("android.widget.Toolbar", Integer.valueOf(R.attr.toolbarStyle));
        put("android.widget.SearchView", Integer.valueOf(R.attr.searchViewStyle));
        put("android.widget.NumberPicker", Integer.valueOf(R.attr.numberPickerStyle));
        put("android.widget.CalendarView", Integer.valueOf(R.attr.calendarViewStyle));
        put("android.widget.TimePicker", Integer.valueOf(R.attr.timePickerStyle));
        put("android.widget.DatePicker", Integer.valueOf(R.attr.datePickerStyle));
    }});
    /**
     * Maps library widget class names to attribute names rather than ids, since these attributes
     * have no platform constant; resolveAttrId turns each name into an id at runtime. Some names,
     * such as buttonStyle or editTextStyle, can still resolve through the platform fallback in
     * resolveAttrId when the app declares no attribute of that name.
     */
    private static final Map<String, String> MATERIAL_STYLES = Collections.unmodifiableMap(new HashMap<String, String>() {{
        put("com.google.android.material.bottomappbar.BottomAppBar", "bottomAppBarStyle");
        put("com.google.android.material.bottomnavigation.BottomNavigationView", "bottomNavigationStyle");
        put("com.google.android.material.chip.Chip", "chipStyle");
        put("com.google.android.material.chip.ChipGroup", "chipGroupStyle");
        put("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton", "extendedFloatingActionButtonStyle");
        put("com.google.android.material.floatingactionbutton.FloatingActionButton", "floatingActionButtonStyle");
        put("com.google.android.material.button.MaterialButton", "materialButtonStyle");
        put("com.google.android.material.button.MaterialButtonToggleGroup", "materialButtonToggleGroupStyle");
        put("com.google.android.material.card.MaterialCardView", "materialCardViewStyle");
        put("com.google.android.material.navigation.NavigationView", "navigationViewStyle");
        put("com.google.android.material.switchmaterial.SwitchMaterial", "switchStyle");
        put("com.google.android.material.tabs.TabLayout", "tabStyle");
        put("com.google.android.material.textfield.TextInputLayout", "textInputStyle");
        put("com.google.android.material.textfield.TextInputEditText", "editTextStyle");
        put("androidx.appcompat.widget.SearchView", "searchViewStyle");
        put("androidx.appcompat.widget.Toolbar", "toolbarStyle");
        put("androidx.appcompat.widget.AppCompatImageButton", "imageButtonStyle");
        put("androidx.appcompat.widget.ActionBarContextView", "actionModeStyle");
        put("androidx.appcompat.widget.AppCompatAutoCompleteTextView", "autoCompleteTextViewStyle");
        put("androidx.appcompat.widget.AppCompatButton", "buttonStyle");
        put("androidx.appcompat.widget.AppCompatCheckBox", "checkboxStyle");
        put("androidx.appcompat.widget.AppCompatEditText", "editTextStyle");
        put("androidx.appcompat.widget.AppCompatRadioButton", "radioButtonStyle");
        put("androidx.appcompat.widget.AppCompatRatingBar", "ratingBarStyle");
        put("androidx.appcompat.widget.AppCompatSeekBar", "seekBarStyle");
        put("androidx.appcompat.widget.AppCompatSpinner", "spinnerStyle");
        put("androidx.appcompat.widget.AppCompatTextView", "textViewStyle");
        put("androidx.appcompat.widget.AppCompatCheckedTextView", "checkedTextViewStyle");
        put("androidx.appcompat.widget.AppCompatToggleButton", "buttonStyleToggle");
        put("androidx.cardview.widget.CardView", "cardViewStyle");
    }});

    /**
     * Reads a color state list from the slot for attrId together with the resource it came from;
     * an empty slot gives null. TypedArray throws UnsupportedOperationException when the slot
     * holds a theme attribute that did not resolve, and that case is also turned into null so
     * putAttribute skips it.
     */
    private static AttributeValue<ColorStateList> createColorAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<ColorStateList> attribute) {
        // indexOf throws for an attrId not in ATTRIBUTE_IDS; that exception propagates to the
        // catch in resolveAttributes, which then stops adding attributes.
        int index = StyleableAttributes.indexOf(attrId);
        if (!typedArray.hasValue(index)) {
            return null;
        }
        try {
            return new AttributeValue<>(attribute, typedArray.getColorStateList(index), createResourceReference(resources, typedArray, index));
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * Converts the slot to pixels with getDimension and tags it with the caller's dimension type,
     * so the same reading is interpreted as a layout size, offset, size or text size. The 0
     * default is never returned because hasValue is checked first; an
     * UnsupportedOperationException from the conversion, raised when the slot cannot be read as a
     * dimension, yields null.
     */
    private static AttributeValue<DimensionValue> createDimensionAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<DimensionValue> attribute, DimensionValue.DimensionType dimensionType) {
        int index = StyleableAttributes.indexOf(attrId);
        if (!typedArray.hasValue(index)) {
            return null;
        }
        try {
            return new AttributeValue<>(attribute, new DimensionValue(typedArray.getDimension(index, 0.0f), dimensionType), createResourceReference(resources, typedArray, index));
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * Loads the drawable for the slot; a slot holding an unresolved theme attribute makes
     * getDrawable throw UnsupportedOperationException, which is reported as null.
     */
    private static AttributeValue<Drawable> createDrawableAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<Drawable> attribute) {
        int index = StyleableAttributes.indexOf(attrId);
        if (!typedArray.hasValue(index)) {
            return null;
        }
        try {
            return new AttributeValue<>(attribute, typedArray.getDrawable(index), createResourceReference(resources, typedArray, index));
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * Unlike the color, dimension and drawable readers, no exception is caught here, so a failing
     * getFloat goes to the handler in resolveAttributes and ends attribute collection for the
     * view.
     */
    private static AttributeValue<Float> createFloatAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<Float> attribute) {
        int index = StyleableAttributes.indexOf(attrId);
        if (typedArray.hasValue(index)) {
            return new AttributeValue<>(attribute, Float.valueOf(typedArray.getFloat(index, 0.0f)), createResourceReference(resources, typedArray, index));
        }
        return null;
    }

    /**
     * Records only where a value came from: the AttributeValue carries a null payload plus the
     * resource reference, which is how references such as a theme or a text appearance are kept
     * without reading a typed value.
     */
    private static AttributeValue<Void> createNullAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<Void> attribute) {
        int index = StyleableAttributes.indexOf(attrId);
        if (typedArray.hasValue(index)) {
            return new AttributeValue<>(attribute, null, createResourceReference(resources, typedArray, index));
        }
        return null;
    }

    /**
     * getString flattens the value to a plain String, whereas createTextAttribute keeps styled
     * text through getText.
     */
    private static AttributeValue<CharSequence> createStringAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<CharSequence> attribute) {
        int index = StyleableAttributes.indexOf(attrId);
        if (typedArray.hasValue(index)) {
            return new AttributeValue<>(attribute, typedArray.getString(index), createResourceReference(resources, typedArray, index));
        }
        return null;
    }

    /**
     * Reads the slot as an int and replaces it with its name from the given table. An int with no
     * key in the table still yields an entry, with a null value, so the attribute is recorded as
     * present but unnamed.
     */
    private static AttributeValue<CharSequence> createMappedStringAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<CharSequence> attribute, Map<Integer, String> map) {
        int index = StyleableAttributes.indexOf(attrId);
        if (typedArray.hasValue(index)) {
            return new AttributeValue<>(attribute, map.get(Integer.valueOf(typedArray.getInt(index, 0))), createResourceReference(resources, typedArray, index));
        }
        return null;
    }

    private static AttributeValue<CharSequence> createTextAttribute(Resources resources, TypedArray typedArray, int attrId, Attribute<CharSequence> attribute) {
        int index = StyleableAttributes.indexOf(attrId);
        if (typedArray.hasValue(index)) {
            return new AttributeValue<>(attribute, typedArray.getText(index), createResourceReference(resources, typedArray, index));
        }
        return null;
    }

    /**
     * Returns the default-style attribute id for a class name, or 0 when none is known, which
     * tells obtainStyledAttributes to apply no default style. Platform classes come straight from
     * FRAMEWORK_STYLES; library classes are looked up by name first in the app's own package and
     * then among platform attributes. For example, androidx.appcompat.widget.AppCompatButton maps
     * to buttonStyle, which resolves to the app's attribute if it declares one, else to the
     * platform buttonStyle.
     */
    private static int resolveAttrId(Context context, String className) {
        Integer frameworkId;
        // A null class name skips the platform map; the library map lookup below then finds
        // nothing for null either, so the result is 0.
        if (!(className == null || (frameworkId = FRAMEWORK_STYLES.get(className)) == null)) {
            return frameworkId;
        }
        String materialStyle = MATERIAL_STYLES.get(className);
        if (materialStyle == null) {
            return 0;
        }
        // getIdentifier returns 0 when no such resource exists, which is what triggers the
        // platform fallback.
        int id = context.getResources().getIdentifier(materialStyle, "attr", context.getPackageName());
        if (id != 0) {
            return id;
        }
        return context.getResources().getIdentifier(materialStyle, "attr", "android");
    }

    /**
     * getResourceId falls back to 0 when the slot holds an inline value rather than a resource
     * reference; that 0 is passed on to ResourceId.fromResourceId as is.
     */
    private static ResourceId createResourceReference(Resources resources, TypedArray typedArray, int index) {
        return ResourceId.fromResourceId(resources, typedArray.getResourceId(index, 0));
    }

    /**
     * Null values from the create helpers are ignored. The first value stored for an attribute
     * wins and later ones are logged and dropped, so the call order in resolveAttributes sets
     * precedence.
     */
    private void putAttribute(Map<Attribute, AttributeValue> map, AttributeValue attributeValue) {
        if (attributeValue == null) {
            return;
        }
        if (map.containsKey(attributeValue.attribute)) {
            Logger.w(TAG, "Attribute " + attributeValue.attribute + " was registered already, skipping.");
        } else {
            map.put(attributeValue.attribute, attributeValue);
        }
    }

    /**
     * Requires non-null themeId and viewLayoutPosition, since both are dereferenced without
     * checks. A null cache, context, resources or attribute set gives an empty
     * SourceAttributesCache instead of an error.
     */
    public SourceAttributesCache resolveAttributes(ResourcesCache resourcesCache,
                                                   ViewLayoutPosition viewLayoutPosition,
                                                   AttributeSet attributeSet,
                                                   ResourceId themeId) {
        if (resourcesCache == null) {
            return SourceAttributesCache.builder().build();
        }
        Resources resources = resourcesCache.getResources();
        Context context = resourcesCache.getContext();
        if (context == null || resources == null || attributeSet == null) {
            return SourceAttributesCache.builder().build();
        }
        // Wrapping the context makes both obtainStyledAttributes and the later theme lookup for
        // the default style resolve against the requested theme instead of the context's own.
        if (!themeId.isNone()) {
            context = new ContextThemeWrapper(context, themeId.getResourceId());
        }
        HashMap hashMap = new HashMap();
        int defStyleAttr = resolveAttrId(context, viewLayoutPosition.getClassName());
        // Each slot is taken from the XML attribute set, including any style it names, when
        // present, otherwise from the style the theme names under defStyleAttr, otherwise from the
        // theme; the final 0 adds no fallback style resource.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttributes.ATTRIBUTE_IDS, defStyleAttr, 0);
        try {
            // The class name needs no TypedArray slot and is stored directly when the position has
            // one.
            if (viewLayoutPosition.getClassName() != null) {
                putAttribute(hashMap, new AttributeValue<>(Attribute.ViewAttributes.viewClass, ClassNameValue.of(viewLayoutPosition.getClassName())));
            }
            Attribute<Void> attribute = Attribute.ViewAttributes.theme;
            AttributeValue<Void> themeValue = createNullAttribute(resources, obtainStyledAttributes, R.attr.theme, attribute);
            // When the theme slot is empty, a non-none themeId is recorded instead, so the entry
            // reflects the theme used for this resolution.
            if (themeValue == null && !themeId.isNone()) {
                themeValue = new AttributeValue<>(attribute, null, themeId);
            }
            putAttribute(hashMap, themeValue);
            // An explicit style on the layout position takes precedence; otherwise the style is
            // the one the theme supplies for defStyleAttr, and no style entry is added when
            // neither exists.
            if (viewLayoutPosition.getStyle() != null) {
                putAttribute(hashMap, new AttributeValue<>(Attribute.ViewAttributes.style, null, viewLayoutPosition.getStyle()));
            } else if (defStyleAttr != 0) {
                ResourceId fromTheme = ResourceId.fromTheme(context.getTheme(), defStyleAttr, false);
                if (fromTheme != null) {
                    putAttribute(hashMap, new AttributeValue<>(Attribute.ViewAttributes.style, null, fromTheme));
                }
            }
            DimensionType layoutSizeType = DimensionType.LayoutSize;
            // layout_width is read twice and stored under both layoutWidth and width, each with
            // the layout-size type.
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_width, Attribute.ViewAttributes.layoutWidth, layoutSizeType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_width, Attribute.ViewAttributes.width, layoutSizeType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_height, Attribute.ViewAttributes.layoutHeight, layoutSizeType));
            DimensionType offsetType = DimensionType.Offset;
            // Margins and paddings use the offset type.
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_margin, Attribute.ViewAttributes.layoutMargin, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginBottom, Attribute.ViewAttributes.layoutMarginBottom, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginEnd, Attribute.ViewAttributes.layoutMarginEnd, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginHorizontal, Attribute.ViewAttributes.layoutMarginHorizontal, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginLeft, Attribute.ViewAttributes.layoutMarginLeft, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginRight, Attribute.ViewAttributes.layoutMarginRight, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginStart, Attribute.ViewAttributes.layoutMarginStart, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginTop, Attribute.ViewAttributes.layoutMarginTop, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.layout_marginVertical, Attribute.ViewAttributes.layoutMarginVertical, offsetType));
            // alpha is stored as a raw float, with no unit type.
            putAttribute(hashMap, createFloatAttribute(resources, obtainStyledAttributes, R.attr.alpha, Attribute.ViewAttributes.alpha));
            // elevation uses the size type rather than the offset type used for margins.
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.elevation, Attribute.ViewAttributes.elevation, DimensionType.Size));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.padding, Attribute.ViewAttributes.padding, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingBottom, Attribute.ViewAttributes.paddingBottom, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingEnd, Attribute.ViewAttributes.paddingEnd, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingHorizontal, Attribute.ViewAttributes.paddingHorizontal, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingLeft, Attribute.ViewAttributes.paddingLeft, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingRight, Attribute.ViewAttributes.paddingRight, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingStart, Attribute.ViewAttributes.paddingStart, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingTop, Attribute.ViewAttributes.paddingTop, offsetType));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.paddingVertical, Attribute.ViewAttributes.paddingVertical, offsetType));
            // text, contentDescription and hint keep any styled spans because they go through
            // getText.
            putAttribute(hashMap, createTextAttribute(resources, obtainStyledAttributes, R.attr.text, Attribute.ViewAttributes.text));
            putAttribute(hashMap, createTextAttribute(resources, obtainStyledAttributes, R.attr.contentDescription, Attribute.ViewAttributes.contentDescription));
            putAttribute(hashMap, createTextAttribute(resources, obtainStyledAttributes, R.attr.hint, Attribute.ViewAttributes.hint));
            putAttribute(hashMap, createStringAttribute(resources, obtainStyledAttributes, R.attr.fontFamily, Attribute.ViewAttributes.fontFamily));
            // typeface, and below it textStyle, textAlignment, inputType and ellipsize, are stored
            // as names from AttributeValueNames tables rather than as raw ints.
            putAttribute(hashMap, createMappedStringAttribute(resources, obtainStyledAttributes, R.attr.typeface, Attribute.ViewAttributes.typeface, AttributeValueNames.TYPEFACE));
            DimensionType textSizeType = DimensionType.TextSize;
            // textSize and lineSpacingExtra share the text-size type, while lineSpacingMultiplier
            // is a plain float.
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.textSize, Attribute.ViewAttributes.textSize, textSizeType));
            putAttribute(hashMap, createNullAttribute(resources, obtainStyledAttributes, R.attr.textAppearance, Attribute.ViewAttributes.textAppearance));
            putAttribute(hashMap, createDimensionAttribute(resources, obtainStyledAttributes, R.attr.lineSpacingExtra, Attribute.ViewAttributes.lineSpacingExtra, textSizeType));
            putAttribute(hashMap, createFloatAttribute(resources, obtainStyledAttributes, R.attr.lineSpacingMultiplier, Attribute.ViewAttributes.lineSpacingMultiplier));
            // letterSpacing is read inline as a float rather than through
            // createDimensionAttribute, and wrapped in a DimensionValue of the offset type;
            // without a create helper there is no empty-slot null, hence the explicit hasValue
            // check.
            int letterSpacingIndex = StyleableAttributes.indexOf(R.attr.letterSpacing);
            if (obtainStyledAttributes.hasValue(letterSpacingIndex)) {
                putAttribute(hashMap, new AttributeValue<>(Attribute.ViewAttributes.letterSpacing, new DimensionValue(obtainStyledAttributes.getFloat(letterSpacingIndex, 0.0f), offsetType), createResourceReference(resources, obtainStyledAttributes, letterSpacingIndex)));
            }
            // textColor and tint keep the whole ColorStateList, so state-dependent colors survive.
            putAttribute(hashMap, createColorAttribute(resources, obtainStyledAttributes, R.attr.textColor, Attribute.ViewAttributes.textColor));
            putAttribute(hashMap, createMappedStringAttribute(resources, obtainStyledAttributes, R.attr.textStyle, Attribute.ViewAttributes.textStyle, AttributeValueNames.TEXT_STYLE));
            putAttribute(hashMap, createMappedStringAttribute(resources, obtainStyledAttributes, R.attr.textAlignment, Attribute.ViewAttributes.textAlignment, AttributeValueNames.TEXT_ALIGNMENT));
            putAttribute(hashMap, createMappedStringAttribute(resources, obtainStyledAttributes, R.attr.inputType, Attribute.ViewAttributes.inputType, AttributeValueNames.INPUT_TYPE));
            putAttribute(hashMap, createMappedStringAttribute(resources, obtainStyledAttributes, R.attr.ellipsize, Attribute.ViewAttributes.ellipsize, AttributeValueNames.ELLIPSIZE));
            // The four drawable attributes are loaded eagerly as Drawable objects, each with the
            // resource it came from.
            putAttribute(hashMap, createDrawableAttribute(resources, obtainStyledAttributes, R.attr.background, Attribute.ViewAttributes.background));
            putAttribute(hashMap, createDrawableAttribute(resources, obtainStyledAttributes, R.attr.foreground, Attribute.ViewAttributes.foreground));
            putAttribute(hashMap, createDrawableAttribute(resources, obtainStyledAttributes, R.attr.drawable, Attribute.ViewAttributes.drawable));
            putAttribute(hashMap, createDrawableAttribute(resources, obtainStyledAttributes, R.attr.src, Attribute.ViewAttributes.src));
            putAttribute(hashMap, createColorAttribute(resources, obtainStyledAttributes, R.attr.tint, Attribute.ViewAttributes.tint));
        } catch (Exception e) {
            Logger.w(TAG, "Failure during resolving styled attributes", e);
        } finally {
            // Recycling in finally returns the TypedArray even when resolution fails; the array
            // must not be used afterwards.
            obtainStyledAttributes.recycle();
        }
        // The map is exposed only through an unmodifiable view, and the builder adds no copy of
        // it.
        return SourceAttributesCache.builder().setAttributes(Collections.unmodifiableMap(hashMap)).build();
    }

    /**
     * Looks up the AttributeSet for the view's layout position through LayoutInflater2 when
     * resources are available, resolves attributes with it, and passes it to
     * LayoutInflater2.closeParser afterwards. With no cache or resources the set stays null, so
     * resolveAttributes returns an empty cache.
     */
    public SourceAttributesCache resolveAttributesForView(ResourcesCache resourcesCache, ViewLayoutPosition viewLayoutPosition, ResourceId themeId) {
        Resources resources;
        AttributeSet attributeSet = null;
        if (resourcesCache != null) {
            resources = resourcesCache.getResources();
        } else {
            resources = null;
        }
        if (resources != null) {
            attributeSet = LayoutInflater2.findNodeParserFor(resources, viewLayoutPosition);
        }
        try {
            return resolveAttributes(resourcesCache, viewLayoutPosition, attributeSet, themeId);
        } finally {
            LayoutInflater2.closeParser(attributeSet);
        }
    }

}
