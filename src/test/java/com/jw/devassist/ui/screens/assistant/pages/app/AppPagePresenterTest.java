package com.jw.devassist.ui.screens.assistant.pages.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.text.TextPropertyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import app.accessibility.tree.Window;
import app.cache3.ActivityCache;
import app.cache3.AppInfoFetcher;
import app.resources.ResourceManager;
import resources.cache.ResourcesFetcher;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPagePresenterTest {

    @Test
    public void showsLabelVersionAndTopActivityOfTheInspectedApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "2.5.1";
        info.versionCode = 251;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = info.packageName;
        activity.name = "com.example.notes.edit.EditActivity";
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName top = new ComponentName(info.packageName, activity.name);

        // The activity lookup the resource manager makes: the package's resources, then its info.
        ResourceManager resources = (ResourceManager) Proxy.newProxyInstance(ResourceManager.class.getClassLoader(),
                new Class<?>[]{ResourceManager.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getActivityResource")) {
                        ComponentName component = (ComponentName) args[0];
                        ((ActivityCache.Callback) args[1]).onLoaded(new AppInfoFetcher().fetchActivity(app,
                                new ResourcesFetcher(app).fetchResources(component.getPackageName()), component));
                    }
                    return null;
                });
        Window window = (Window) Proxy.newProxyInstance(Window.class.getClassLoader(), new Class<?>[]{Window.class},
                (proxy, m, args) -> m.getName().equals("getComponentName") ? top : null);

        AppPagePresenter page = new AppPagePresenter(app, resources, Runnable::run);
        page.setViewHierarchy(window);

        assertEquals("Notes", text(page, R.id.app_label));
        assertEquals("2.5.1", text(page, R.id.version_name));
        assertEquals("251", text(page, R.id.version_code));
        assertEquals("EditActivity", ((TextPropertyView) page.getView().findViewById(R.id.top_activity_class)).getPropertyValue().toString());
    }

    private static String text(AppPagePresenter page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }
}
