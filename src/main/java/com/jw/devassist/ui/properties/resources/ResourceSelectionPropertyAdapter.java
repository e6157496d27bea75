/*
 * Turns a ResourceIdList into a ChoiceList of CharSequence for a PropertyView. Each value request
 * fills one shared ChoiceList through TextFormatter.buildText. injectInEditData gives the adapter
 * a fixed list of two string resources through setData, so there is sample data to show.
 */
package com.jw.devassist.ui.properties.resources;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.PropertyView;

import app.choice.ChoiceList;
import app.ui.format.TextFormatter;

import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

import java.util.Arrays;

@KeepNotObfuscated
public class ResourceSelectionPropertyAdapter extends DataPropertyAdapter<ResourceIdList, ChoiceList<CharSequence>, PropertyView<ChoiceList<CharSequence>>> {

    /**
     * One instance is passed to TextFormatter.buildText and returned on every onGetPropertyValue
     * call. Every caller therefore receives the same object.
     */
    private ChoiceList<CharSequence> selection = new ChoiceList<>();


    public ResourceSelectionPropertyAdapter(Context context)
    {
    }

    @Override
    protected String onGetPropertyName(ResourceIdList data) {
        return null;
    }

    @Override
    protected ChoiceList<CharSequence> onGetPropertyValue(ResourceIdList data) {
        TextFormatter.buildText(selection, data);
        return selection;
    }


    @Override
    public void injectInEditData()
    {
        ResourceId res1 = ResourceId.forString("com.package", "text1", 1);
        ResourceId res2 = ResourceId.forString("com.package", "text2", 2);

        // Both entries share one package and differ in name and in the last argument, 1 and 2.
        // This gives a two-entry list.
        ResourceIdList resList = new ResourceIdList(Arrays.asList(res1, res2));
        setData(resList);
    }
}
