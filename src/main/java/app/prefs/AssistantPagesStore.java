/*
 * Persists the assistant's selected page, and the free-mode unlocked page with its unlock time, in
 * the private "pages" preferences file. Every value is encrypted with Crypto before it is written
 * and decrypted on read. Pages are stored as enum names so that Page.valueOf can restore them.
 * Each load returns null instead of throwing when a key is missing or a value cannot be decrypted
 * or parsed.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.assistant.pages.AssistantPages.Page;

import app.assistant.unlock.PageStorage;
import app.assistant.unlock.UnlockedPage;
import app.assistant.unlock.UnlockedPageInfo;

import app.util.Crypto;

public class AssistantPagesStore implements PageStorage
{
	private static final String TAG = "f";
	private final SharedPreferences prefs;
	private final Context context;

	public AssistantPagesStore(final Context context)
	{
		this.context = context;
		prefs = context.getSharedPreferences("pages", Context.MODE_PRIVATE);
	}

	private boolean hasKey(String key)
	{
		return prefs.contains(key);
	}

	private String decrypt(String s)
	{
		return Crypto.decryptSafely(context, s, null);
	}

	private String encrypt(String s)
	{
		return Crypto.encryptSafely(context, s, null);
	}

	@Override
	public void saveUnlockedPage(UnlockedPageInfo unlockedPage)
	{
		Logger.d(TAG, "saveUnlockedPage: saving: " + unlockedPage);

		// Page and time go into one edit so the two keys are written together; loadUnlockedPage
		// needs both of them.
		prefs.edit()
				.putString("freeModeUnlockedPage", encrypt(unlockedPage.getPage().name()))
				.putString("freeModeUnlockedTimeSinceBoot", encrypt(Long.toString(unlockedPage.getUnlockTime())))
				.apply();
	}

	@Override
	public Page loadSelectedPage()
	{
		Page result = null;

		try
		{
			if(hasKey("selectedPage"))
			{
				result = Page.valueOf(decrypt(prefs.getString("selectedPage", null)));
			}

			Logger.d(TAG, "getSelectedPage: loaded: " + result);
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached selected assist page", ex);

			result = null;
		}

		return result;
	}

	@Override
	public void saveSelectedPage(Page page)
	{
		Logger.d(TAG, "saveSelectedPage: saving: " + page);

		prefs.edit()
				.putString("selectedPage", encrypt(page.name()))
				.apply();
	}

	@Override
	public UnlockedPage loadUnlockedPage(long elapsedRealtime)
	{
		UnlockedPage result = null;

		try
		{
			if(hasKey("freeModeUnlockedPage") && hasKey("freeModeUnlockedTimeSinceBoot"))
			{
				// Any failure here lands in the catch and yields null, such as a name that matches
				// no Page constant or a time that is not a number.
				Page page = Page.valueOf(decrypt(prefs.getString("freeModeUnlockedPage", null)));
				long time = Long.parseLong(decrypt(prefs.getString("freeModeUnlockedTimeSinceBoot", null)));

				result = new UnlockedPage(page, time);

				// The stored time is passed through clampUnlockTime with the caller's
				// elapsedRealtime before the page is returned.
				result.clampUnlockTime(elapsedRealtime);

				Logger.d(TAG, "getUnlockedPage: loaded: " + result);
			}
			else
			{
				Logger.e(TAG, "failed to load cached unlocked assist page");
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached unlocked assist page", ex);

			result = null;
		}

		return result;
	}
}
