/*
 * Loads another package's resources and scans them into a ResourcesCache. fetchResources first
 * tries a package context and falls back to PackageManager. Only when resources were obtained does
 * it collect string, color and layout entry names by probing consecutive ids, read the asset
 * locales, and index string texts back to their ids. Failures are logged or ignored, so a partial
 * or empty cache is still returned.
 */
package resources.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.jw.base.utils.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ResourcesFetcher
{

	private static final String TAG = "d";

	private final Context context;


	public ResourcesFetcher(Context context)
	{
		this.context = context;
	}


	/**
	 * Locales parsed before an exception stay in the returned list; the failure is only logged.
	 */
	private List<Locale> cacheAvailableLocales(Resources resources)
	{
		List<Locale> locales = new LinkedList<>();

		try
		{
			String[] languageTags = resources.getAssets().getLocales();

			for (String languageTag : languageTags)
			{
				Locale locale = Locale.forLanguageTag(languageTag);

				if (locale != null)
				{
					locales.add(locale);
				}
			}
		}
		catch (Exception e)
		{
			Logger.w(TAG, "cacheAvailableLocales: failed to collect supported locales", e);
		}

		return Collections.unmodifiableList(locales);
	}


	/**
	 * Walks ids upward from the type's first id and stops at the first id of another type or at
	 * the first lookup that throws, so only one contiguous run of entries is collected.
	 */
	private Map<Integer, String> collectEntryNames(Resources resources, String type)
	{
		int startAt = findFirstTypeId(resources, type);

		if (startAt == 0)
		{
			return Collections.emptyMap();
		}

		Map<Integer, String> entriesMap = new HashMap<>();

		try
		{
			for (; isTypeAt(resources, type, startAt); startAt++)
			{
				String name = resources.getResourceEntryName(startAt);

				entriesMap.put(startAt, name);
			}
		}
		catch (Exception e)
		{
			// ignored
		}

		return Collections.unmodifiableMap(entriesMap);
	}


	/**
	 * Groups string ids by their resolved text: if ids A and B both read "OK", the key "OK" maps
	 * to [A, B]. An id whose text cannot be read is logged and left out.
	 */
	private Map<CharSequence, List<Integer>> cacheTranslationsBackToStringIds(Resources resources,
																						   Map<Integer, String> stringIdsToNames)
	{
		Map<CharSequence, List<Integer>> idsCache = new HashMap<>();
		CharSequence text;
		List<Integer> values;

		for (int stringId : stringIdsToNames.keySet())
		{
			try
			{
				text = resources.getText(stringId);

				values = idsCache.get(text);

				if (values == null)
				{
					values = new LinkedList<>();

					idsCache.put(text, values);
				}

				values.add(stringId);
			}
			catch (Exception e)
			{
				Logger.w(TAG, "cacheTranslationsBackToStringIds: failed to get a translation of string resource: "
						+ stringIdsToNames.get(stringId));
			}
		}

		return Collections.unmodifiableMap(idsCache);
	}


	private Context createRemoteContext(String packageName)
	{
		try
		{
			return context.createPackageContext(packageName, 0);
		}
		catch (Exception e)
		{
			Logger.w(TAG, "getContextForApplication: failed to retrieve remote context for package: " + packageName, e);
		}

		return null;
	}


	private Resources getResourcesForPackage(String packageName)
	{
		try
		{
			PackageManager packageManager = context.getPackageManager();

			return packageManager.getResourcesForApplication(packageName);
		}
		catch (Exception ee)
		{
			Logger.w(TAG, "getResourcesForApplication: failed to get resources for package: " + packageName, ee);

			return null;
		}
	}


	/**
	 * Android ids pack package, type and entry as PPTTEEEE, so stepping by 0x10000 visits entry 0
	 * of each type index in turn. After 0x7FFF0000 the addition overflows to a negative value,
	 * ending the loop; 0 means no type matched.
	 */
	@SuppressLint("ResourceType")
	private int findFirstTypeId(Resources resources, String type)
	{
		for (int current = 0x7F_00_00_00; current >= 0x7F_00_00_00 && current < Integer.MAX_VALUE; current += 0x01_00_00)
		{
			try
			{
				if (isTypeAt(resources, type, current))
				{
					return current;
				}
			}
			catch (Exception ex)
			{
				// ignore
			}
		}

		return 0;
	}


	private boolean isTypeAt(Resources resources, String typeName, int id)
	{
		return typeName.equals(resources.getResourceTypeName(id));
	}


	public ResourcesCache fetchResources(String packageName)
	{
		Logger.i(TAG, "fetchResources: started with package: " + packageName);

		try
		{
			Context remoteContext = createRemoteContext(packageName);

			// The context's package name is preferred when a context exists.
			String resolvedPackageName = remoteContext != null
										 ? remoteContext.getPackageName()
										 : packageName;

			Resources resources = remoteContext != null
								  ? remoteContext.getResources()
								  : getResourcesForPackage(resolvedPackageName);

			ResourcesCache.ResourcesCacheBuilder builder = ResourcesCache.builder()
					.context(remoteContext)
					.packageName(resolvedPackageName)
					.resources(resources);

			// Without resources the cache holds only package, context and the empty defaults.
			if (resources != null)
			{
				Map<Integer, String> stringIds = collectEntryNames(resources, "string");

				builder.stringIdsToNames(stringIds);

				Map<Integer, String> colorIds = collectEntryNames(resources, "color");
				builder.colorIdsToNames(colorIds);

				Map<Integer, String> layoutIds = collectEntryNames(resources, "layout");
				builder.layoutIdsToNames(layoutIds);

				List<Locale> locales = cacheAvailableLocales(resources);
				builder.availableLocales(locales);

				// Uses stringIds from above, so this must follow the string scan.
				Map<CharSequence, List<Integer>> translations = cacheTranslationsBackToStringIds(resources, stringIds);
				builder.translationsToStringIds(translations);
			}

			return builder.build();
		}
		finally
		{
			// Logged even when a step throws, since it sits in finally.
			Logger.i(TAG, "fetchResources: finished with package: " + packageName);
		}
	}
}
