/*
 * Filters a view's attribute map into a read-only list ordered by
 * Attribute.ViewAttributes.getAttributes(), skipping attributes the map has no value for. setMap
 * marks the data dirty only for a different map, treating null as empty; build rebuilds only then
 * and returns the same unmodifiable view on both paths.
 */
package app.inspector;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import attribute.Attribute;
import attribute.AttributeValue;

public class SecondaryDataSource {
    private boolean dirty;
    private final List<AttributeValue<?>> list = new LinkedList<>();
    private final List<AttributeValue<?>> unmodifiableList = Collections.unmodifiableList(list);
    private Map<Attribute, AttributeValue> map = Collections.emptyMap();

    public List<AttributeValue<?>> build() {
        if (!dirty) return unmodifiableList;
        dirty = false;
        list.clear();
        // Iterating the fixed attribute order, not the map, keeps the output order stable whatever
        // map type is passed.
        for (Attribute attribute : Attribute.ViewAttributes.getAttributes()) {
            var value = map.get(attribute);
            if (value != null) list.add(value);
        }

        return unmodifiableList;
    }

    public void setMap(Map<Attribute, AttributeValue> value) {
        if (value != this.map) {
            this.map = value != null ? value : Collections.emptyMap();
            this.dirty = true;
        }
    }
}
