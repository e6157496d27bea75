package observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A source list seen through a set of rules: getItems holds the source items that satisfy any
 * rule, in source order.
 */
public class ObservableList<T> {

    /**
     * A rule that an item of the list satisfies or not.
     */
    public interface Item<T> {
        boolean isSatisfiedBy(T item);
    }

    private final Set<Item<T>> rules = new LinkedHashSet<>();
    private List<T> source;
    private List<T> items;

    @SafeVarargs
    public ObservableList(Item<T>... rules) {
        add(rules);
    }

    public void setAll(List<T> source) {
        this.source = source;
        items = null;
    }

    /**
     * Null while no source is set.
     */
    public List<T> getItems() {
        if (items == null && source != null) {
            List<T> result = new ArrayList<>();
            for (T item : source) {
                for (Item<T> rule : rules) {
                    if (rule.isSatisfiedBy(item)) {
                        result.add(item);
                        break;
                    }
                }
            }
            items = result;
        }
        return items;
    }

    public boolean contains(T item) {
        List<T> current = getItems();
        return current != null && current.contains(item);
    }

    /**
     * True when every given rule is among this list's rules.
     */
    public boolean containsAll(Collection<Item<T>> rules) {
        return this.rules.containsAll(rules);
    }

    public void clear() {
        rules.clear();
        items = null;
    }

    @SafeVarargs
    public final void add(Item<T>... rules) {
        for (Item<T> rule : rules) {
            // A missing rule matches nothing.
            if (rule != null) {
                this.rules.add(rule);
            }
        }
        items = null;
    }
}
