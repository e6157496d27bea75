/*
 * Wraps a non-null map from Attribute to its resolved AttributeValue, built through the nested
 * builder; equality and hashing depend only on that map. The builder remembers whether
 * setAttributes was called: if not, build supplies an empty map, and if it was called with null,
 * the constructor throws NullPointerException. The constructor stores the map it is given, so its
 * mutability is whatever the caller passed.
 */
package app.style;

import attribute.Attribute;
import attribute.AttributeValue;

import java.util.Collections;
import java.util.Map;

public final class SourceAttributesCache {
    private final Map<Attribute, AttributeValue> attributes;

    /**
     * Callback that receives the cache instance whose attributes changed.
     */
    public interface AttributesListener {
        void onAttributesChanged(SourceAttributesCache sourceAttributes);
    }

    public static class SourceAttributesCacheBuilder {
        private boolean attributesSet;
        private Map<Attribute, AttributeValue> attributes$value;

        SourceAttributesCacheBuilder() {
        }

        public SourceAttributesCacheBuilder setAttributes(Map<Attribute, AttributeValue> map) {
            this.attributes$value = map;
            this.attributesSet = true;
            return this;
        }

        public SourceAttributesCache build() {
            Map<Attribute, AttributeValue> attributes = this.attributes$value;
            // The flag, not a null check, decides the default, so an explicit null reaches the
            // constructor and fails there.
            if (!this.attributesSet) {
                attributes = SourceAttributesCache.$default$attributes();
            }
            return new SourceAttributesCache(attributes);
        }

        public String toString() {
            return "SourceAttributesCache.SourceAttributesCacheBuilder(attributes$value=" + this.attributes$value + ")";
        }
    }

    private static Map<Attribute, AttributeValue> $default$attributes() {
        return Collections.emptyMap();
    }

    SourceAttributesCache(Map<Attribute, AttributeValue> map) {
        if (map == null) {
            throw new NullPointerException("attributes is marked non-null but is null");
        }
        this.attributes = map;
    }

    public static SourceAttributesCacheBuilder builder() {
        return new SourceAttributesCacheBuilder();
    }

    public Map<Attribute, AttributeValue> getAttributes() {
        return this.attributes;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SourceAttributesCache) {
            Map attributes = getAttributes();
            Map attributes2 = ((SourceAttributesCache) other).getAttributes();
            if (attributes != null ? attributes.equals(attributes2) : attributes2 == null) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        Map attributes = getAttributes();
        // An empty map hashes to 0, so a cache built with no attributes has hash 59, and caches
        // with equal maps get equal hashes.
        return 59 + (attributes == null ? 43 : attributes.hashCode());
    }

    public String toString() {
        return "SourceAttributesCache(attributes=" + getAttributes() + ")";
    }
}
