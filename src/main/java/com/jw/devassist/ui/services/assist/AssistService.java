/*
 * Voice interaction service used as the device assistant. It binds a local binder for its own
 * start-session action and otherwise defers to the framework. It records when the system reports
 * it ready. When started with the start-session action while ready, it opens an assist session
 * that requests assist data and a screenshot. If it is not ready and the presenter wrapper reports
 * the feature disabled, it shows a toast instead.
 */
package com.jw.devassist.ui.services.assist;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.service.voice.VoiceInteractionService;
import android.service.voice.VoiceInteractionSession;
import android.widget.Toast;

import app.di.AppComponent;

import com.google.firebase.FirebaseApp;

public class AssistService extends VoiceInteractionService {

    /**
     * Set true in onReady and never reset here. onStartCommand only shows a session when it is
     * true.
     */
    private boolean ready;

    private final IBinder binder = new LocalBinder();

    public static Intent createStartSessionIntent(Context context) {
        // The application context is used for the intent, and the action string matches the one
        // checked in onBind and onStartCommand.
        final Intent intent = new Intent(context.getApplicationContext(), AssistService.class);
        intent.setAction("com.jw.devassist.AssistService.startSession");
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only this action gets the local binder. Any other bind, including the framework's own,
        // goes to VoiceInteractionService's binder.
        if ("com.jw.devassist.AssistService.startSession".equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised here with this service as the context when the service is
        // created.
        FirebaseApp.initializeApp(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        ready = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.jw.devassist.AssistService.startSession".equals(intent.getAction())) {
            if (ready) {
                // The flags request both the assist structure and a screenshot, which reach
                // AssistSession.onHandleAssist and onHandleScreenshot.
                showSession(null, VoiceInteractionSession.SHOW_WITH_ASSIST | VoiceInteractionSession.SHOW_WITH_SCREENSHOT);
            } else if (!AppComponent.get().getPresenterWrapper().isEnabled()) {
                // Докладываем что Developer Assistant не является ассистентом по умолчанию
                Toast.makeText(this, "Developer Assistant is not a default assistant anymore.", Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass decides the restart behaviour for every start, whether a session was
        // shown or not.
        return super.onStartCommand(intent, flags, startId);
    }

    public class LocalBinder extends Binder { }
}
