package app.di;

import app.license2.LicensePolicy;
import config.UnlockPeriodProvider;

/**
 * Declares a set of dependencies that this application depends on
 */
public interface AppDependencies extends UnlockPeriodProvider, LicensePolicy
{
}
