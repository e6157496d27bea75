/*
 * Stores a chosen set of Attribute values as their key strings in the "assistantElements"
 * preferences file and hands the saved set back through filter.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import attribute.Attribute;
import attribute.AttributeStore;

public class ImportantAttributesPrefs implements AttributeStore
{
	private final SharedPreferences prefs;

	public ImportantAttributesPrefs(final Context context)
	{
		prefs = context.getSharedPreferences("assistantElements", Context.MODE_PRIVATE);
	}

	private static Set<String> toNameSet(Set<Attribute> set)
	{
		Set<String> nameSet = new HashSet<>(set.size());

		for(Attribute type : set)
		{
			nameSet.add(type.getKey());
		}

		return nameSet;
	}

	private static Set<Attribute> fromNameSet(Set<String> set)
	{
		if(set == null)
		{
			return null;
		}

		Set<Attribute> typeSet = new HashSet<>(set.size());

		for(String name : set)
		{
			// Keys that Attribute.findByKey no longer resolves are dropped, so a stored set of
			// three keys with one unknown key loads as two attributes.
			if(Attribute.findByKey(name) != null)
			{
				typeSet.add(Attribute.findByKey(name));
			}
		}

		return typeSet;
	}

	@Override
	public void save(Set<Attribute> types)
	{
		prefs.edit().putStringSet("importantAttributes", toNameSet(types)).apply();
	}

	@Override
	public Set<Attribute> filter(Set<Attribute> types)
	{
		Set<Attribute> filterElements = fromNameSet(prefs.getStringSet("importantAttributes", null));

		// Once anything has been saved, even an empty set, the stored set replaces the argument
		// outright; the argument is returned only when nothing was ever saved.
		if(filterElements != null)
		{
			types = filterElements;
		}

		return types;
	}

}
