/*
 * Static logging front end: each call is checked against one shared minimum level and then handed
 * to one shared delegate, Logcat by default. Levels are ordered by declaration, so an entry passes
 * when its ordinal is at least the minimum's; with NOTHING as the minimum, every other level is
 * dropped. The no-argument methods report whether their level would currently pass, without
 * logging anything.
 */
package com.jw.base.utils.log;

import com.jw.base.annotations.KeepNames;

@KeepNames
public enum Logger {

    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NOTHING;

    /**
     * Shared by all callers; VERBOSE lets every level through until setMinLevel changes it.
     */
    private static Logger minLevel = VERBOSE;
    /**
     * Never null: it starts with a Logcat delegate and setDelegate rejects null.
     */
    private static LogDelegate delegate = new LogcatDelegate();

    public static void d(String tag, String msg) {
        log(DEBUG, tag, msg);
    }

    public static void v(String tag, String msg) {
        log(VERBOSE, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(WARNING, tag, msg);
    }

    public static void w(String tag, String msg, Throwable err) {
        log(WARNING, tag, msg, err);
    }

    public static void e(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable err) {
        log(ERROR, tag, msg, err);
    }

    /**
     * Passes a null message, so the delegate must cope with it; the Crashlytics delegate then
     * records only the exception.
     */
    public static void e(String tag, Throwable err) {
        log(ERROR, tag, null, err);
    }

    public static boolean d() {
        return isLogged(DEBUG);
    }

    public static boolean v() {
        return isLogged(VERBOSE);
    }

    public static boolean i() {
        return isLogged(INFO);
    }

    public static boolean w() {
        return isLogged(WARNING);
    }

    public static boolean e() {
        return isLogged(ERROR);
    }

    /**
     * Example: with minimum WARNING (ordinal 3), INFO (2) fails and ERROR (4) passes. A null level
     * returns false.
     */
    public static boolean isLogged(Logger level) {
        return level != null && level.ordinal() >= minLevel.ordinal();
    }

    public static void log(Logger level, String tag, String msg) {
        if (isLogged(level)) {
            delegate.write(level, tag, msg, null);
        }
    }

    public static void log(Logger level, String tag, String msg, Throwable err) {
        if (isLogged(level)) {
            delegate.write(level, tag, msg, err);
        }
    }

    public static void setDelegate(LogDelegate delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate must not be null");
        Logger.delegate = delegate;
    }

    /**
     * Takes effect for every later call from any caller, since the level is static.
     */
    public static void setMinLevel(Logger minLevel) {
        Logger.minLevel = minLevel;
    }

    /**
     * Receives only entries that have already passed the level check.
     */
    public interface LogDelegate {

        void write(Logger level, String tag, String msg, Throwable err);
    }
}
