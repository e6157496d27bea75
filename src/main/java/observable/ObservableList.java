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
    private final List<Item<T>> filters = new ArrayList<>();

    @SafeVarargs
    public ObservableList(Item<T>... filters) {
        this.filters.addAll(Arrays.asList(filters));
    }

    /**
     * Empties both the source and the filters.
     */
    public void clear() {
        source.clear();
        filters.clear();
    }

    public void addAll(Collection<? extends T> items) {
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
        return Collections.unmodifiableList(result);
    }

    public List<T> getItems() {
        return getFiltered();
    }
}
