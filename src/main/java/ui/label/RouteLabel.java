/*
 * Fills the three parts of a label from the selected entry of a resource id list: an optional type
 * prefix, the entry name and a count suffix.
 */
package ui.label;

import android.content.Context;

import com.jw.devassist.R;

import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

public class RouteLabel extends BaseLabel {

	public RouteLabel(Context context, Style style) {
		super(context, style);
	}

	public void setRouteLabel(ResourceIdList labels, boolean showType) {
		String topText = null, middleText = null, bottomText = null;
		ResourceId selectedLabel = null;
		if (labels != null
				&& (selectedLabel = labels.getSelected()) != null
				&& selectedLabel.getEntryName() != null) {
			if (selectedLabel.getTypeName() != null && showType) {
				topText = ResourceId.typePrefix(selectedLabel);
			}
			middleText = selectedLabel.getEntryName();
			// With more than one entry the suffix shows the total; for three entries it is " ("
			// plus the entry_labels_more plural formatted with 3, plus ")".
			if (labels.size() > 1) {
				bottomText = " ("
						+ context
								.getResources()
								.getQuantityString(
										R.plurals.entry_labels_more, labels
												.size(), labels.size()) + ")";
			}
		}
		// All three setters run even when nothing is selected, which clears the label to nulls so
		// that it draws nothing.
		setTopText(topText);
		setMiddleText(middleText);
		setBottomText(bottomText);
	}

}
