/*
 * Represents an attribute value as a row of the sectioned list; the attribute's key is the row
 * identity and its type is the view type.
 */
package listitems;

import app.ui.list.SectionedListAdapter;

import attribute.AttributeValue;

import lombok.Data;
import lombok.NonNull;

@Data
public final class AttributeItemModel implements SectionedListAdapter.ListItem {
	@NonNull
	private final AttributeValue value;
	private final int accentColor;
	private final boolean pinned;
	private final int position;

	@Override
	public Class getItemType() {
		return value.attribute.getType();
	}

	@Override
	public Object getItemId() {
		return value.attribute.getKey();
	}

	@Override
	public boolean hasSameContent(SectionedListAdapter.ListItem listItem) {
		if (listItem instanceof AttributeItemModel) {
			AttributeItemModel rhs = (AttributeItemModel)listItem;
			// Content equality compares value, accent color and position; pinned is not part of
			// the check.
			return value.equals(rhs.value) &&
					accentColor == rhs.accentColor &&
					position == rhs.position;
		}
		return false;
	}
}
