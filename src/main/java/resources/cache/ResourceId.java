/*
 * Holds one Android resource identity as a numeric id plus package, type and entry names. It is
 * built from explicit parts, from Resources, or from a theme. fromResource and fromTheme return
 * null for a zero id, a null source or an unknown resource. The Resources constructor instead
 * leaves any failed name null. Equality covers all four fields.
 */
package resources.cache;

import android.content.res.Resources;
import android.util.TypedValue;

import lombok.EqualsAndHashCode;

@SuppressWarnings("all")
@EqualsAndHashCode()
public final class ResourceId
{
	/**
	 * Sentinel with id 0 and null names, so isNone returns true for it.
	 */
	public static final ResourceId NONE
			= new ResourceId(null, null, null, null);

	private final int resourceId;
	private final String packageName;
	private final String typeName;
	private final String entryName;


	/**
	 * Each name lookup is tried on its own, so one failing call leaves only that field null; a
	 * null resources object makes every lookup throw, and all three names stay null.
	 */
	public ResourceId(Resources resources, int resourceId)
	{
		this.resourceId = resourceId;

		String packageName = null;

		try
		{
			packageName = resources.getResourcePackageName(resourceId);
		}
		catch (Exception e)
		{
			// ignored
		}

		this.packageName = packageName;

		String typeName = null;
		try
		{
			typeName = resources.getResourceTypeName(resourceId);
		}
		catch (Exception e)
		{
			// ignored
		}

		this.typeName = typeName;

		String entryName = null;
		try
		{
			entryName = resources.getResourceEntryName(resourceId);
		}
		catch (Exception e)
		{
			// ignored
		}

		this.entryName = entryName;
	}


	public ResourceId(String packageName, String type, String name, Integer id)
	{
		// A null id is stored as 0, which makes isNone report true.
		this.resourceId = id != null ? id : 0;
		this.packageName = packageName;
		this.typeName = type;
		this.entryName = name;
	}


	public static ResourceId fromResourceId(Resources resources, int resourceId)
	{
		return fromResource(resources, resourceId, false);
	}


	/**
	 * With followReferences, getValue resolves the chain first: a result still of attribute or
	 * reference type carries its target id in data, otherwise the value's resourceId is used. Only
	 * Resources.NotFoundException maps to null; other exceptions reach the caller.
	 */
	public static ResourceId fromResource(Resources resources, int id, boolean followReferences)
	{
		if (resources == null || id == 0)
		{
			return null;
		}

		try
		{
			int resourceId = id;

			if (followReferences)
			{
				TypedValue tmpValue = new TypedValue();

				resources.getValue(id, tmpValue, true);

				if (tmpValue.type == TypedValue.TYPE_ATTRIBUTE || tmpValue.type == TypedValue.TYPE_REFERENCE)
				{
					resourceId = tmpValue.data;
				}
				else
				{
					resourceId = tmpValue.resourceId;
				}
			}

			// A resolved id of 0 names no resource, so it is rejected before the name lookups.
			if (resourceId == 0)
			{
				return null;
			}

			return new ResourceId(resources.getResourcePackageName(resourceId),
					resources.getResourceTypeName(resourceId),
					resources.getResourceEntryName(resourceId),
					resourceId);
		}
		catch (Resources.NotFoundException ignored)
		{
			return null;
		}
	}


	/**
	 * For example, format("pkg", "string", "title", 42) gives "pkg:string/title (42)"; null parts
	 * print as null.
	 */
	public static String format(String resourcePackage, String resourceType, String resName, int resId)
	{
		return resourcePackage + ":" + resourceType + "/" + resName + " (" + resId + ")";
	}


	/**
	 * Yields the type followed by a slash, such as "layout/", but only when both type and entry
	 * name are known.
	 */
	public static String typePrefix(ResourceId resourceId)
	{
		if (resourceId == null || resourceId.getTypeName() == null || resourceId.getEntryName() == null)
		{
			return null;
		}

		return appendSlash(resourceId.getTypeName());
	}


	public static String appendSlash(String resName)
	{
		return resName + "/";
	}


	public static ResourceId forId(String packageName, String idName, Integer idValue)
	{
		return new ResourceId(packageName, "id", idName, idValue);
	}


	public static ResourceId fromTheme(Resources.Theme theme, int id, boolean followReferences)
	{
		if (theme == null || id == 0)
		{
			return null;
		}

		TypedValue tmpValue = new TypedValue();

		// The boolean result is not checked; a fresh TypedValue keeps resourceId 0, so an
		// unresolved attribute ends at fromResource's zero-id check and yields null.
		theme.resolveAttribute(id, tmpValue, followReferences);

		int resourceId;

		if (tmpValue.type == TypedValue.TYPE_ATTRIBUTE || tmpValue.type == TypedValue.TYPE_REFERENCE)
		{
			resourceId = tmpValue.data;
		}
		else
		{
			resourceId = tmpValue.resourceId;
		}

		return fromResource(theme.getResources(), resourceId, false);
	}


	public static ResourceId forString(String packageName, String name, Integer stringId)
	{
		return new ResourceId(packageName, "string", name, stringId);
	}


	public int getResourceId()
	{
		return resourceId;
	}


	public String getPackageName()
	{
		return packageName;
	}


	public String getTypeName()
	{
		return typeName;
	}


	public boolean isNone()
	{
		return resourceId == 0;
	}


	public String getEntryName()
	{
		return entryName;
	}


	@Override
	public String toString()
	{
		return format(packageName, typeName, entryName, resourceId);
	}
}
