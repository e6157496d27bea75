/*
 * Wraps an ordered, read-only list of resource ids with a selection index that falls back to the
 * first entry when out of range.
 */
package resources.cache;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ResourceIdList
{

	private int selectedIndex;

	private final List<ResourceId> ids;


	public ResourceIdList(List<ResourceId> ids)
	{
		this.ids = Collections.unmodifiableList(ids);
	}


	public ResourceIdList(ResourceId... ids)
	{
		this(Arrays.asList(ids));
	}


	public static ResourceIdList empty()
	{
		return new ResourceIdList(Collections.emptyList());
	}


	/**
	 * An out-of-range index yields the first id, or null when the list is empty.
	 */
	public ResourceId getSelected()
	{
		if (selectedIndex < 0 || selectedIndex >= ids.size())
		{
			if (!ids.isEmpty())
			{
				return ids.get(0);
			}

			return null;
		}

		return ids.get(selectedIndex);
	}


	/**
	 * Reports -1 rather than the raw index when it is out of range, even though getSelected still
	 * returns the first id then.
	 */
	public int getSelectedIndex()
	{
		return selectedIndex < 0 || selectedIndex >= ids.size()
				? -1
				: selectedIndex;
	}


	public List<ResourceId> getIds()
	{
		return ids;
	}


	public boolean isEmpty()
	{
		return ids.isEmpty();
	}


	public int size()
	{
		return ids.size();
	}


	@Override
	public String toString()
	{
		return ids.toString();
	}
}
