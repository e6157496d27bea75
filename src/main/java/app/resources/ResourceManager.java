/*
 * Declares asynchronous lookups of an app package's resources, activity data, localized strings,
 * layout hierarchy and styled view attributes, each answered through the listener passed in rather
 * than a return value. clear() drops loaded data and pending answers, and onConfigurationChanged
 * lets the implementation drop data that depends on the configuration.
 */
package app.resources;

import android.content.ComponentName;
import android.content.res.Configuration;

import app.accessibility.tree.Node;
import app.style.SourceAttributesCache;

import app.cache3.ActivityCache;
import app.locale.LocalizedStringsCache;

import layout.hierarchy.LayoutHierarchyCache;
import layout.hierarchy.ViewLayoutPosition;

import resources.cache.ResourceId;
import resources.cache.ResourcesCache;

import java.util.Collection;
import java.util.List;

public interface ResourceManager {
    void getLayoutHierarchy(String packageName,
                            List<? extends Node> nodes,
                            LayoutHierarchyCache.Listener listener);

    void getLocalizedStrings(String packageName, int stringResId, LocalizedStringsCache.Listener listener);

    void getActivityResource(ComponentName component, ActivityCache.Callback listener);

    void clear();

    void getResource(String packageName, ResourcesCache.ResourcesListener listener);

    /**
     * Answers all the packages together through a single listener call.
     */
    void getResources(Collection<String> packageNames, ResourcesCache.CacheListener listener);

    void onConfigurationChanged(Configuration config);

    void getViewStyledAttributes(ViewLayoutPosition position, ResourceId viewId,
                                 SourceAttributesCache.AttributesListener listener);
}
