/*
 * Tests AttributeManager against an in-memory AttributeStore. It covers the selection loaded at
 * start, when changes are saved and announced to listeners, and how attribute keys are looked up.
 * MemoryStore counts its saves, so the test can tell that a setSelected call which changes nothing
 * writes nothing.
 */
package attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import attribute.Attribute.RuntimeAttributes;
import attribute.Attribute.ViewAttributes;

public class AttributeManagerTest {

    /** Keeps what was saved, and hands back the saved attributes the manager supports. */
    static class MemoryStore implements AttributeStore {
        /**
         * save replaces this with a copy, so later changes to the caller's set never reach it.
         */
        Set<Attribute> saved = new HashSet<>();
        /**
         * Number of save calls, compared by the test to show that unchanged selections are not
         * written.
         */
        int saves;

        @Override
        public Set<Attribute> filter(Set<Attribute> supported) {
            // Copies before retainAll so the stored set itself keeps attributes outside the
            // supported ones.
            Set<Attribute> result = new HashSet<>(saved);
            result.retainAll(supported);
            return result;
        }

        @Override
        public void save(Set<Attribute> selected) {
            saved = new HashSet<>(selected);
            saves++;
        }
    }

    @Test
    public void pinningSavesAndNotifiesOnlyOnChange() {
        MemoryStore store = new MemoryStore();
        store.saved.addAll(Arrays.asList(ViewAttributes.textSize, ViewAttributes.padding));
        AttributeManager manager = new AttributeManager(store);
        // Only supported attributes come back from the store.
        assertEquals(new HashSet<>(Arrays.asList(ViewAttributes.textSize)), manager.getSelected());

        List<String> events = new ArrayList<>();
        manager.addListener((attribute, selected) -> events.add(attribute.getKey() + "=" + selected));
        // textSize is already selected from the store, so this call changes nothing. It adds no
        // event and no save, which is why only two events and two saves are expected below.
        manager.setSelected(ViewAttributes.textSize, true);
        // This call and the next each change the selection, giving the two events and two saves
        // asserted below.
        manager.setSelected(RuntimeAttributes.alpha, true);
        manager.setSelected(ViewAttributes.textSize, false);

        // Each event reads as the attribute's key, "=", then its new state, and each key carries
        // its section prefix, runtime or source.
        assertEquals(Arrays.asList("element.runtime.alpha=true", "element.source.textSize=false"), events);
        assertEquals(2, store.saves);
        // The last save holds the whole selection after both changes: alpha on, textSize off.
        assertEquals(new HashSet<>(Arrays.asList(RuntimeAttributes.alpha)), store.saved);
    }

    @Test
    public void keysAreLookedUpWithTheirSectionPrefix() {
        // RuntimeAttributes and ViewAttributes both have a textSize; the prefix decides which is
        // found, and the bare name matches neither.
        assertSame(RuntimeAttributes.textSize, Attribute.findByKey("element.runtime.textSize"));
        assertSame(ViewAttributes.textSize, Attribute.findByKey("element.source.textSize"));
        assertNull(Attribute.findByKey("textSize"));
    }
}
