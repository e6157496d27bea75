package app.analytics;

import android.app.Activity;

/**
 * Event group helper utils supporting analytics and logging operations.
 */
public class Analytics {
  /** Single object storing event parameters */
  public static class EventParameter {
    public final String key;
    public final String value;

    EventParameter(String key, String value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public String toString() {
      return key + ": \"" + value + "\"";
    }
  }

  /** Logs a single event item to analytics sink */
  public static void logItemEvent(final Enum<?> event, final Enum<?> item, final EventParameter... extraParameters) {
    // Read once into a local so a concurrent setSink cannot null it between the check and the
    // call.
    AnalyticsSink sink = Analytics.sink;
    if (sink != null) {
      // A null event throws in nameOf; a null item is passed on as null.
      sink.logEvent(nameOf(event), nameOrNull(item), extraParameters);
    }
  }

  /** Logs a single event item to analytics sink */
  public static void logNamedEvent(final Enum<?> event, final String name, final EventParameter... extraParameters) {
    AnalyticsSink sink = Analytics.sink;
    if (sink != null) {
      sink.logEvent(nameOf(event), name, extraParameters);
    }
  }

  /** Creates event parameter by passing {@link Object#toString()} as value */
  public static EventParameter createParameter(final Enum<?> key, final Object value) {
    String sValue = null;
    if (value != null) {
      sValue = value.toString();
    }
    // The key must be non-null; a null value stays null rather than becoming "null".
    return new EventParameter(key.name(), sValue);
  }

  /** Updates current analytics sink */
  public static void setSink(final AnalyticsSink sink) {
    // Passing null turns all logging into a no-op.
    Analytics.sink = sink;
  }

  /** Sets currently viewed screen name. */
  public static void logScreen(final Activity activity, final String screenName) {
    // Null activities are ignored and nothing is logged.
    if (activity != null) {
      AnalyticsSink sink = Analytics.sink;
      if (sink != null) {
        sink.setScreen(activity, screenName);
      }
    }
  }

  public static String nameOf(final Enum<?> e) {
    return e.name();
  }

  public static String nameOrNull(final Enum<?> e) {
    if (e != null) {
      return nameOf(e);
    } else {
      return null;
    }
  }

  private static AnalyticsSink sink;
}
