/*
 * Produces a device identifier from the first available source in a fixed order, then replaces it
 * with Crypto.md5Hex of that value whenever that call returns non-null. Only a generated UUID is
 * written to preferences, so later calls find it first and never generate again.
 */
package app.license2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import app.util.Crypto;

import com.jw.base.utils.log.Logger;

import java.util.UUID;

public class DeviceIdProvider {

    private static final String TAG = "f";

    /**
     * Get device identifier: a stored UUID, the serial number, ANDROID_ID or else a newly
     * generated UUID that is saved. The result is replaced by its md5 hash when available.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueIdentifier(Context context) {
        String id = null;
        SharedPreferences prefs = context.getSharedPreferences("com.jw.devassist.domain.license.LicenseDeviceId", Context.MODE_PRIVATE);
        id = prefs.getString("UUID", null);

        // A null Build.SERIAL passes this check but leaves id null, so the ANDROID_ID step still
        // runs.
        if (id == null && !"unknown".equalsIgnoreCase(Build.SERIAL)) {
            String serial = Build.SERIAL;
            Logger.d(TAG,"getUniqueIdentifier: SERIAL: " + serial);
            id = serial;
        }

        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Logger.d(TAG, "getUniqueIdentifier: ANDROID_ID: " + androidId);
            id = androidId;
        }

        if (id == null) {
            id = UUID.randomUUID().toString();
            // cache it
            context.getSharedPreferences("com.jw.devassist.domain.license.LicenseDeviceId", Context.MODE_PRIVATE)
            .edit().putString("UUID", id).apply();
            Logger.d(TAG,"getUniqueIdentifier: UUID: " + id);
        }

        // The stored UUID is kept raw and hashed again on every call, which gives the same result
        // each time.
        String md5 = Crypto.md5Hex(id);
        if (md5 != null) {
            Logger.d(TAG,"getUniqueIdentifier: created an md5 shortcut: " + md5);
            id = md5;
        }

        Logger.d(TAG, "getUniqueIdentifier: final unique identifier: " + id);
        return id;
    }

}
