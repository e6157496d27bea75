/*
 * Stores overlay settings in the "assistantSettings" preferences file: the view rules to show, the
 * view rules to mark, and the overlay opacity. It also tells registered listeners whenever that
 * file changes. Rule sets are saved as sets of rule names through ViewStateRules and turned back
 * into rule items on load; names or rules that cannot be converted are logged and skipped.
 * Listeners are notified from the preferences change callback, so a save made here reaches them
 * without any direct call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.accessibility.tree.AccessibilityNode;
import app.observable.ListenerList;
import app.window.OverlaySettings;
import observable.ObservableList;

public class OverlaySettingsStore implements OverlaySettings
{
	private static final String TAG = "c";

	private final SharedPreferences prefs;

	/**
	 * Kept in a field because SharedPreferences holds registered change listeners only weakly; a
	 * lambda passed straight to register could be collected and stop firing.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener changeListener =
			(sharedPrefs, key) -> onPrefsChanged(sharedPrefs, key);

	protected final ListenerList<Listener> listeners = new ListenerList<>();

	public OverlaySettingsStore(final Context context)
	{
		prefs = context.getSharedPreferences("assistantSettings", Context.MODE_PRIVATE);

		prefs.registerOnSharedPreferenceChangeListener(changeListener);
	}

	/**
	 * Any key change, including the opacity, notifies every listener, because the key is not
	 * inspected.
	 */
	private void onPrefsChanged(final SharedPreferences prefs, final String key)
	{
		// notify all listeners about the change
		for(final Listener l : listeners.getListeners())
		{
			l.onStatusChanged();
		}
	}

	@Override
	public void saveShowViewRules(Collection<ObservableList.Item<AccessibilityNode>> showRules)
	{
		prefs.edit().putStringSet("showViewRules", rulesToNames(showRules)).apply();
	}

	@Override
	public Set<ObservableList.Item<AccessibilityNode>> loadShowViewRules()
	{
		// A missing key yields the empty default, so the result is an empty set, never null.
		return namesToRules(prefs.getStringSet("showViewRules", new HashSet<>()));
	}

	@Override
	public void addListener(Listener listener)
	{
		listeners.addListener(listener);
	}

	@Override
	public void saveMarkViewRules(Collection<ObservableList.Item<AccessibilityNode>> markRules)
	{
		prefs.edit().putStringSet("markViewRules", rulesToNames(markRules)).apply();
	}

	@Override
	public Set<ObservableList.Item<AccessibilityNode>> loadMarkViewRules()
	{
		return namesToRules(prefs.getStringSet("markViewRules", new HashSet<>()));
	}

	@Override
	public float getOverlayOpacity()
	{
		// Returns 0.0 until an opacity has been saved.
		return prefs.getFloat("overlayTransparency", 0.00f);
	}

	@Override
	public void setOverlayOpacity(float alpha)
	{
		prefs.edit().putFloat("overlayTransparency", alpha).apply();
	}

	Set<String> rulesToNames(Collection<ObservableList.Item<AccessibilityNode>> rules)
	{
		final Set<String> ruleNames = new HashSet<>();

		for(ObservableList.Item rule : rules)
		{
			try
			{
				// A rule that ViewStateRules cannot name throws here and is left out of the saved
				// set, so it will not come back on the next load.
				final String ruleName = ViewStateRules.nameOf(rule).name();

				ruleNames.add(ruleName);
			}
			catch(final Exception e)
			{
				Logger.e(TAG, "Rule was not supported: " + rule, e);
			}
		}

		return ruleNames;
	}


	Set<ObservableList.Item<AccessibilityNode>> namesToRules(Collection<String> names)
	{
		final Set<ObservableList.Item<AccessibilityNode>> rules = new HashSet<>();

		for(String ruleName : names)
		{
			try
			{
				final ObservableList.Item<AccessibilityNode> rule = ViewStateRules.ruleByName(ruleName);

				rules.add(rule);
			}
			catch(final Exception e)
			{
				Logger.e(TAG, "Rule name was not supported: " + ruleName, e);
			}
		}

		return rules;
	}
}
