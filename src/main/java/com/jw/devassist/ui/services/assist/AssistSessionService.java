/*
 * The framework calls onNewSession for each assist session, and every call returns a fresh
 * AssistSession bound to this service's context.
 */
package com.jw.devassist.ui.services.assist;

import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.service.voice.VoiceInteractionSessionService;

public class AssistSessionService extends VoiceInteractionSessionService {

    @Override
    public VoiceInteractionSession onNewSession(Bundle bundle) {
        return new AssistSession(this);
    }
}
