/*
 * Wraps one Context to build view, mail, store, settings and uninstall intents and to start them.
 * Builders that depend on an installed app test the intent with canResolve and either fall back to
 * a web URL or return null; startActivitySafely then turns a null intent or a failed start into
 * false.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Builds the intents the screens open (web pages, mail, store, app settings) and starts them
 * without crashing when no app on the device answers.
 */
public class IntentHelper {

    private final Context context;

    public IntentHelper(Context context) {
        this.context = context;
    }

    /** Whether some activity on the device answers the intent. */
    public boolean canResolve(Intent intent) {
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the intent; false when it is null or nothing answers it. */
    public boolean startActivitySafely(Intent intent) {
        if (intent == null) return false;
        // Starting an activity from a context that is not an Activity needs a new task; the flag
        // is added to the caller's own intent.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public Intent createViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public Intent createEmailIntent(String address, String subject, String body) {
        // SENDTO with a mailto URI targets mail apps; the address is also put in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    /** The store page of an app: the store app where present, else its web page. */
    public Intent createPlayStoreAppIntent(String packageName) {
        // The market scheme resolves only where a store app is installed; otherwise the https page
        // is returned for a browser.
        Intent market = createViewIntent("market://details?id=" + packageName);
        return canResolve(market) ? market
                : createViewIntent("https://play.google.com/store/apps/details?id=" + packageName);
    }

    /** The store page of a developer: the store app where present, else its web page. */
    public Intent createPlayStoreDevIntent(String developerId) {
        Intent market = createViewIntent("market://dev?id=" + developerId);
        return canResolve(market) ? market
                : createViewIntent("https://play.google.com/store/apps/dev?id=" + developerId);
    }

    /** The system's info screen of an app, or null when there is no app or the device has none. */
    public Intent createAppSettingsIntent(String packageName) {
        if (packageName == null)
            return null;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // Unlike the store builders there is no fallback, so callers get null and must check it or
        // pass it to startActivitySafely.
        return canResolve(intent) ? intent : null;
    }

    /** The system's uninstall screen of an app, or null when there is no app or the device has none. */
    public Intent createUninstallIntent(String packageName) {
        if (packageName == null)
            return null;
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
        return canResolve(intent) ? intent : null;
    }
}
