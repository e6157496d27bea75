package app.accessibility.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.DefaultWindow;
import app.prefs.OverlaySettingsStore;
import app.window.WindowEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AssistStructureParserTest {

    @Test
    public void theScreensViewsBecomeAWindowThatFollowsTheShowRule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setId(android.R.id.title);
        title.setText("Inbox");
        Button compose = new Button(activity);
        compose.setId(android.R.id.button1);
        compose.setText("Compose");
        compose.setSelected(true);
        screen.addView(title);
        screen.addView(compose);
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        DefaultWindow window = new DefaultWindow(activity,
                new AssistStructureParser(new AssistStructure(activity, false, 0)));
        AccessibilityNode button = null;
        for (AccessibilityNode node : window.getSourceNodes()) {
            if (node.getId() == android.R.id.button1) {
                button = node;
            }
        }
        assertEquals("Compose", button.getText().toString());
        assertEquals("android:id/button1", button.getViewIdResourceName());
        int[] at = new int[2];
        compose.getLocationOnScreen(at);
        assertTrue(button.getBounds().contains(at[0] + 1, at[1] + 1));
        assertTrue(window.isActive());
        assertTrue(window.isVisibleNode(button));

        WindowEvent settings = new WindowEvent(new OverlaySettingsStore(RuntimeEnvironment.getApplication()));
        settings.addWindow(window);
        settings.setShowRules(Collections.singleton(ViewStateRules.ruleFor(ViewStateRules.Name.Focused)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isVisibleNode(button));
        settings.setShowRules(Collections.singleton(ViewStateRules.ruleFor(ViewStateRules.Name.Selected)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(button), window.getVisibleNodes());

        assertFalse(new DefaultWindow(activity, new AssistStructureParser(null)).isActive());
    }
}
