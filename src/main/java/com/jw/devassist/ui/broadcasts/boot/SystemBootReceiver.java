/*
 * Broadcast receiver that, after the device boots, tells the rules repository and then the
 * assistant page repository to handle the boot; any other action is only logged as a warning.
 */
package com.jw.devassist.ui.broadcasts.boot;

import app.di.AppComponent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jw.base.utils.log.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SystemBootReceiver extends BroadcastReceiver {

    private static final String TAG = SystemBootReceiver.class.getSimpleName();

    /**
     * Accepts both the standard boot-completed action and the quick-boot power-on action, so
     * either broadcast runs the same handling.
     */
    private static final Set<String> BOOT_ACTIONS = new HashSet<>(Arrays.asList(
        Intent.ACTION_BOOT_COMPLETED,
        "android.intent.action.QUICKBOOT_POWERON"
    ));

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(TAG, "onReceive");
        // A null action is not in the set, so it falls through to the warning.
        if (BOOT_ACTIONS.contains(intent.getAction())) {
            AppComponent.get().getRulesRepo().handleSystemBoot();
            AppComponent.get().getAssistantPageRepo().handleSystemBoot();
        } else {
            Logger.w(TAG, "onReceive: Invalid invocation of the system boot broadcast, unrecognised action: " + intent.getAction());
        }
    }
}
