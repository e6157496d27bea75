/*
 * Immutable snapshot of one package's resources: tables from string, color and layout ids to entry
 * names, the available locales, and an index from string text back to ids. ResourcesFetcher fills
 * it through the builder. findResources chains getIdsForText and resolveResources to turn
 * displayed text into string ResourceIds.
 */
package resources.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@SuppressLint("UseSparseArrays")
@Value
@Builder
public class ResourcesCache
{
	@NonNull
	private final String packageName;
	/**
	 * May be null, as the fetcher builds a cache without resources when the package cannot be
	 * loaded.
	 */
	private final Resources resources;
	private final Context context;

	/**
	 * Builder defaults leave any unset table empty rather than null, while Lombok's NonNull
	 * rejects an explicit null.
	 */
	@NonNull
	@Builder.Default
	private final Map<Integer, String> stringIdsToNames = Collections.emptyMap();

	@NonNull
	@Builder.Default
	private final Map<Integer, String> colorIdsToNames = Collections.emptyMap();

	@NonNull
	@Builder.Default
	private final Map<Integer, String> layoutIdsToNames = Collections.emptyMap();

	@NonNull
	@Builder.Default
	private final List<Locale> availableLocales = Collections.emptyList();

	@NonNull
	@Builder.Default
	private final Map<CharSequence, List<Integer>> translationsToStringIds = Collections.emptyMap();


	public List<Locale> getAvailableLocales()
	{
		return availableLocales;
	}


	public Map<Integer, String> getColorIdsToNames()
	{
		return colorIdsToNames;
	}


	public Context getContext()
	{
		return context;
	}


	/**
	 * text is matched against the resolved string text, not the entry name; a text shared by
	 * several entries yields all their ids.
	 */
	public List<Integer> getIdsForText(CharSequence text)
	{
		List<Integer> ids = translationsToStringIds.get(text);

		return ids != null
				? Collections.unmodifiableList(ids)
				: Collections.emptyList();
	}


	/**
	 * Ids without a name in stringIdsToNames are dropped, so the result may be shorter than the id
	 * list or empty.
	 */
	public ResourceIdList findResources(CharSequence text)
	{
		List<Integer> ids = getIdsForText(text);
		List<ResourceId> resources = resolveResources(ids);

		return new ResourceIdList(resources);
	}


	/**
	 * Consults only the string table, so color or layout ids give null.
	 */
	public ResourceId findResource(int resourceId)
	{
		String name = stringIdsToNames.get(resourceId);

		if (name != null)
		{
			return ResourceId.forString(packageName, name, resourceId);
		}

		return null;
	}


	/**
	 * Keeps the input order and skips ids that findResource cannot name.
	 */
	public List<ResourceId> resolveResources(List<Integer> ids)
	{
		List<ResourceId> resources = new LinkedList<>();
		ResourceId id;

		for (int resourceId : ids)
		{
			id = findResource(resourceId);

			if (id != null)
			{
				resources.add(id);
			}
		}

		return Collections.unmodifiableList(resources);
	}


	public Map<Integer, String> getLayoutIdsToNames()
	{
		return layoutIdsToNames;
	}


	public String getPackageName()
	{
		return packageName;
	}


	public Resources getResources()
	{
		return resources;
	}


	public Map<Integer, String> getStringIdsToNames()
	{
		return stringIdsToNames;
	}


	public Map<CharSequence, List<Integer>> getTranslationsToStringIds()
	{
		return translationsToStringIds;
	}


	public interface CacheListener
	{
		void onResourcesMapped(Map<String, ResourcesCache> resources);
	}


	public interface ResourcesListener
	{
		void onResourcesReady(ResourcesCache resources);
	}
}
