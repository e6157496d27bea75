/*
 * Contract for reading, changing and observing the selected attribute set.
 */
package attribute;

import java.util.Set;

public interface AttributeSelector {

    void addListener(AttributeManager.SelectionListener listener);

    Set<Attribute> getSelected();

    void removeListener(AttributeManager.SelectionListener listener);

    void setSelected(Attribute attribute, boolean isSelected);
}
