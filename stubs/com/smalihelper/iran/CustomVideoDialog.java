// Stand-in for a third-party promotional video dialog: shows nothing and calls no server.
package com.smalihelper.iran;

import android.app.Activity;

public class CustomVideoDialog {

    public static void showVideoDialog(Activity activity) {
    }
}
