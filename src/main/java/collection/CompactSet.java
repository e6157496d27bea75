/*
 * Keeps items unique by checking the list before each add, so every add is linear in the set's
 * size. Removal comes through AbstractSet, which goes through the list's iterator.
 */
package collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A set held in a plain list, for a handful of items: little memory, linear lookups, iteration in
 * the order the items were first added.
 */
public class CompactSet<E> extends AbstractSet<E> {
    private final ArrayList<E> items;

    public CompactSet(Collection<? extends E> source) {
        items = new ArrayList<>(source.size());
        addAll(source);
    }

    @Override
    public boolean add(E item) {
        // A duplicate returns false and keeps the item's first position, so iteration order stays
        // first-added.
        return !items.contains(item) && items.add(item);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
