/*
 * Interns values: a HashMap gives the id of a known value, and a list indexed by id minus firstId
 * gives the value back.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each distinct value a stable int id, counting up from the first id, and maps ids back.
 */
public class ValueIndex<T> {
    private final int firstId;
    private final Map<T, Integer> ids = new HashMap<>();
    private final List<T> values = new ArrayList<>();

    public ValueIndex(int firstId) {
        this.firstId = firstId;
    }

    public int getOrAssignId(T value) {
        Integer id = ids.get(value);
        if (id == null) {
            // Ids follow insertion order: with firstId 100 the first new value gets 100, the next
            // 101, and a repeat of the first again gets 100.
            id = firstId + values.size();
            ids.put(value, id);
            values.add(value);
        }
        return id;
    }

    /**
     * Null for an id never given out.
     */
    public T getValue(int id) {
        final int index = id - firstId;
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }
}
