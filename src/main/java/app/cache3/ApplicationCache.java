/*
 * Immutable snapshot of one installed package's metadata, created with the Lombok builder; any
 * field the builder leaves unset is null.
 */
package app.cache3;

import android.graphics.drawable.Drawable;

import java.util.Date;

import lombok.Builder;
import lombok.Data;

import resources.cache.ResourceId;

@Data
@Builder
public final class ApplicationCache
{
    private final String packageName;

    private final String packageInstaller;

    /**
     * Boxed so that a snapshot whose lookup failed has a null version rather than 0.
     */
    private final Integer versionCode;
    private final String versionName;

    private final Date firstInstallTime;
    private final Date lastUpdateTime;

    /**
     * When the fetcher cannot read the archive timestamp this holds the epoch instead of null.
     */
    private final Date buildTime;

    private final String sourceDir;
    private final String dataDir;
    private final String nativeLibraryDir;

    private final Drawable icon;
    private final CharSequence label;

    /**
     * Resolved against the package's own resources, not those of the reading context.
     */
    private final ResourceId theme;

    public static ApplicationCacheBuilder builder() { return new ApplicationCacheBuilder(); }

    public static class ApplicationCacheBuilder{}
}
