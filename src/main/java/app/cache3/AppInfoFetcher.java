/*
 * Reads activity and package details from PackageManager into ActivityCache and ApplicationCache
 * snapshots. fetchActivity fills the activity fields and then nests the result of fetchPackage for
 * the same ResourcesCache. Each lookup failure is logged, not thrown, so both methods always
 * return a built object whose fields may be partly or wholly null. getBuildTime supplies the
 * package build time from the timestamp of the manifest entry inside the installed archive.
 */
package app.cache3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jw.base.utils.log.Logger;

import java.util.Date;
import java.util.zip.ZipFile;

import resources.cache.ResourceId;
import resources.cache.ResourcesCache;

public class AppInfoFetcher
{
    private static final String TAG = "c";

    /**
     * Opens the archive at sourceDir and takes the modification time of its manifest entry; any
     * failure, including a missing entry, is logged and yields 0, which becomes the epoch once
     * wrapped in a Date.
     */
    private static long getBuildTime(final ApplicationInfo applicationInfo)
    {
        long buildTime = 0;
        try
        {
            final String MANIFEST_ENTRY_NAME = "META-INF/MANIFEST.MF";
            final ZipFile zipFile = new ZipFile(applicationInfo.sourceDir);
            buildTime = zipFile.getEntry(MANIFEST_ENTRY_NAME).getTime();
            zipFile.close();
        }
        catch (Throwable t)
        {
            Logger.e(TAG, "failed to parse application build time", t);
        }
        return buildTime;
    }

    public ActivityCache fetchActivity(final Context context, final ResourcesCache resourcesCache, final ComponentName componentName)
    {
        Logger.i(TAG, "fetchActivity: started with activity: " + componentName);

        ActivityCache.ActivityCacheBuilder builder = ActivityCache.builder();

        // With a null ResourcesCache or ComponentName no lookup runs, and the result has null
        // activity fields and the default empty ApplicationCache.
        if (resourcesCache != null && componentName != null)
        {
            final PackageManager packageManager = context.getPackageManager();

            try
            {
                // Flags 0 request no extra data; this is the first call in the block, so if the
                // activity is not found nothing has been set on the builder yet.
                final ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, 0);
                builder.componentName(componentName);
                builder.name(activityInfo.name);
                builder.label(activityInfo.loadLabel(packageManager));
                builder.parentActivityName(activityInfo.parentActivityName);
                builder.targetActivityClass(activityInfo.targetActivity);
                // The theme id is resolved against the target package's resources from
                // ResourcesCache, not against the calling context.
                builder.theme(ResourceId.fromResourceId(resourcesCache.getResources(), activityInfo.getThemeResource()));

                // Nests the package snapshot, which does its own null check and error handling, so
                // an error there still leaves the activity fields set.
                builder.app(fetchPackage(context, resourcesCache));

            }
            catch (final PackageManager.NameNotFoundException e)
            {
                Logger.e(TAG, "failed to parse ActivityInfo", e);
            }
        }

        Logger.i(TAG, "fetchActivity: finished with activity: " + componentName);

        return builder.build();
    }

    public ApplicationCache fetchPackage(final Context context, final ResourcesCache resourcesCache)
    {
        ApplicationCache.ApplicationCacheBuilder builder = ApplicationCache.builder();

        // A null ResourcesCache yields an ApplicationCache with every field null.
        if (resourcesCache != null)
        {
            final String packageName = resourcesCache.getPackageName();

            Logger.i(TAG, "fetchPackage: started with package: " + resourcesCache.getPackageName());

            final PackageManager pm = context.getPackageManager();
            // Kept in its own try so that failing to read the installer does not stop the package
            // info lookup below.
            try
            {
                builder.packageInstaller(pm.getInstallerPackageName(packageName));
            }
            catch (final IllegalArgumentException e)
            {
                Logger.e(TAG, "fetchPackage: failed to get installer for package: " + packageName, e);
            }

            try
            {
                // Only versionCode, versionName, the install times and applicationInfo are read
                // from the result.
                final PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES
                        | PackageManager.GET_PERMISSIONS
                        | PackageManager.GET_ACTIVITIES
                        | PackageManager.GET_RECEIVERS
                        | PackageManager.GET_PROVIDERS
                        | PackageManager.GET_CONFIGURATIONS);
                // The package name is recorded only after getPackageInfo succeeds, so a package
                // that cannot be found leaves it null.
                builder.packageName(packageName);
                // The int is boxed into the Integer field, so an unset value (null) stays distinct
                // from version 0.
                builder.versionCode(packageInfo.versionCode);
                builder.versionName(packageInfo.versionName);

                builder.firstInstallTime(new Date(packageInfo.firstInstallTime));
                builder.lastUpdateTime(new Date(packageInfo.lastUpdateTime));

                // Falls back to the epoch when getBuildTime cannot read the archive.
                builder.buildTime(new Date(getBuildTime(packageInfo.applicationInfo)));

                builder.sourceDir(packageInfo.applicationInfo.sourceDir);
                builder.dataDir(packageInfo.applicationInfo.dataDir);
                builder.nativeLibraryDir(packageInfo.applicationInfo.nativeLibraryDir);

                builder.icon(packageInfo.applicationInfo.loadIcon(pm));
                builder.label(packageInfo.applicationInfo.loadLabel(pm));
                builder.theme(ResourceId.fromResourceId(resourcesCache.getResources(), packageInfo.applicationInfo.theme));
            }
            catch (final Throwable e)
            {
                Logger.e(TAG, "fetchPackage: failed with exception: " + e.toString(), e);
            }

            Logger.i(TAG, "fetchPackage: finished with package: " + packageName);
        }

        return builder.build();
    }
}
