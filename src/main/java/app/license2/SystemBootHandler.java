/*
 * On system boot, sets the stored last refresh time to null in the license storage supplied at
 * construction, logging the reset first.
 */
package app.license2;

import app.boot.SystemBootListener;

import com.jw.base.utils.log.Logger;

public class SystemBootHandler implements SystemBootListener {

    private static final String TAG = "d";

    private final LicenseManager2 storage;

    public SystemBootHandler(LicenseManager2 storage) {
        this.storage = storage;
    }

    @Override
    public void handleSystemBoot() {
        Logger.i(TAG, "handleSystemBoot: resetting stored relative times");
        storage.setLastRefreshTime(null);
    }

}
