/*
 * Drives the app under Robolectric from JVM system properties and records what each screen it
 * reaches shows. start() first sets up shared state: the billing client's static product list, the
 * saved license status and the intro flag. Only then does it either hand over to session() or
 * build activities one after another, following each one's next started intent. Both paths end in
 * show(), which prints the visible texts of a view tree depth-first and, when the view has a size,
 * draws it into a PNG under target/start.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.di.AppComponent;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.license2.LicenseType;
import app.prefs.LicensePrefs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The host's start: the application is created from the manifest, the activity named by
 * -Dstart (MainActivity when absent) is launched with the string extras of -Dstart.extras
 * (key=value,...), and each screen it leads to is shown in turn: its texts are printed and a
 * picture of it is saved as target/start/NAME.png.
 *
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart=CLASS [-Dstart.extras=k=v,...]
 *
 * -Dstart.intent=CLASS#METHOD takes the intent from the app's own static METHOD(Context) instead
 * (e.g. MainActivity#createLicenseIntent); -Dstart.introDone=true starts as after an earlier run
 * that finished the intro; -Dstart.expired=true as after the trial ran out; -Dstart.store=true
 * has the billing stand-in offer the app's permanent license. A finishing activity's
 * empty window is not pictured.
 *
 * With -Dstart=session the system summons the assistant over a screen of the app
 * -Dstart.app (com.example.notes, com.jw.devassist, or none for a screen that could not be read; see
 * Sessions), and a person then takes the steps of -Dstart.do, each shown in turn:
 * click:TEXT_OR_ID_NAME, page:TITLE, tap:title|button1 (a view of the inspected screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // These preparations come before the session branch, so they hold for the assistant
        // session and the activity chain alike.
        if (Boolean.getBoolean("start.store"))
            offerPermanentLicence();
        if (Boolean.getBoolean("start.expired")) {
            // As after the trial ran out: the store was asked just now and found no license.
            LicensePrefs licence = new LicensePrefs(RuntimeEnvironment.getApplication());
            licence.saveStatus(new LicenseStatus(LicenseType.Expired));
            licence.setLastRefreshTime(SystemClock.elapsedRealtime());
        }
        if ("session".equals(System.getProperty("start"))) {
            session();
            return;
        }
        // An unknown class makes Class.forName throw; the intent built here is wholly replaced
        // when start.intent is set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("start", "com.jw.devassist.ui.screens.main.MainActivity")));
        String factory = System.getProperty("start.intent");
        if (factory != null) {
            // The text before '#' must be a fully qualified class, and the method must be static,
            // as invoke gets null, and take one Context. Without a '#', indexOf gives -1 and
            // substring(0, -1) throws.
            int hash = factory.indexOf('#');
            intent = (Intent) Class.forName(factory.substring(0, hash)).getMethod(factory.substring(hash + 1), Context.class)
                    .invoke(null, RuntimeEnvironment.getApplication());
        }
        // This is marked before any activity is built, so the flag is already stored when the
        // first screen is created.
        if (Boolean.getBoolean("start.introDone"))
            AppComponent.get().getIntroRepo().markIntroDone();
        String extras = System.getProperty("start.extras", "");
        // Only the first '=' splits a pair: "b=x=y" gives b the string "x=y". An empty pair, as
        // the empty default gives, and a keyless "=v" have eq of 0 or less and are skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // Follows the screens the app opens by itself, e.g. the intro before the main screen.
        for (int screens = 0; intent != null && screens < 3; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what setup() left posted on the main looper, so delayed view work and callbacks
            // are done before the screen is printed and drawn.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
            // Takes the next intent this activity started, if any; only one started intent per
            // screen is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** The store offers the app's permanent license, as its maker registered it there. */
    public static void offerPermanentLicence() throws Exception {
        // The private static field is read by reflection, hence get(null); renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        Field sku = LicenseManager.class.getDeclaredField("permanentSku");
        sku.setAccessible(true);
        // The price is given in micros: 9.99 × 1,000,000 = 9,990,000. The empty purchase list
        // offers the license without owning it, and configure replaces whatever the static store
        // held before.
        BillingClient.configure(Collections.singletonList(new ProductDetails((String) sku.get(null), "inapp",
                "Permanent licence", "All pages, for good",
                new ProductDetails.OneTimePurchaseOfferDetails("9.99 EUR", 9_990_000, "EUR"), null)),
                Collections.emptyList());
    }

    private static void session() throws Exception {
        String app = System.getProperty("start.app", Sessions.NOTES);
        Activity screen = "none".equals(app) ? null : Sessions.screen(app);
        VoiceInteractionSession session = Sessions.open(screen, app);
        show("AssistSession", "AssistSession over " + app, Sessions.panel(session));
        int step = 0;
        // With no start.do, the split gives one empty action, which has no colon and is skipped
        // like any entry without one; an unknown verb before the colon throws.
        for (String action : System.getProperty("start.do", "").split(",")) {
            int colon = action.indexOf(':');
            if (colon < 0)
                continue;
            // Everything after the first colon is the target, so "click:a:b" clicks "a:b".
            String what = action.substring(colon + 1);
            switch (action.substring(0, colon)) {
                case "click":
                    Sessions.click(session, what);
                    break;
                case "page":
                    Sessions.page(session, what);
                    break;
                case "tap":
                    // Any target other than exactly "title" taps button1.
                    Sessions.tap(session, screen, what.equals("title") ? android.R.id.title : android.R.id.button1);
                    break;
                default:
                    throw new IllegalArgumentException(action);
            }
            // ++step numbers the pictures from 1, as AssistSession-1, after each step has run.
            show("AssistSession-" + ++step, action, Sessions.panel(session));
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        // A finishing activity gets only its header line: its texts are skipped as well as its
        // picture.
        if (!activity.isFinishing())
            show(activity.getClass().getSimpleName(), null, activity.getWindow().getDecorView());
    }

    private static void show(String name, String title, View root) throws Exception {
        if (title != null)
            System.out.println("== " + title);
        // Texts are printed even when the view has no size and so gives no picture.
        printTexts(root);
        File dir = new File("target/start");
        dir.mkdirs();
        // A zero width or height is skipped, because Bitmap.createBitmap rejects it with
        // IllegalArgumentException.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Pictures are named by the activity's simple name, so a class reached twice
            // overwrites its earlier picture.
            File png = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getPath());
        }
    }

    /** The texts shown: a view out of sight, such as a pager's page beside the current, shows none. */
    private static void printTexts(View view) {
        // A hidden view, or one clipped wholly out of sight, returns before its children, so
        // nothing below it is printed either.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
            return;
        // Buttons and other TextView subclasses print here too; empty texts are left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0)
                System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                printTexts(group.getChildAt(i));
        }
    }
}
