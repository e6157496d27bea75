/*
 * Immutable snapshot of one activity's manifest data, built through the Lombok builder; the owning
 * application's snapshot is nested in app, and Callback delivers a finished snapshot.
 */
package app.cache3;

import android.content.ComponentName;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

import resources.cache.ResourceId;

@Data
@Builder
public final class ActivityCache
{
    private final ComponentName componentName;

    private final String name;

    private final CharSequence label;
    private final String parentActivityName;

    private final String targetActivityClass;

    private final ResourceId theme;

    /**
     * When the builder never sets app, this default gives an ApplicationCache with all fields
     * null; an explicit null is rejected by the Lombok non-null check.
     */
    @NonNull
    @Builder.Default
    private final ApplicationCache app = ApplicationCache.builder().build();

    public static ActivityCacheBuilder builder()
    {
        return new ActivityCacheBuilder();
    }

    public static class ActivityCacheBuilder{}

    public interface Callback
    {
        void onLoaded(ActivityCache activityCache);
    }
}
