/*
 * Implementations supply a single duration through getUnlockPeriod.
 */
package config;

/**
 * How long, in milliseconds, a limited license keeps the page switch locked after an unlock.
 */
public interface UnlockPeriodProvider {

    long getUnlockPeriod();
}
