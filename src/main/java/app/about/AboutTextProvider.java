package app.about;

import android.content.Context;
import android.os.Build;

import com.jw.devassist.R;

import java.util.Locale;

import app.util.StringUtils;

public class AboutTextProvider {
    private final Context context;

    public AboutTextProvider(Context context) {
        this.context = context;
    }

    public String getCopyrightYear() {
        return context.getString(R.string.app_copyright, "2023");
    }

    public String getVersionName() {
        return context.getString(R.string.app_version, "1.2.2");
    }

    public String getSupportSubject() {
        return context.getString(R.string.app_name) + " support request";
    }

    public String getDiagnosticInfo() {
        boolean hasBuildVariant = StringUtils.isNotEmpty("release");
        String device = "";
        String buildVariant = hasBuildVariant ? "r".toUpperCase(Locale.US) + "elease" : "";

        String appName = context.getString(R.string.app_name);
        if (StringUtils.isNotEmpty(buildVariant))
            appName += " (" + "r".toUpperCase(Locale.US) + "elease)";

        String manufacturer = Build.MANUFACTURER;
        if (StringUtils.isNotEmpty(manufacturer))
            device = manufacturer.substring(0, 1).toUpperCase(Locale.US) + manufacturer.substring(1);

        String model = Build.MODEL;
        if (StringUtils.isNotEmpty(model)) {
            // The separating space is added only when a manufacturer came first, so a model alone
            // has no leading blank.
            if (StringUtils.isNotEmpty(device))
                device += " ";
            device += model;
        }

        String os = Build.VERSION.RELEASE;
        // An empty release string still gives "Android". The API level is always appended, for
        // example "Android 13 (API 33)".
        if (StringUtils.isNotEmpty(os))
            os = "Android " + os;
        else
            os = "Android";

        os += " (API " + Integer.toString(Build.VERSION.SDK_INT) + ")";

        String text = "\n" +
                "\n" +
                "\n" +
                "Diagnostic data: \n" +
                "App: " + appName + "\n" +
                "Version: 1.2.2 build: 2002001022\n" +
                "Device: " +device + "\n" +
                "OS: " + os;

        return text;
    }
}
