package app.analytics;

import android.app.Activity;

/**
 * App analytics sink loggers and reporters for resolving particular API.
 */
public interface AnalyticsSink {
  /**
   * Logs an event to concrete platform analytics framework.
   *
   * @param event {@link Analytics#nameOf(Enum)} main name of an event
   * @param item {@link Analytics#nameOrNull(Enum)} secondary name
   * @param extraParameters array of extra parameters
   */
  void logEvent(String event, String item, Analytics.EventParameter... extraParameters);

  /**
   * Sets current screen.
   *
   * @see #logEvent(String, String, Analytics.EventParameter...)
   */
  void setScreen(Activity activity, String screenName);
}
