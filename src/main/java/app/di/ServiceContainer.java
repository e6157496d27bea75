/*
 * Builds and hands out the app's shared services, each behind a Supplier whose createValue
 * constructs it from the application context. Each service getter calls get on the matching
 * supplier. A createValue may in turn call other getters or suppliers, so asking for one service
 * can build a chain: getStateRepo, for example, may first build the billing client and the
 * dependencies. Every preference-backed store is created fresh inside a createValue rather than
 * kept in a field.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.assistant.unlock.BootTimeReset;
import app.assistant.unlock.PageController;
import app.assistant.unlock.PageControllerImpl;
import app.boot.SystemBootListener;
import attribute.AttributeManager;
import attribute.AttributeSelector;
import app.billing.BillingClient;
import app.billing.BillingRequestFactory;
import app.cache.Cache;
import app.cache.CacheStore;
import app.cache2.LazySupplier;
import app.cache2.SoftCachedSupplier;
import app.cache2.Supplier;
import app.cache2.WeakCachedSupplier;
import app.install.CacheConfig;
import app.install.InstallDateCache;
import installdate.InstallDateProvider;
import app.intro.IntroRepo;
import app.intro.IntroRepoImpl;
import app.license2.LicenseManager;
import app.license2.SystemBootHandler;
import app.prefs.AssistantPagesStore;
import app.prefs.ImportantAttributesPrefs;
import app.prefs.IntroPrefs;
import app.prefs.LicensePrefs;
import app.prefs.OverlaySettingsStore;
import app.prefs.SummonMethodPrefs;
import app.resources.ResourceManager;
import app.resources.ResourceManagerImpl;
import app.navigation.NavigationController;
import app.navigation.VirtualButtonSettings;
import app.window.WindowEvent;
import presenter.PresenterWrapper;
import display.PresenterImpl;
import observer.WindowObserver;

public class ServiceContainer
{
	Application application;

	Context context;

	Supplier<BillingClient> pageRepoProvider;

	Supplier<LicenseManager> licenseProvider;

	Supplier<SystemBootHandler> rulesProvider;

	Supplier<PageController> assistantPagesProvider;

	Supplier<AttributeSelector> overlayProvider;

	Supplier<SystemBootListener> assistantRepoProvider;

	Supplier<PresenterWrapper> presenterWrapperProvider;

	Supplier<WindowEvent> windowEventProvider;

	Supplier<AppDependencies> dependenciesProvider;

	Supplier<IntroRepo> introRepoProvider;

	Supplier<VirtualButtonSettings> virtualButtonSettingsProvider;

	Supplier<ResourceManager> resourceManagerProvider;

	Supplier<CacheStore> cacheStoreProvider;

	Supplier<Cache> cacheProvider;

	public ServiceContainer(Application application)
	{
		this.application = application;
		// Suppliers capture the application context rather than an activity, so services built
		// later are not tied to any screen.
		this.context = application.getApplicationContext();

		pageRepoProvider = new LazySupplier<>()
		{
			@Override
			protected BillingClient createValue()
			{
				return new BillingRequestFactory(context);
			}
		};

		licenseProvider = new LazySupplier<>()
		{
			@Override
			protected LicenseManager createValue()
			{
				// The LicensePrefs made here and the one made in rulesProvider are separate
				// objects over the same "license" preferences file, so values written through one
				// are read back through the other.
				return new LicenseManager(context, new LicensePrefs(context), new InstallDateCache(new InstallDateProvider(context)), getLicenseRepo(), getDependencies());
			}
		};

		rulesProvider = new WeakCachedSupplier<>()
		{
			@Override
			protected SystemBootHandler createValue()
			{
				return new SystemBootHandler(new LicensePrefs(context));
			}
		};

		assistantPagesProvider = new LazySupplier<>()
		{
			@Override
			protected PageController createValue()
			{
				// overlayProvider is read when createValue runs, not when this supplier is built,
				// so it works although the field is assigned further down; a get on this supplier
				// before that assignment would find it null.
				return new PageControllerImpl(new AssistantPagesStore(context), getStateRepo(), getDependencies(), overlayProvider.get());
			}
		};

		overlayProvider = new LazySupplier<>()
		{
			@Override
			protected AttributeSelector createValue()
			{
				return new AttributeManager(new ImportantAttributesPrefs(context));
			}
		};

		assistantRepoProvider = new WeakCachedSupplier<>()
		{
			@Override
			protected SystemBootListener createValue()
			{
				// BootTimeReset gets its own AssistantPagesStore, and it works on the same "pages"
				// preferences file as PageControllerImpl.
				return new BootTimeReset(new AssistantPagesStore(context));
			}
		};

		presenterWrapperProvider = new WeakCachedSupplier<>()
		{
			@Override
			protected PresenterWrapper createValue()
			{
				return new PresenterWrapper(new PresenterImpl(context), new WindowObserver(context));
			}
		};

		windowEventProvider = new LazySupplier<>()
		{
			@Override
			protected WindowEvent createValue()
			{
				return new WindowEvent(new OverlaySettingsStore(context));
			}
		};

		dependenciesProvider = new LazySupplier<>()
		{
			@Override
			protected AppDependencies createValue()
			{
				// CacheConfig is the one object that supplies both the unlock period and the
				// license policy that AppDependencies combines.
				return new CacheConfig();
			}
		};

		introRepoProvider = new LazySupplier<>()
		{
			@Override
			protected IntroRepo createValue()
			{
				return new IntroRepoImpl(new IntroPrefs(context));
			}
		};

		virtualButtonSettingsProvider = new SoftCachedSupplier<>()
		{
			@Override
			protected VirtualButtonSettings createValue()
			{
				// This builds the cache store, cache and presenter wrapper if needed. Because
				// this supplier is soft-cached, a rebuilt instance can receive newer cache or
				// presenter wrapper objects than an earlier one.
				return new NavigationController(context, new SummonMethodPrefs(context), cacheStoreProvider.get(), cacheProvider.get(), presenterWrapperProvider.get());
			}
		};

		resourceManagerProvider = new SoftCachedSupplier<>()
		{
			@Override
			protected ResourceManager createValue()
			{
				return new ResourceManagerImpl(context);
			}
		};

		// cacheStoreProvider and cacheProvider are assigned after virtualButtonSettingsProvider,
		// which reads them only when its createValue runs; this constructor itself calls no get,
		// so both are set by then.
		cacheStoreProvider = new LazySupplier<>()
		{
			@Override
			protected CacheStore createValue()
			{
				return new CacheStore(context);
			}
		};

		cacheProvider = new SoftCachedSupplier<>()
		{
			@Override
			protected Cache createValue()
			{
				return new Cache(context);
			}
		};
	}

	public Application getApplication()
	{
		return application;
	}

	public SystemBootListener getAssistantRepo()
	{
		return assistantRepoProvider.get();
	}

	public PageController getPagesRepo()
	{
		return assistantPagesProvider.get();
	}

	public WindowEvent getWindowEvent()
	{
		return windowEventProvider.get();
	}

	/**
	 * Returns the billing client held by pageRepoProvider; the LicenseManager supplier calls this
	 * while building.
	 */
	public BillingClient getLicenseRepo()
	{
		return pageRepoProvider.get();
	}

	public AppDependencies getDependencies()
	{
		return dependenciesProvider.get();
	}

	public IntroRepo getIntroRepo()
	{
		return introRepoProvider.get();
	}

	public SystemBootHandler getRulesStore()
	{
		return rulesProvider.get();
	}

	/**
	 * This LicenseManager is what AppComponent exposes as getSyncService and refreshes when a
	 * presenter is shown.
	 */
	public LicenseManager getStateRepo()
	{
		return licenseProvider.get();
	}

	public ResourceManager getResourceManager()
	{
		return resourceManagerProvider.get();
	}

	public PresenterWrapper getPresenterWrapper()
	{
		return presenterWrapperProvider.get();
	}

	public VirtualButtonSettings getVirtualButtonSettings()
	{
		return virtualButtonSettingsProvider.get();
	}

	public CacheStore getCacheStore()
	{
		return cacheStoreProvider.get();
	}

	public Cache getCache()
	{
		return cacheProvider.get();
	}

}
