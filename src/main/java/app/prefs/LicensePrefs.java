/*
 * Keeps the cached license status, the last refresh time and two evaluation flags in the private
 * "license" preferences file, with each value encrypted as a string by Crypto. getStatus rebuilds
 * a LicenseStatus from four separate loaders. Each loader catches its own failures, so one corrupt
 * entry does not stop the others from loading. Writes go through apply, which updates the
 * in-memory values at once and writes to disk in the background, so a load right after a save in
 * the same process sees the new value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jw.base.utils.log.Logger;

import java.util.Date;

import app.util.Crypto;

import app.license2.LicenseManager2;
import app.license2.LicenseStatus;
import app.license2.LicenseType;

public class LicensePrefs implements LicenseManager2
{
	private final Context context;

	private static final String TAG = "e";

	private final SharedPreferences prefs;

	public LicensePrefs(final Context context)
	{
		this.context = context;

		prefs = context.getSharedPreferences("license", Context.MODE_PRIVATE);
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
	private LicenseType loadStatus()
	{
		LicenseType t;

		try
		{
			// A missing entry means no status has been saved yet and gives NotKnownYet. An entry
			// that cannot be decrypted, or is not a LicenseType name, gives Invalid.
			if(hasKey("status"))
			{
				t = LicenseType.valueOf(decrypt(prefs.getString("status", null)));
			}
			else
			{
				t = LicenseType.NotKnownYet;
			}

		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached license", ex);

			t = LicenseType.Invalid;
		}

		return t;
	}

	private Integer loadRemain()
	{
		Integer i = null;

		try
		{
			if(hasKey("remain"))
			{
				i = Integer.valueOf(decrypt(prefs.getString("remain", null)));
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached expiry date", ex);
		}

		return i;
	}

	private Date loadExpiry()
	{
		Date d = null;

		try
		{
			if(hasKey("expiry"))
			{
				d = new Date(Long.valueOf(decrypt(prefs.getString("expiry", null))));
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached expiry date", ex);
		}

		return d;
	}

	private boolean loadRenews()
	{
		boolean r = false;

		try
		{
			if(hasKey("renews"))
			{
				r = Boolean.valueOf(decrypt(prefs.getString("renews", null)));
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached renewing state", ex);
		}

		return r;
	}

	@Override
	public void saveStatus(LicenseStatus status)
	{
		if(status == null)
		{
			// A null status removes the four status keys only; the refresh time and both
			// evaluation flags survive.
			prefs.edit()
					.remove("status")
					.remove("expiry")
					.remove("remain")
					.remove("renews")
					.apply();
		}
		else
		{
			// Expiry is stored as epoch milliseconds and remaining days as a decimal string, so an
			// expiry of new Date(86400000) becomes "86400000", and loadExpiry turns it back into
			// the same Date.
			final String st = status.getLicenseType().name(),
					ex = status.getExpiryDate() != null ? Long.toString(status.getExpiryDate().getTime()) : null,
					re = status.getDaysRemaining() != null ? Integer.toString(status.getDaysRemaining()) : null,
					rt = Boolean.toString(status.isRenewing());

			prefs.edit()
					.putString("status", encrypt(st))
					.putString("expiry", encrypt(ex))
					.putString("remain", encrypt(re))
					.putString("renews", encrypt(rt))
					.apply();
		}
	}

	@Override
	public Long getLastRefreshTime()
	{
		Long r = null;

		try
		{
			if(hasKey("refresh"))
			{
				r = Long.valueOf(decrypt(prefs.getString("refresh", null)));
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load cached latest refresh time since boot", ex);
		}

		return r;

	}

	@Override
	public boolean isLicensed()
	{
		boolean r = false;

		try
		{
			if(hasKey("evaluation_reminder_consumed"))
			{
				// In this class only clearLicense writes this key, so isLicensed returns false
				// until clearLicense has run.
				r = Boolean.valueOf(decrypt(prefs.getString("evaluation_reminder_consumed", null)));
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load if the evaluation reminder has been consumed", ex);
		}

		return r;
	}

	@Override
	public void refreshLicense()
	{
		// This writes the flag that isRefreshPending reads, so isRefreshPending returns true after
		// this call.
		prefs.edit()
				.putString("evaluation_intro_consumed", encrypt(Boolean.toString(true)))
				.apply();
	}

	@Override
	public void clearLicense()
	{
		prefs.edit()
				.putString("evaluation_reminder_consumed", encrypt(Boolean.toString(true)))
				.apply();
	}

	@Override
	public void setLastRefreshTime(Long millisSinceBoot)
	{
		// A null time deletes the entry, so getLastRefreshTime then returns null rather than a
		// stale value.
		if(millisSinceBoot != null)
		{
			prefs.edit()
					.putString("refresh", encrypt(Long.toString(millisSinceBoot)))
					.apply();
		}
		else
		{
			prefs.edit()
					.remove("refresh")
					.apply();
		}
	}

	@Override
	public boolean isRefreshPending()
	{
		boolean r = false;

		try
		{
			if(hasKey("evaluation_intro_consumed"))
			{
				r = Boolean.valueOf(decrypt(prefs.getString("evaluation_intro_consumed", null)));
			}
		}
		catch(final Exception ex)
		{
			Logger.e(TAG, "failed to load if the evaluation intro has been consumed", ex);
		}

		return r;
	}

	@Override
	public LicenseStatus getStatus()
	{
		return new LicenseStatus(loadStatus(), loadExpiry(), loadRemain(), loadRenews());
	}

}
