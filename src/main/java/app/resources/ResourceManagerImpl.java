/*
 * Serves the ResourceManager lookups from per-key caches of Singles, each built by schedule() so
 * its load runs once on the io scheduler. A package's ResourcesCache is the base of the other
 * loads: the activity, application, string, layout and style loads first fetch it through
 * resolveResource, which blocks the io thread on the resourcesCache entry. Results reach listeners
 * through track, which keeps pending subscriptions in one CompositeDisposable so clear() can
 * cancel them. Most getters answer a null key at once with an empty result, and a change of
 * default locale clears the caches so later requests reload.
 */
package app.resources;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;

import app.accessibility.tree.Node;
import app.cache.CacheWrapper;
import app.cache.MemoryCache;
import app.style.SourceAttributesCache;
import app.style.StyleAttributeResolver;

import com.jw.base.utils.log.Logger;

import app.cache3.ActivityCache;
import app.cache3.AppInfoFetcher;
import app.cache3.ApplicationCache;
import app.locale.LocalizedStringsCache;
import app.locale.LocalizedStringsLoader;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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

public class ResourceManagerImpl implements ResourceManager {

    private static final String TAG = ResourceManager.class.getSimpleName();

    private final Scheduler ioScheduler = Schedulers.io();
    private final Scheduler mainScheduler = AndroidSchedulers.mainThread();

    private final Cache<Single<ActivityCache>, ComponentName> activityCache;
    private final Cache<Single<ResourcesCache>, String> resourcesCache;
    private final Cache<Single<ApplicationCache>, String> applicationCache;
    /**
     * Holds only subscriptions still waiting for a result; track removes each one when it ends.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Keyed by package name and string resource id.
     */
    private final MultiKeyCache<Single<LocalizedStringsCache>, String, Integer> localizedStringsCache;
    /**
     * Keyed by package name and node list.
     */
    private final MultiKeyCache<Single<LayoutHierarchyCache>, String, List<? extends Node>> layoutHierarchyCache;
    /**
     * Keyed by layout position and view id; getViewStyledAttributes substitutes ResourceId.NONE
     * for a null id.
     */
    private final MultiKeyCache<Single<SourceAttributesCache>, ViewLayoutPosition, ResourceId> viewStyledAttributesCache;

    /**
     * Default locale the cached data was loaded under; onConfigurationChanged compares against it.
     */
    private Locale locale = Locale.getDefault();

    public ResourceManagerImpl(Context context) {
        // Only the application context is captured by the loaders below, so the caches do not keep
        // the caller's context alive.
        Context appContext = context.getApplicationContext();

        resourcesCache = CacheFactory.createCache(
                new CacheLoader<>(Logger.DEBUG, TAG + ".resourcesCache", key -> loadResourceTask(appContext, key)));
        activityCache = CacheFactory.createCache(
                new CacheLoader<>(Logger.DEBUG, TAG + ".activityCache", key -> loadActivityTask(appContext, key)));
        applicationCache = CacheFactory.createCache(
                new CacheLoader<>(Logger.DEBUG, TAG + ".applicationCache", key -> loadApplicationTask(appContext, key)));
        localizedStringsCache = CacheFactory.createMultiCache(
                new MultiKeyCacheLoader<>(Logger.DEBUG, TAG + ".localizedStringsCache", (packageName, stringResId) -> loadLocalizedStringsTask(packageName, stringResId)));
        layoutHierarchyCache = CacheFactory.createMultiCache(
                new MultiKeyCacheLoader<>(Logger.DEBUG, TAG + ".layoutHierarchyCache", ResourceManagerImpl.this::loadLayoutHierarchyTask));
        // Built on an explicit MemoryCache wrapper. It is left out of clear(), so its entries
        // survive a locale change.
        viewStyledAttributesCache = CacheFactory.createWrappedCache(
                new CacheWrapper<>(new MemoryCache<Single<SourceAttributesCache>>()),
                new MultiKeyCacheLoader<>(Logger.DEBUG, TAG + ".viewStyledAttributesCache", ResourceManagerImpl.this::loadStylesTask));
    }

    private static void deliverComponent(ActivityCache.Callback listener, ActivityCache component) {
        listener.onLoaded(component);
    }

    private static void deliverHierarchy(LayoutHierarchyCache.Listener listener, LayoutHierarchyCache hierarchy) {
        listener.onCache(hierarchy);
    }

    private static void deliverStrings(LocalizedStringsCache.Listener listener, LocalizedStringsCache strings) {
        listener.onCache(strings);
    }

    private Single<ResourcesCache> getResourceCache(String packageName) {
        return resourcesCache.get(packageName);
    }

    private static String packageNameOf(ResourcesCache cache) {
        return cache.getPackageName();
    }

    private static void deliverResourceMap(ResourcesCache.CacheListener listener, Map<String, ResourcesCache> map) {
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

    /**
     * This Single, not the loaded value, is what resourcesCache stores for the package, so each
     * resolveResource for that package waits on the same fetch.
     */
    private Single<ResourcesCache> loadResourceTask(Context context, String packageName) {
        return schedule(() -> loadResource(context, packageName));
    }

    private Single<SourceAttributesCache> loadStylesTask(ViewLayoutPosition position, ResourceId viewId) {
        return schedule(() -> createStyles(position, viewId));
    }

    private SourceAttributesCache createStyles(ViewLayoutPosition position, ResourceId viewId) {
        // The layout's package holds the resources its styles come from.
        String packageName = position.getLayout().getPackageName();
        // Runs inside schedule's callable on the io thread, so this blocking lookup does not stall
        // the main thread.
        ResourcesCache resource = resolveResource(packageName);
        StyleAttributeResolver resolver = new StyleAttributeResolver();
        return resolver.resolveAttributesForView(resource, position, viewId);
    }

    private ActivityCache loadActivity(Context context, ComponentName component) {
        // An activity's data is read from the resources of its own package.
        ResourcesCache resource = resolveResource(component.getPackageName());
        AppInfoFetcher resourceLoader = new AppInfoFetcher();
        return resourceLoader.fetchActivity(context, resource, component);
    }

    private Single<ActivityCache> loadActivityTask(Context context, ComponentName component) {
        return schedule(() -> loadActivity(context, component));
    }

    private ApplicationCache loadApplication(Context context, String packageName) {
        AppInfoFetcher resourceLoader = new AppInfoFetcher();
        return resourceLoader.fetchPackage(context, resolveResource(packageName));
    }

    private Single<ApplicationCache> loadApplicationTask(Context context, String packageName) {
        return schedule(() -> loadApplication(context, packageName));
    }

    private LocalizedStringsCache loadLocalizedStrings(String packageName, Integer stringResId) {
        ResourcesCache resource = resolveResource(packageName);
        LocalizedStringsLoader loader = new LocalizedStringsLoader();
        return loader.fetch(resource, stringResId);
    }

    private Single<LocalizedStringsCache> loadLocalizedStringsTask(String packageName, Integer stringResId) {
        return schedule(() -> loadLocalizedStrings(packageName, stringResId));
    }

    private LayoutHierarchyCache loadLayoutHierarchy(String packageName, List<? extends Node> nodes) {
        ResourcesCache resource = resolveResource(packageName);
        LayoutFetcher layoutFetcher = new LayoutFetcher();
        return layoutFetcher.fetchLayouts(resource, nodes);
    }

    private Single<LayoutHierarchyCache> loadLayoutHierarchyTask(String packageName, List<? extends Node> nodes) {
        return schedule(() -> loadLayoutHierarchy(packageName, nodes));
    }

    // Runs the work on the io scheduler, delivers on the main thread and caches the result.
    protected <T> Single<T> schedule(Callable<T> call) {
        // cache() subscribes upstream only once and replays its value or error to every later
        // subscriber, so a cached Single never reloads. A replay of an already finished Single is
        // delivered on the subscribing thread rather than through observeOn.
        return Single.<T>fromCallable(call)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .cache();
    }

    // Blocks until the resources of the package are loaded.
    protected ResourcesCache resolveResource(String packageName) {
        // Must not run on the main thread while the entry is still loading. The resourcesCache
        // Single delivers through the main scheduler, so blockingGet there would wait on itself. A
        // failed resource load is rethrown here and fails the calling task.
        return packageName != null ? resourcesCache.get(packageName).blockingGet() : null;
    }

    @Override
    public void getLayoutHierarchy(String packageName, List<? extends Node> nodes, LayoutHierarchyCache.Listener listener) {
        // A null package is answered synchronously with an empty LayoutHierarchyCache, and nothing
        // is loaded or tracked.
        if (packageName == null) {
            listener.onCache(LayoutHierarchyCache.builder().build());
        } else {
            track(layoutHierarchyCache.get(packageName, nodes), hierarchy -> deliverHierarchy(listener, hierarchy));
        }
    }

    @Override
    public void getLocalizedStrings(String packageName, int stringResId, LocalizedStringsCache.Listener listener) {
        // Same null handling as getLayoutHierarchy, with an empty LocalizedStringsCache.
        if (packageName == null) {
            listener.onCache(LocalizedStringsCache.builder().build());
        } else {
            // The int id is boxed to Integer to form the second cache key.
            track(localizedStringsCache.get(packageName, stringResId), strings -> deliverStrings(listener, strings));
        }
    }

    @Override
    public void getActivityResource(ComponentName component, ActivityCache.Callback listener) {
        // A null component gets an empty ActivityCache without a load.
        if (component == null) {
            listener.onLoaded(ActivityCache.builder().build());
        } else {
            track(activityCache.get(component), resource -> deliverComponent(listener, resource));
        }
    }

    @Override
    public void clear() {
        // Disposing first keeps pending loads from reaching listeners. CompositeDisposable.clear,
        // unlike dispose, leaves the composite usable for later track calls. The emptied caches
        // reload on the next request.
        subscriptions.clear();
        resourcesCache.clear();
        activityCache.clear();
        applicationCache.clear();
        localizedStringsCache.clear();
        layoutHierarchyCache.clear();
    }

    @Override
    public void getResource(String packageName, ResourcesCache.ResourcesListener listener) {
        if (packageName == null) {
            // Unlike the other getters, a null package name is answered with null rather than an
            // empty object.
            listener.onResourcesReady(null);
        } else {
            track(resourcesCache.get(packageName), resource -> deliverResource(listener, resource));
        }
    }

    @Override
    public void getResources(Collection<String> packageNames, ResourcesCache.CacheListener listener) {
        // Each package name resolves through the shared resources cache, and results are keyed
        // by each cache's package name.
        track(Observable.fromIterable(packageNames)
                .flatMapSingle(this::getResourceCache)
                .toMap(ResourceManagerImpl::packageNameOf), map -> deliverResourceMap(listener, map));
    }

    /**
     * Holds the subscription in subscriptions only until the load ends, so clear() can still
     * cancel it and a finished one keeps no listener. A failed load is logged instead of thrown on
     * the main thread.
     */
    private <T> void track(Single<T> task, Consumer<? super T> onLoaded) {
        // A one-element array lets the doFinally lambda refer to the Disposable that subscribe has
        // not returned yet.
        Disposable[] subscription = new Disposable[1];
        subscription[0] = task
                .doFinally(() -> {
                    // When the Single already holds a cached value, subscribe delivers it
                    // synchronously and doFinally runs before subscription[0] is assigned, so it
                    // is still null here.
                    if (subscription[0] != null) {
                        subscriptions.delete(subscription[0]);
                    }
                })
                .subscribe(onLoaded, error -> Logger.d(TAG, "load failed: " + error));
        // In that synchronous case the returned Disposable is already disposed; adding it would
        // leave it in subscriptions with nothing to remove it.
        if (!subscription[0].isDisposed()) {
            subscriptions.add(subscription[0]);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Logger.d(TAG, "setConfiguration");
        // Cached data depends on the locale, so drop it when the locale changes.
        Locale defaultLocale = Locale.getDefault();
        // Only the default locale is compared and the passed Configuration is not read, so other
        // changes such as orientation keep the caches.
        if (!defaultLocale.equals(locale)) {
            locale = defaultLocale;
            clear();
        }
    }

    @Override
    public void getViewStyledAttributes(ViewLayoutPosition position, ResourceId viewId,
                                        SourceAttributesCache.AttributesListener listener) {
        if (position == null) {
            listener.onAttributesChanged(SourceAttributesCache.builder().build());
        } else {
            // Mapping null to ResourceId.NONE gives every request a non-null key, so all null-id
            // requests for one position share an entry.
            ResourceId vid = viewId == null ? ResourceId.NONE : viewId;
            track(viewStyledAttributesCache.get(position, vid), sourceAttributes -> deliverStyles(listener, sourceAttributes));
        }
    }
}
