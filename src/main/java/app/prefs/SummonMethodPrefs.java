/*
 * Persists, in the "summonMethod" preferences file, whether the virtual button is visible and
 * where its anchor point is.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import app.navigation.NavigationSettings;

public class SummonMethodPrefs implements NavigationSettings
{
	private final SharedPreferences prefs;

	public SummonMethodPrefs(Context context)
	{
		prefs = context.getSharedPreferences("summonMethod", Context.MODE_PRIVATE);
	}

	@Override
	public boolean isVisible()
	{
		// The button counts as hidden until setVisible has stored a value.
		return prefs.getBoolean("isVirtualButtonEnabled", false);
	}

	@Override
	public Point getAnchor()
	{
		// Both coordinates must be present, so a half-written anchor reads as null; after
		// setAnchor(new Point(10, 20)) this returns (10, 20).
		if(prefs.contains("virtualButtonAnchorPoint_x") && prefs.contains("virtualButtonAnchorPoint_y"))
		{
			return new Point(prefs.getInt("virtualButtonAnchorPoint_x", 0), prefs.getInt("virtualButtonAnchorPoint_y", 0));
		}

		return null;
	}

	@Override
	public void setVisible(boolean enabled)
	{
		prefs.edit().putBoolean("isVirtualButtonEnabled", enabled).apply();
	}

	@Override
	public void setAnchor(Point p)
	{
		if(p != null)
		{
			prefs.edit()
					.putInt("virtualButtonAnchorPoint_x", p.x)
					.putInt("virtualButtonAnchorPoint_y", p.y)
					.apply();
		}
		else
		{
			// Clearing removes both keys together, which makes getAnchor return null.
			prefs.edit()
					.remove("virtualButtonAnchorPoint_x")
					.remove("virtualButtonAnchorPoint_y")
					.apply();
		}
	}
}
