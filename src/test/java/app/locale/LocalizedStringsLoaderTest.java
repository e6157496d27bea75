/*
 * Loads one string in several locales through LocalizedStringsLoader, then checks which locales
 * are kept, the shortest and longest text lengths, and that the resources' locale is back as it
 * was.
 */
package app.locale;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import resources.cache.ResourcesCache;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsLoaderTest {

    /**
     * appcompat's "Done": the root text first, then each locale whose text differs from it; a
     * country's text equal to its language's is dropped. The resources' locale is put back.
     */
    @Test
    public void listsTheRootTextThenOnlyTheLocalesThatSayItOtherwise() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Saved so the end of the test can check that fetching restored it.
        Locale current = resources.getConfiguration().getLocales().get(0);
        ResourcesCache cache = ResourcesCache.builder().packageName("com.jw.devassist").resources(resources)
                .availableLocales(List.of(Locale.forLanguageTag("pt"), Locale.forLanguageTag("pt-BR"),
                        Locale.forLanguageTag("fr"), Locale.forLanguageTag("fr-CA"), Locale.forLanguageTag("en-GB")))
                .build();

        LocalizedStringsCache strings = new LocalizedStringsLoader().fetch(cache, R.string.abc_action_mode_done);

        assertEquals("[[] \"Done\", [pt] \"Concluído\", [fr] \"OK\", [fr_CA] \"Terminé\"]",
                strings.getLocalizedStrings().toString());
        // "OK" is the shortest text at 2 characters and "Concluído" the longest at 9.
        assertEquals(2, strings.getMinLength());
        assertEquals(9, strings.getMaxLength());
        assertEquals(current, resources.getConfiguration().getLocales().get(0));
    }
}
