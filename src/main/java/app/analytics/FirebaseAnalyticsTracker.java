/*
 * Forwards analytics events to FirebaseAnalytics. logEvent joins the event and item names into one
 * event name of at most 40 characters and sends the extra parameters in a Bundle. setScreen
 * reports the current screen and also logs it as a "view" event.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jw.base.utils.log.Logger;

import java.util.Arrays;

public class FirebaseAnalyticsTracker implements AnalyticsSink {
  private static final String TAG = "a";

  private final FirebaseAnalytics analytics;
  private String context;

  public FirebaseAnalyticsTracker(FirebaseAnalytics analytics) {
    this.analytics = analytics;
  }

  @Override
  public void logEvent(String event, String item, Analytics.EventParameter... extraParameters) {
    if (Logger.d()) {
      Logger.d(TAG, "log: " + event + " item: " + item + " extraParameters: " + Arrays.toString(extraParameters));
    }
    // A null item drops the event entirely, so nothing reaches Firebase.
    if (item != null) {
      String type;

      type = event;
      // An empty event gives just the item, with no leading underscore.
      if (type.length() > 0) {
        type += "_";
      }
      type += item;
      // Example: a 30-character event plus "_" plus a 15-character item is 46 characters, so it
      // is cut to the first 40.
      if (type.length() > 40) {
        type = type.substring(0, 40);
      }

      Bundle bundle = new Bundle();
      bundle.putString("context", context);
      // Parameters are added after "context", so a parameter with that key replaces it.
      for (Analytics.EventParameter extraParameter : extraParameters) {
        bundle.putString(extraParameter.key, extraParameter.value);
      }
      analytics.logEvent(type, bundle);
    }
  }

  @Override
  public void setScreen(Activity activity, String screenName) {
    if (Logger.d()) {
      Logger.d(TAG, "setScreen: activity: " + activity + ", screenName: " + screenName);
    }
    analytics.setCurrentScreen(activity, screenName, null);
    // A screen named "Home" is also logged as event "view_Home"; a null screen name logs no event.
    logEvent("view", screenName);
  }
}
