/*
 * Holds the single process-wide entry point to the app's services. create builds it once around a
 * ServiceContainer, and get hands it out afterwards, throwing an Error if create has not run yet.
 * Every getter just asks the container, so how each service is built and kept is decided there,
 * not here. As a PresenterListener it calls refreshIfStale on the license manager whenever a
 * presenter is shown, and it forwards configuration changes to the resource manager.
 */
package app.di;

import android.content.res.Configuration;

import app.assistant.unlock.PageController;
import app.boot.SystemBootListener;
import app.cache.Cache;
import app.cache.CacheStore;
import app.intro.IntroRepo;
import app.license2.LicenseManager;
import app.license2.SystemBootHandler;
import app.resources.ResourceManager;
import app.navigation.VirtualButtonSettings;
import overlay.PresenterListener;
import ui.overlay.Presenter;
import presenter.PresenterWrapper;
import app.window.WindowEvent;

public class AppComponent implements PresenterListener
{
	private static AppComponent instance;

	private final ServiceContainer container;

	/**
	 * Callbacks are registered only once, because this private constructor is reached only through
	 * create, which refuses a second instance.
	 */
	private AppComponent(final ServiceContainer container)
	{
		this.container = container;

		container.getApplication().registerActivityLifecycleCallbacks(new AppComponentCallbacks(this));
	}

	public static AppComponent create(final ServiceContainer container)
	{
		// A second call throws instead of replacing the instance, so code already holding the
		// first instance never ends up behind a different container.
		if(instance != null)
		{
			throw new Error("Instance has been created already");
		}
		else
		{
			instance = new AppComponent(container);
		}

		return instance;
	}

	public static AppComponent get()
	{
		if(instance == null)
		{
			throw new Error("Instance wasn't initialized yet, call create in Application.onCreate");
		}

		return instance;
	}

	@Override
	public void onShow(Presenter presenter)
	{
		getSyncService().refreshIfStale();
	}

	@Override
	public void onHide(Presenter presenter)
	{
		// Intentionally Empty
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		getResourceManager().onConfigurationChanged(newConfig);
	}

	public SystemBootListener getAssistantPageRepo()
	{
		return container.getAssistantRepo();
	}

	public PageController getOverlayRepo()
	{
		return container.getPagesRepo();
	}

	public WindowEvent getWindowEvent()
	{
		return container.getWindowEvent();
	}

	public IntroRepo getIntroRepo()
	{
		return container.getIntroRepo();
	}

	public SystemBootHandler getRulesRepo()
	{
		return container.getRulesStore();
	}

	public LicenseManager getSyncService()
	{
		return container.getStateRepo();
	}

	public ResourceManager getResourceManager()
	{
		return container.getResourceManager();
	}

	public PresenterWrapper getPresenterWrapper()
	{
		return container.getPresenterWrapper();
	}

	public VirtualButtonSettings getVirtualButtonSettings()
	{
		return container.getVirtualButtonSettings();
	}

	public CacheStore getCacheStore()
	{
		return container.getCacheStore();
	}

	public Cache getCache()
	{
		return container.getCache();
	}
}
