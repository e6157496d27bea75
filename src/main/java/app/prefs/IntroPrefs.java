/*
 * Remembers in the "intro" preferences file whether the intro has been consumed; the flag reads
 * false until markIntroConsumed sets it, and nothing here clears it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.intro.IntroStore;

public class IntroPrefs implements IntroStore
{
	private final SharedPreferences prefs;

	public IntroPrefs(Context context)
	{
		prefs = context.getSharedPreferences("intro", Context.MODE_PRIVATE);

	}

	@Override
	public void markIntroConsumed()
	{
		prefs.edit().putBoolean("isIntroConsumed", true).apply();
	}

	@Override
	public boolean isIntroConsumed()
	{
		return prefs.getBoolean("isIntroConsumed", false);
	}

}
