package app.di;

import app.license2.LicensePolicy;
import app.platform.PlatformDependencies;

/**
 * Declares a set of dependencies that this application depends on
 */
public interface AppDependencies extends PlatformDependencies, LicensePolicy
{
}
