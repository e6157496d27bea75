package app.resources;

import background.SchedulerProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;

import app.accessibility.tree.Node;
import app.cache.CacheWrapper;
import app.cache.MemoryCache;
import app.style.SourceAttributesCache;
import app.style.StyleAttributeResolver;

import com.jw.base.utils.log.Logger;

import appinfo.ActivityResource;
import appinfo.ApplicationResource;
import appinfo.ResourceLoader;

import tasks.Lookup;
import tasks.Scheduler;
import tasks.Sequence;
import tasks.Task;

import mainthread.MainThreadScheduler;

import subscription.Subscriptions;

import translations.TranslationLoader;
import translations.TranslationResult;

import layout.hierarchy.LayoutFetcher;
import layout.hierarchy.LayoutHierarchyCache;
import layout.hierarchy.ViewLayoutPosition;

import caching.Cache;
import caching.CacheFactory;
import caching.MultiKeyCache;

import loading.CacheLoader;
import loading.MultiKeyCacheLoader;

import resources.cache.ResourceId;
import resources.cache.ResourcesCache;
import resources.cache.ResourcesFetcher;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Loads package resources off the main thread and memoizes each load as a cached Task per key,
 * delivering results to listeners on the main thread.
 */
public class ResourceManagerImpl implements ResourceManager {

    private static final String TAG = ResourceManager.class.getSimpleName();

    private final Scheduler ioScheduler = SchedulerProvider.io();
    private final Scheduler mainScheduler = MainThreadScheduler.get();

    /**
     * Each cache maps a key to a shared Task, so repeated requests for the same key reuse one load
     * instead of starting another.
     */
    private final Cache<Task<ActivityResource>, ComponentName> activityCache;
    private final Cache<Task<ResourcesCache>, String> resourcesCache;
    private final Cache<Task<ApplicationResource>, String> applicationCache;
    private final Subscriptions subscriptions = new Subscriptions();
    private final MultiKeyCache<Task<TranslationResult>, String, Integer> localizedStringsCache;
    private final MultiKeyCache<Task<LayoutHierarchyCache>, String, List<? extends Node>> layoutHierarchyCache;
    private final MultiKeyCache<Task<SourceAttributesCache>, ViewLayoutPosition, ResourceId> viewStyledAttributesCache;

    private Locale locale = Locale.getDefault();

    public ResourceManagerImpl(Context context) {
        Context appContext = context.getApplicationContext();

        String tag = TAG;
        resourcesCache = CacheFactory.createCache(
                new CacheLoader<>(Logger.DEBUG, tag + ".resourcesCache", key -> loadResourceTask(appContext, key)));
        activityCache = CacheFactory.createCache(
                new CacheLoader<>(Logger.DEBUG, tag + ".activityCache", key -> loadActivityTask(appContext, key)));
        applicationCache = CacheFactory.createCache(
                new CacheLoader<>(Logger.DEBUG, tag + ".applicationCache", key -> loadApplicationTask(appContext, key)));
        localizedStringsCache = CacheFactory.createMultiCache(
                new MultiKeyCacheLoader<>(Logger.DEBUG, tag + ".localizedStringsCache", (packageName, launcherId) -> loadLocalizedStringsTask(packageName, launcherId)));
        layoutHierarchyCache = CacheFactory.createMultiCache(
                new MultiKeyCacheLoader<>(Logger.DEBUG, tag + ".layoutHierarchyCache", ResourceManagerImpl.this::loadLayoutHierarchyTask));
        // This cache alone is wrapped in a memory cache, and clear() does not empty it, so styled
        // attributes survive a locale change.
        viewStyledAttributesCache = CacheFactory.createWrappedCache(
                new CacheWrapper<>(new MemoryCache<Task<SourceAttributesCache>>()),
                new MultiKeyCacheLoader<>(Logger.DEBUG, tag + ".viewStyledAttributesCache", ResourceManagerImpl.this::loadStylesTask));
    }

    private static void deliverComponent(ActivityResource.Listener listener, ActivityResource component) {
        listener.onResource(component);
    }

    private static void deliverHierarchy(LayoutHierarchyCache.Listener listener, LayoutHierarchyCache hierarchy) {
        listener.onCache(hierarchy);
    }

    private static void deliverStrings(TranslationResult.Listener listener, TranslationResult strings) {
        listener.onTranslation(strings);
    }

    private Lookup getResourceCache(String packageName) {
        return resourcesCache.get(packageName);
    }

    private static String extractText(ResourcesCache cache) {
        return cache.getPackageName();
    }

    private static void deliverResourceMap(ResourcesCache.CacheListener listener, Map map) {
        listener.onResourcesMapped(map);
    }

    private static void deliverResource(ResourcesCache.ResourcesListener listener, ResourcesCache resource) {
        listener.onResourcesReady(resource);
    }

    private static void deliverStyles(SourceAttributesCache.AttributesListener listener, SourceAttributesCache attributes) {
        listener.onAttributesChanged(attributes);
    }

    private static ResourcesCache loadResource(Context context, String packageName) {
        return new ResourcesFetcher(context).fetchResources(packageName);
    }

    private Task<ResourcesCache> loadResourceTask(Context context, String packageName) {
        return schedule(() -> loadResource(context, packageName));
    }

    private Task<SourceAttributesCache> loadStylesTask(ViewLayoutPosition position, ResourceId viewId) {
        return schedule(() -> createStyles(position, viewId));
    }

    private SourceAttributesCache createStyles(ViewLayoutPosition position, ResourceId viewId) {
        String resId = position.getLayout().getName();
        // The layout name is used as a package name for the resource lookup.
        ResourcesCache resource = resolveResource(resId);
        StyleAttributeResolver resolver = new StyleAttributeResolver();
        return resolver.resolveAttributesForView(resource, position, viewId);
    }

    private ActivityResource loadActivity(Context context, ComponentName sieveComponent) {
        ResourcesCache resource = resolveResource(sieveComponent.getPackageName());
        ResourceLoader resourceLoader = new ResourceLoader();
        return resourceLoader.loadActivity(context, resource, sieveComponent);
    }

    private Task<ActivityResource> loadActivityTask(Context context, ComponentName component) {
        return schedule(() -> loadActivity(context, component));
    }

    private ApplicationResource loadApplication(Context context, String packageName) {
        ResourceLoader resourceLoader = new ResourceLoader();
        return resourceLoader.loadApplication(context, resolveResource(packageName));
    }

    private Task<ApplicationResource> loadApplicationTask(Context context, String packageName) {
        return schedule(() -> loadApplication(context, packageName));
    }

    private TranslationResult loadLocalizedStrings(String packageName, Integer launcherId) {
        ResourcesCache resource = resolveResource(packageName);
        TranslationLoader loader = new TranslationLoader();
        return loader.load(resource, launcherId);
    }

    private Task<TranslationResult> loadLocalizedStringsTask(String packageName, Integer launcherId) {
        return schedule(() -> loadLocalizedStrings(packageName, launcherId));
    }

    private LayoutHierarchyCache loadLayoutHierarchy(String packageName, List<? extends Node> layoutIds) {
        ResourcesCache resource = resolveResource(packageName);
        LayoutFetcher layoutFetcher = new LayoutFetcher();
        return layoutFetcher.fetchLayouts(resource, layoutIds);
    }

    private Task<LayoutHierarchyCache> loadLayoutHierarchyTask(String packageName, List<? extends Node> launcherIds) {
        return schedule(() -> loadLayoutHierarchy(packageName, launcherIds));
    }

    // Runs the work on the io scheduler, delivers on the main thread and caches the result.
    protected <T> Task<T> schedule(Callable<T> call) {
        // cache() replays the single result to every subscriber, so a cached Task runs its
        // callable at most once.
        return Task.<T>fromCallable(call)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .cache();
    }

    // Blocks until the resources of the package are loaded.
    protected ResourcesCache resolveResource(String packageName) {
        // Loaders call this on the io scheduler; blocking it on the main thread would deadlock
        // when delivery is observed there.
        return packageName != null ? resourcesCache.get(packageName).await() : null;
    }

    @Override
    public void getLayoutHierarchy(String packageName, List<? extends Node> launcherIds, LayoutHierarchyCache.Listener listener) {
        // A null package gets an empty result at once, synchronously, instead of going through a
        // cache.
        if (packageName == null) {
            listener.onCache(LayoutHierarchyCache.builder().build());
        } else {
            subscriptions.add(layoutHierarchyCache.get(packageName, launcherIds)
                    .subscribe(hierarchy -> deliverHierarchy(listener, hierarchy)));
        }
    }

    @Override
    public void getLocalizedStrings(String packageName, int launcherId, TranslationResult.Listener listener) {
        if (packageName == null) {
            listener.onTranslation(TranslationResult.builder().build());
        } else {
            subscriptions.add(localizedStringsCache.get(packageName, launcherId)
                    .subscribe(strings -> deliverStrings(listener, strings)));
        }
    }

    @Override
    public void getActivityResource(ComponentName component, ActivityResource.Listener listener) {
        if (component == null) {
            listener.onResource(ActivityResource.builder().build());
        } else {
            subscriptions.add(activityCache.get(component)
                    .subscribe(resource -> deliverComponent(listener, resource)));
        }
    }

    @Override
    public void clear() {
        // Subscriptions are disposed first, so pending listeners get no callback after the caches
        // are emptied.
        subscriptions.clear();
        resourcesCache.clear();
        activityCache.clear();
        applicationCache.clear();
        localizedStringsCache.clear();
        layoutHierarchyCache.clear();
    }

    @Override
    public void getResource(String resourceId, ResourcesCache.ResourcesListener listener) {
        if (resourceId == null) {
            // Unlike the other getters, a null id is answered with null rather than an empty
            // object.
            listener.onResourcesReady(null);
        } else {
            subscriptions.add(resourcesCache.get(resourceId)
                    .subscribe(resource -> deliverResource(listener, resource)));
        }
    }

    @Override
    public void getResources(Collection<String> resourceIds, ResourcesCache.CacheListener listener) {
        // Each id resolves through the shared resources cache, and results are keyed by each
        // cache's package name.
        subscriptions.add(Sequence.fromIterable(resourceIds)
                .mapToLookups(this::getResourceCache)
                .mapToText(ResourceManagerImpl::extractText)
                .subscribe(map -> deliverResourceMap(listener, map)));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Logger.d(TAG, "setConfiguration");
        // Cached data depends on the locale, so drop it when the locale changes.
        Locale dl = Locale.getDefault();
        // Compared with the process default locale, not the one in config, so a change that leaves
        // the default alone keeps the caches.
        if (!dl.equals(locale)) {
            locale = dl;
            clear();
        }
    }

    @Override
    public void getViewStyledAttributes(ViewLayoutPosition position, ResourceId viewId,
                                        SourceAttributesCache.AttributesListener listener) {
        if (position == null) {
            listener.onAttributesChanged(SourceAttributesCache.builder().build());
        } else {
            // A null view id is mapped to NONE so that it can still serve as a cache key.
            ResourceId vid = viewId == null ? ResourceId.NONE : viewId;
            subscriptions.add(viewStyledAttributesCache.get(position, vid)
                    .subscribe(sourceAttributes -> deliverStyles(listener, sourceAttributes)));
        }
    }
}
