/*
 * Defines typed attribute descriptors and two static registries of them, one for runtime
 * properties and one for source properties. Each registry builds its constants during class
 * initialization through its own register method. That method prefixes the short name into a full
 * key, appends the descriptor to an ordered list and indexes it in a key map. Attribute.findByKey
 * resolves a full key by asking the runtime registry first and the source registry second. Because
 * the two prefixes differ, the same short name, such as width, can live in both registries without
 * colliding.
 */
package attribute;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.jw.devassist.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import model.types.AccessibilityFlags;
import model.types.ClassNameValue;
import model.types.DimensionValue;

/**
 * Lombok generates a constructor taking type, key and readableName in declaration order, null
 * checks for type and key, getters for all three fields, and equals and hashCode over all three.
 * So two descriptors built with equal arguments compare equal and act as the same element in sets
 * and maps.
 */
@RequiredArgsConstructor
@ToString
@EqualsAndHashCode
@Getter
public final class Attribute<Type> {

    @NonNull
    private final Class<Type> type;
    @NonNull
    private final String key;
    /**
     * Android string resource id for the display label; the registries pass R.string constants
     * here.
     */
    private final int readableName;

    /**
     * Resolves a full prefixed key, not a short name. For example, 'element.source.text' misses
     * the runtime map and returns ViewAttributes.text, while plain 'text' matches neither registry
     * and returns null. Calling either nested findByKey initializes that nested class, so its
     * constants are registered before the lookup runs.
     */
    public static Attribute findByKey(String key) {
        Attribute<?> attribute;
        if ((attribute = RuntimeAttributes
                .findByKey(key)) != null) {
            return attribute;
        } else {
            return ViewAttributes
                    .findByKey(key);
        }
    }

    /**
     * Package-level key accessor used by both register methods when indexing a new descriptor.
     */
    static String keyOf(Attribute attribute) {
        return attribute.key;
    }

    /**
     * Registry of descriptors whose keys carry the 'element.runtime.' prefix.
     */
    public static class RuntimeAttributes {

        /**
         * These three fields have no initializer and are created by the first register call, which
         * runs while the constants below are initialized in declaration order. Initializers placed
         * after the constants would run later and discard the registrations already made.
         */
        private static List<Attribute> runtimeAttributes;
        /**
         * Read-only view backed by runtimeAttributes, so it reflects every later registration.
         */
        private static List<Attribute> unmodifiableRuntimeAttributes;
        private static Map<String, Attribute> runtimeAttributesByKey;

        /**
         * Each constant registers itself as the class initializes, so list order follows
         * declaration order.
         */
        public static final Attribute<Void> id = register(Void.class, "id", R.string.property_id);
        public static final Attribute<CharSequence> applicationPackage = register(CharSequence.class, "applicationPackage", R.string.property_applicationPackage);

        public static final Attribute<ClassNameValue> accessibilityClass = register(ClassNameValue.class, "accessibilityClass", R.string.property_accessibilityClass);

        public static final Attribute<DimensionValue> width = register(DimensionValue.class, "width", R.string.property_width);
        public static final Attribute<DimensionValue> height = register(DimensionValue.class, "height", R.string.property_height);
        public static final Attribute<AccessibilityFlags> accessibilityFlags = register(AccessibilityFlags.class, "accessibilityFlags", R.string.property_accessibilityFlags);

        public static final Attribute<ColorStateList> textColor = register(ColorStateList.class, "textColor", R.string.property_textColor);
        public static final Attribute<DimensionValue> textSize = register(DimensionValue.class, "textSize", R.string.property_textSize);
        public static final Attribute<CharSequence> textStyle = register(CharSequence.class, "textStyle", R.string.property_textStyle);

        public static final Attribute<Float> alpha = register(Float.class, "alpha", R.string.property_alpha);

        public static final Attribute<DimensionValue> elevation = register(DimensionValue.class, "elevation", R.string.property_elevation);
        public static final Attribute<DimensionValue> absoluteElevation = register(DimensionValue.class, "absoluteElevation", R.string.property_absoluteElevation);

        public static final Attribute<CharSequence> text = register(CharSequence.class, "text", R.string.property_text);
        public static final Attribute<CharSequence> contentDescription = register(CharSequence.class, "contentDescription", R.string.property_contentDescription);
        public static final Attribute<CharSequence> hint = register(CharSequence.class, "hint", R.string.property_hint);

        /**
         * Creates a descriptor, appends it to the ordered list and indexes it by its full key. A
         * repeated key makes put return the earlier descriptor, and an Error is thrown. Because
         * this runs inside static initialization, the JVM reports it as
         * ExceptionInInitializerError and later uses of the class fail. The duplicate has already
         * been appended to the list by then.
         */
        private static <Type> Attribute<Type> register(Class<Type> type, String key, int readableName) {
            if (runtimeAttributes == null) {
                runtimeAttributes = new LinkedList<>();
                unmodifiableRuntimeAttributes = Collections.unmodifiableList(runtimeAttributes);
                runtimeAttributesByKey = new HashMap<>();
            }

            // Example: short key 'width' becomes 'element.runtime.width'.
            Attribute<Type> attribute = new Attribute<>(type, "element.runtime." + key, readableName);
            runtimeAttributes.add(attribute);
            if (runtimeAttributesByKey.put(Attribute.keyOf(attribute), attribute) != null) {
                throw new Error(
                        "Two different attributes share the same attribute key! Every attribute should feature an unique key");
            }

            return attribute;
        }

        /**
         * Returns null for any key not registered here, including keys that carry the source
         * prefix.
         */
        public static Attribute findByKey(String key) {
            return runtimeAttributesByKey.get(key);
        }
    }

    /**
     * Registry of descriptors keyed with the 'element.source.' prefix; unlike the runtime
     * registry, it exposes its ordered list through getAttributes.
     */
    public static class ViewAttributes {

        private static List<Attribute> attributes;
        private static List<Attribute> unmodifiableAttributes;
        private static Map<String, Attribute> attributesByKey;

        public static final Attribute<ClassNameValue> viewClass = register(ClassNameValue.class, "viewClass", R.string.property_viewClass);
        public static final Attribute<Void> theme = register(Void.class, "theme", R.string.property_theme);
        public static final Attribute<Void> style = register(Void.class, "style", R.string.property_style);

        public static final Attribute<DimensionValue> layoutWidth = register(DimensionValue.class, "layoutWidth", R.string.property_layoutWidth);
        public static final Attribute<DimensionValue> layoutHeight = register(DimensionValue.class, "layoutHeight", R.string.property_layoutHeight);
        /**
         * Shares the short name 'width' with RuntimeAttributes.width, but the prefixes make the
         * full keys differ, and each registry checks duplicates only within its own map.
         */
        public static final Attribute<DimensionValue> width = register(DimensionValue.class, "width", R.string.property_width);
        public static final Attribute<DimensionValue> layoutWeight = register(DimensionValue.class, "layoutWeight", R.string.property_layoutWeight);

        public static final Attribute<Void> textAppearance = register(Void.class, "textAppearance", R.string.property_textAppearance);

        public static final Attribute<CharSequence> fontFamily = register(CharSequence.class, "fontFamily", R.string.property_fontFamily);
        public static final Attribute<CharSequence> typeface = register(CharSequence.class, "typeface", R.string.property_typeface);
        public static final Attribute<DimensionValue> textSize = register(DimensionValue.class, "textSize", R.string.property_textSize);
        public static final Attribute<ColorStateList> textColor = register(ColorStateList.class, "textColor", R.string.property_textColor);
        public static final Attribute<CharSequence> textStyle = register(CharSequence.class, "textStyle", R.string.property_textStyle);

        public static final Attribute<DimensionValue> lineSpacingExtra = register(DimensionValue.class, "lineSpacingExtra", R.string.property_lineSpacingExtra);
        public static final Attribute<Float> lineSpacingMultiplier = register(Float.class, "lineSpacingMultiplier", R.string.property_lineSpacingMultiplier);
        public static final Attribute<DimensionValue> letterSpacing = register(DimensionValue.class, "letterSpacing", R.string.property_letterSpacing);

        public static final Attribute<CharSequence> textAlignment = register(CharSequence.class, "textAlignment", R.string.property_textAlignment);

        public static final Attribute<CharSequence> inputType = register(CharSequence.class, "inputType", R.string.property_inputType);
        public static final Attribute<CharSequence> ellipsize = register(CharSequence.class, "ellipsize", R.string.property_ellipsize);

        public static final Attribute<Drawable> background = register(Drawable.class, "background", R.string.property_background);
        public static final Attribute<Drawable> foreground = register(Drawable.class, "foreground", R.string.property_foreground);

        public static final Attribute<Drawable> drawable = register(Drawable.class, "drawable", R.string.property_drawable);
        public static final Attribute<Drawable> src = register(Drawable.class, "src", R.string.property_src);
        public static final Attribute<ColorStateList> tint = register(ColorStateList.class, "tint", R.string.property_tint);

        public static final Attribute<Float> alpha = register(Float.class, "alpha", R.string.property_alpha);

        public static final Attribute<DimensionValue> elevation = register(DimensionValue.class, "elevation", R.string.property_elevation);

        public static final Attribute<DimensionValue> padding = register(DimensionValue.class, "padding", R.string.property_padding);
        public static final Attribute<DimensionValue> paddingTop = register(DimensionValue.class, "paddingTop", R.string.property_paddingTop);
        public static final Attribute<DimensionValue> paddingRight = register(DimensionValue.class, "paddingRight", R.string.property_paddingRight);
        public static final Attribute<DimensionValue> paddingEnd = register(DimensionValue.class, "paddingEnd", R.string.property_paddingEnd);
        public static final Attribute<DimensionValue> paddingBottom = register(DimensionValue.class, "paddingBottom", R.string.property_paddingBottom);
        public static final Attribute<DimensionValue> paddingLeft = register(DimensionValue.class, "paddingLeft", R.string.property_paddingLeft);
        public static final Attribute<DimensionValue> paddingStart = register(DimensionValue.class, "paddingStart", R.string.property_paddingStart);
        public static final Attribute<DimensionValue> paddingHorizontal = register(DimensionValue.class, "paddingHorizontal", R.string.property_paddingHorizontal);
        public static final Attribute<DimensionValue> paddingVertical = register(DimensionValue.class, "paddingVertical", R.string.property_paddingVertical);

        public static final Attribute<DimensionValue> layoutMargin = register(DimensionValue.class, "layoutMargin", R.string.property_layoutMargin);
        public static final Attribute<DimensionValue> layoutMarginTop = register(DimensionValue.class, "layoutMarginTop", R.string.property_layoutMarginTop);
        public static final Attribute<DimensionValue> layoutMarginRight = register(DimensionValue.class, "layoutMarginRight", R.string.property_layoutMarginRight);
        public static final Attribute<DimensionValue> layoutMarginEnd = register(DimensionValue.class, "layoutMarginEnd", R.string.property_layoutMarginEnd);
        public static final Attribute<DimensionValue> layoutMarginBottom = register(DimensionValue.class, "layoutMarginBottom", R.string.property_layoutMarginBottom);
        public static final Attribute<DimensionValue> layoutMarginLeft = register(DimensionValue.class, "layoutMarginLeft", R.string.property_layoutMarginLeft);
        public static final Attribute<DimensionValue> layoutMarginStart = register(DimensionValue.class, "layoutMarginStart", R.string.property_layoutMarginStart);
        public static final Attribute<DimensionValue> layoutMarginHorizontal = register(DimensionValue.class, "layoutMarginHorizontal", R.string.property_layoutMarginHorizontal);
        public static final Attribute<DimensionValue> layoutMarginVertical = register(DimensionValue.class, "layoutMarginVertical", R.string.property_layoutMarginVertical);

        public static final Attribute<CharSequence> text = register(CharSequence.class, "text", R.string.property_text);
        public static final Attribute<CharSequence> contentDescription = register(CharSequence.class, "contentDescription", R.string.property_contentDescription);
        public static final Attribute<CharSequence> hint = register(CharSequence.class, "hint", R.string.property_hint);

        /**
         * Same flow as RuntimeAttributes.register with the source prefix; a repeated short name
         * here fails class initialization.
         */
        private static <Type> Attribute<Type> register(Class<Type> type, String key, int readableName) {
            if (attributes == null) {
                attributes = new LinkedList<>();
                unmodifiableAttributes = Collections.unmodifiableList(attributes);
                attributesByKey = new HashMap<>();
            }

            // Example: 'paddingTop' is stored under 'element.source.paddingTop'.
            Attribute<Type> attribute = new Attribute<>(type, "element.source." + key, readableName);
            attributes.add(attribute);
            if (attributesByKey.put(Attribute.keyOf(attribute), attribute) != null) {
                throw new Error(
                        "Two different attributes share the same attribute key! Every attribute should feature an unique key");
            }

            return attribute;
        }

        /**
         * Null for unregistered keys; the argument must include the source prefix.
         */
        public static Attribute findByKey(String key) {
            return attributesByKey.get(key);
        }

        /**
         * Returns the read-only view in declaration order, since the backing LinkedList is
         * appended to in registration order; callers cannot modify it.
         */
        public static List<Attribute> getAttributes() {
            return unmodifiableAttributes;
        }
    }
}
