/*
 * Keeps a source list and a list of filters, and answers which source items pass all the filters.
 * Filtering runs on demand: getFiltered and contains run matches against the current filters on
 * every call. Changes to the source or the filters therefore show on the next call, without any
 * notification. The filters are combined with AND; a null filter is ignored, and an empty filter
 * list lets every item through.
 */
package observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A source list seen through filters: an item is kept when every filter is satisfied by it.
 */
public class ObservableList<T> {

    /**
     * A filter rule.
     */
    public interface Item<T> {
        boolean isSatisfiedBy(T testItem);
    }

    private final List<T> source = new ArrayList<>();
    /**
     * May hold nulls added through add or addFilter; matches skips them.
     */
    private final List<Item<T>> filters = new ArrayList<>();

    @SafeVarargs
    public ObservableList(Item<T>... filters) {
        this.filters.addAll(Arrays.asList(filters));
    }

    /**
     * Empties the filters; the source stays.
     */
    public void clear() {
        filters.clear();
    }

    @SafeVarargs
    public final void add(Item<T>... filters) {
        this.filters.addAll(Arrays.asList(filters));
    }

    /**
     * True when every given filter is among this list's filters.
     */
    public boolean containsAll(Collection<Item<T>> filters) {
        return this.filters.containsAll(filters);
    }

    public boolean contains(T item) {
        // An item must be in the source and also pass the filters.
        return source.contains(item) && matches(item);
    }

    public void addAll(Collection<? extends T> items) {
        // Appends without checking, so a duplicate stays in the source and appears twice in
        // getFiltered.
        source.addAll(items);
    }

    public void setSource(Collection<? extends T> items) {
        source.clear();
        if (items != null) {
            source.addAll(items);
        }
    }

    public void addFilter(Item<T> filter) {
        filters.add(filter);
    }

    public void setSelector(Item<T> filter) {
        // Leaves exactly this one filter; if it is null, no filter takes effect.
        filters.clear();
        filters.add(filter);
    }

    public boolean matches(T item) {
        for (Item<T> filter : filters) {
            if (filter != null && !filter.isSatisfiedBy(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The source items that pass every filter, in source order.
     */
    public List<T> getFiltered() {
        final List<T> result = new ArrayList<>();
        for (T item : source) {
            if (matches(item)) {
                result.add(item);
            }
        }
        // A new snapshot on every call: it cannot be modified, and later changes to the source do
        // not reach it.
        return Collections.unmodifiableList(result);
    }

    public List<T> getItems() {
        return getFiltered();
    }
}
