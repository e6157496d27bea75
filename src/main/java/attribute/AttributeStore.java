/*
 * Persistence contract: filter supplies the initial selection, and save receives each change.
 */
package attribute;

import java.util.Set;

public interface AttributeStore {

    Set<Attribute> filter(Set<Attribute> supported);

    void save(Set<Attribute> selected);
}
