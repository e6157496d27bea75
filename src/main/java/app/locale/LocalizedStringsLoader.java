/*
 * Reads one string resource in the root locale and in each locale the resources cache reports,
 * switching the Resources configuration's locale for each lookup and restoring it afterwards.
 * fetch drives the process. collectStrings gathers the translations, and removeRedundant drops
 * country variants that repeat their language's text. The min and max lengths are then computed
 * over what is left. While collection runs, other reads of the same Resources see the temporarily
 * selected locale.
 */
package app.locale;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.jw.base.utils.log.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import resources.cache.ResourcesCache;

public class LocalizedStringsLoader {

  private static final String TAG = "c";

  private List<Translation> collectStrings(
      ResourcesCache resourcesProvider,
      int stringResId) {

    // A missing provider or missing Resources yields an empty list, which fetch turns into a cache
    // with lengths 0 and 0.
    final Resources resources = resourcesProvider != null ? resourcesProvider.getResources() : null;
    if (resourcesProvider == null || resources == null) {
      return Collections.emptyList();
    }

    // The root locale's text comes first; other locales are added only where their text differs.
    final List<Translation> localizedStrings = new LinkedList<>();
    final Configuration configuration = resources.getConfiguration();
    final Locale currentLanguage = currentLocale(configuration);

    final Locale rootLanguage = Locale.ROOT;
    try {
      final CharSequence rootValue = textForLocale(resources, rootLanguage, stringResId);
      if (rootValue == null) {
        // Without root text, no other locale is tried.
        return localizedStrings;
      }
      final Translation rootLocalizedString = new Translation(rootValue, rootLanguage);
      localizedStrings.add(rootLocalizedString);
      final List<Locale> locales = resourcesProvider.getAvailableLocales();
      for (final Locale locale : locales) {
        final CharSequence localeValue = textForLocale(resources, locale, stringResId);
        if (localeValue != null
            && localeValue.toString().compareTo(rootLocalizedString.getValue().toString()) != 0) {
          localizedStrings.add(new Translation(localeValue, locale));
        }
      }
    } finally {
      // Restore the locale that was active before
      configuration.setLocale(currentLanguage);
      // Runs also when the root has no text, or when getAvailableLocales() or a lookup throws, so
      // later resource reads use the original locale again.
      resources.updateConfiguration(configuration, null);
    }
    removeRedundant(localizedStrings);
    return localizedStrings;
  }

  private Locale currentLocale(Configuration configuration) {
    // API 24 and later expose a locale list whose first entry is the primary locale, while older
    // versions keep a single locale field. A null result falls back to the JVM default locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return configuration.getLocales().get(0) == null ? Locale.getDefault() : configuration.getLocales().get(0);
    } else {
      return configuration.locale == null ? Locale.getDefault() : configuration.locale;
    }
  }

  private CharSequence textForLocale(Resources resources, Locale locale, int stringResId) {
    final Configuration configuration = resources.getConfiguration();
    // Changes the locale on the configuration object owned by resources and applies it, so getText
    // resolves in that locale. The caller must restore the original locale.
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, null);
    try {
      return resources.getText(stringResId);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }

  private static String packageNameOf(ResourcesCache resourcesProvider) {
    return resourcesProvider == null ? null : resourcesProvider.getPackageName();
  }

  private void removeRedundant(List<Translation> localizedStrings) {
    List<Translation> redundantStrings = new LinkedList<>();
    // Only entries without a country act as references. With fr "Oui" and fr_CA "Oui", fr_CA is
    // removed, while fr_CA "Ouais" stays.
    for (Translation major : localizedStrings) {
      if (!major.getLocale().getCountry().isEmpty()) {
        continue;
      }
      for (Translation redundant : localizedStrings) {
        if (!redundant.getLocale().getCountry().isEmpty()
            && redundant.getLocale().getLanguage().equals(major.getLocale().getLanguage())
            && redundant.getValue().equals(major.getValue())) {
          redundantStrings.add(redundant);
        }
      }
    }
    // Removal runs after both loops so the list is not changed while it is being iterated.
    // removeAll matches by Translation equality on value and locale.
    localizedStrings.removeAll(redundantStrings);
  }


  /**
   * This method collects the text of the given string resource in every available locale.
   *
   * @return the collected strings together with their minimum and maximum lengths.
   */
  public LocalizedStringsCache fetch(ResourcesCache resourcesProvider,
      int stringResId) {
    Logger.i(TAG,"fetchLocalizedStringsCache: started with package: " + packageNameOf(resourcesProvider) + " stringResId: " +stringResId);
    try {
      final List<Translation> localizedStrings = collectStrings(resourcesProvider,
          stringResId);
       return LocalizedStringsCache.builder()
          .localizedStrings(localizedStrings)
          .minLength(minTextLength(localizedStrings))
          .maxLength(maxTextLength(localizedStrings))
          .build();
    } finally {
      Logger.i(TAG, "fetchLocalizedStringsCache: started with package: " + packageNameOf(resourcesProvider));
    }
  }

  public int maxTextLength(List<Translation> localizedStrings) {
    // An empty list gives 0, and lengths 5 and 3 give 5.
    int result = 0;
    for (Translation translation : localizedStrings) {
      if (translation.getValue().length() > result) {
        result = translation.getValue().length();
      }
    }
    return result;
  }

  public int minTextLength(List<Translation> localizedStrings) {
    if (localizedStrings.isEmpty()) {
      return 0;
    }
    // Starting at the largest int means the first length always replaces it, so lengths 5 and 3
    // give 3. The empty check keeps MAX_VALUE from being returned.
    int result = Integer.MAX_VALUE;
    for (Translation translation : localizedStrings) {
      if (translation.getValue().length() < result) {
        result = translation.getValue().length();
      }
    }
    return result;
  }
}
