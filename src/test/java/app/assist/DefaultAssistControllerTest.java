package app.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.assistant.AssistSettings;
import app.navigation.NavigationMode;
import app.navigation.VirtualButtonSettings;

/** The assist page's states follow the device's assistant setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultAssistControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void setAssistant(String component) {
        Settings.Secure.putString(context.getContentResolver(), "assistant", component);
    }

    @Test
    public void statesFollowTheAssistantSettingAndAskAgainWhenNotChosen() {
        setAssistant("com.other.app/.Assistant");
        List<Object> events = new ArrayList<>();
        DefaultAssistController controller = new DefaultAssistController(new AssistSettings(context), new VirtualButtonSettings() {
            public boolean enabled() { return false; }
            public Point buttonSize() { return new Point(); }
            public NavigationMode navigationMode() { return NavigationMode.AndroidGestures; }
            public void updateState(boolean enabled, Point size) { }
        });
        controller.addListener(new AssistStateListener() {
            public void onStateChanged(AssistState state) { events.add(state); }
            public void onNotSetDialogRequested() { events.add("notSet"); }
        });
        assertEquals(AssistState.ServiceIsDisabled, controller.getState());

        // the user opens the system settings and comes back without choosing this app
        controller.showEnableInstructions();
        controller.onSystemSettingsOpened();
        controller.updateState();
        controller.verifyAssistantSelection();
        assertEquals(AssistState.UserGoingToEnableService, controller.getState());
        // summon help is only for a set assistant
        controller.showSummonAlternatives();
        assertEquals(AssistState.UserGoingToEnableService, controller.getState());

        // then chooses it
        setAssistant(context.getPackageName() + "/com.jw.devassist.ui.services.assist.AssistService");
        controller.updateState();
        controller.showSummonAlternatives();
        assertTrue(controller.handleBack());
        assertFalse(controller.handleBack());
        assertEquals(List.of(AssistState.UserGoingToEnableService, "notSet", AssistState.ServiceIsEnabled,
                AssistState.SummonAlternatives, AssistState.ServiceIsEnabled), events);
    }
}
