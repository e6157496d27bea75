/*
 * Starts VirtualButtonService and checks that it goes foreground with a notification. It then taps
 * the service's overlay button with a down and an up event. The tap is expected to start
 * AssistService with the start-session action.
 */
package com.jw.devassist.ui.services.virtualbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jw.devassist.ui.services.assist.AssistService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VirtualButtonServiceTest {

    @Test
    public void startShowsNotificationAndTapStartsAssistSession() {
        // startCommand(0, 1) passes no flags and start id 1.
        VirtualButtonService service = Robolectric.buildService(VirtualButtonService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        View button = service.overlayView.getView();
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point (10, 10), 50 ms apart and sharing the down time now, make
        // a short tap with no movement.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AssistService.class.getName(), started.getComponent().getClassName());
        // The action is compared with the one that AssistService.createStartSessionIntent builds,
        // so the test follows whatever that method sets.
        assertEquals(AssistService.createStartSessionIntent(app).getAction(), started.getAction());
    }
}
