package app.ui.format;

import app.choice.ChoiceList;

import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

public final class TextFormatter {
  public static ChoiceList<CharSequence> buildText(ChoiceList<CharSequence> list, ResourceIdList idList) {
    list.clear();
    for (ResourceId id : idList.getIds()) {
      if (id.getEntryName() != null) {
        // Ids with a null entry name get no choice entry.
        list.add(id, id.getEntryName());
      }
    }
    list.setSelectedPosition(idList.getSelectedIndex());
    return list;
  }
}
