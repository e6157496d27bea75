package com.jw.devassist.ui.screens.assistant.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import overlay.PresenterContainer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssistantNoScreenDataPresenterTest {

    @Test
    public void itsButtonClosesThePageAndOpensAssistSettingsOnceTheAssistantIsHidden() {
        Application app = RuntimeEnvironment.getApplication();
        PresenterContainer container = new PresenterContainer(
                new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), null);
        List<Runnable> afterHide = new ArrayList<>();
        AssistantNoScreenDataPresenter page = new AssistantNoScreenDataPresenter(container, afterHide::add);
        container.show(page);
        assertTrue(container.isAttached(page));

        page.getView().findViewById(R.id.open_assist_settings_button).performClick();

        assertFalse(container.isAttached(page));
        assertNull(shadowOf(app).getNextStartedActivity());
        afterHide.get(0).run();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
