/*
 * Helpers that the tests call in order. screen builds the inspected activity, installing Notes
 * first when asked. open creates a session through AssistSessionService, shows it and hands it the
 * screen's AssistStructure. panel returns the session window's decor view, on which click, page
 * and tap act. Every action ends with idle, which advances the main looper and also sleeps in real
 * time so worker threads can deliver their results; hand may be called again after a new show.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import androidx.viewpager.widget.ViewPager;

import com.jw.devassist.R;
import com.jw.devassist.ui.services.assist.AssistSessionService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The system's and the person's part of an assist session, as the host plays them. The inspected
 * screen is a column, at its foot, of a title ("Inbox", android:id/title) and a button ("Done", android:id/button1)
 * shown by an activity of an app installed in the host, "Notes" 2.5.1 (com.example.notes), which has no
 * resources of its own, or of this app (com.jw.devassist), whose "Done" string comes in many locales.
 * The session service makes the app's session, which is created, shown and handed the screen's
 * AssistStructure as the platform does; taps, clicks and page swipes go through the panel's views.
 */
public final class Sessions {

    /**
     * Package name of the installed Notes app; screen and hand treat it apart from every other
     * package.
     */
    public static final String NOTES = "com.example.notes";

    private Sessions() {
    }

    /** The inspected screen, shown by an activity of the given package. */
    public static Activity screen(String packageName) {
        // Only Notes is installed here; any other name, such as this app's own package, is
        // expected to be present already.
        if (NOTES.equals(packageName)) {
            installNotes();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Below the panel's toolbox, which opens over the top half.
        column.setGravity(Gravity.BOTTOM);
        TextView title = new TextView(activity);
        title.setId(android.R.id.title);
        title.setText("Inbox");
        Button ok = new Button(activity);
        ok.setId(android.R.id.button1);
        // The button's text comes from this app's resource, so a structure taken from this app can
        // trace it to abc_action_mode_done; the title's text has no resource.
        ok.setText(R.string.abc_action_mode_done);
        // A raised button in a raised column, as a card's button is.
        column.setElevation(4);
        ok.setElevation(2);
        column.addView(title);
        column.addView(ok);
        activity.setContentView(column);
        // Idling runs the first layout pass, so the views have sizes and locations before a
        // structure or a tap reads them.
        idle();
        return activity;
    }

    private static void installNotes() {
        PackageInfo info = new PackageInfo();
        info.packageName = NOTES;
        info.versionName = "2.5.1";
        // versionCode 251 matches versionName 2.5.1.
        info.versionCode = 251;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = NOTES;
        // nonLocalizedLabel gives the label "Notes" without any resource, since the package has
        // none.
        info.applicationInfo.nonLocalizedLabel = "Notes";
        ActivityInfo inbox = new ActivityInfo();
        inbox.packageName = NOTES;
        inbox.name = NOTES + ".InboxActivity";
        inbox.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{inbox};
        // Installing makes the package and its inbox activity known to the shadow package manager,
        // so lookups by package name find its label and version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Opens a session over the screen, shown by the given package; a null screen hands the session no
     * structure, as when the system could not read the screen.
     */
    public static VoiceInteractionSession open(Activity screen, String packageName) {
        // onNewSession builds the app's session, the shadow then simulates the session's creation,
        // and show opens the window before the structure arrives, in the platform's order.
        VoiceInteractionSession session = Robolectric.buildService(AssistSessionService.class).create().get()
                .onNewSession(new Bundle());
        shadowOf(session).create();
        session.show(new Bundle(), 0);
        hand(session, screen, packageName);
        return session;
    }

    /** The system hands the shown session the screen's structure (none for a null screen). */
    public static void hand(VoiceInteractionSession session, Activity screen, String packageName) {
        AssistStructure structure = null;
        if (screen != null) {
            structure = new AssistStructure(screen, false, 0);
            // The system names the activity the structure comes from: Notes' inbox, or this app's main screen.
            structure.setActivityComponent(new ComponentName(packageName, NOTES.equals(packageName)
                    ? NOTES + ".InboxActivity" : "com.jw.devassist.ui.screens.main.MainActivity"));
        }
        // The null last argument hands no AssistContent, only the structure.
        session.onHandleAssist(new Bundle(), structure, null);
        idle();
    }

    public static View panel(VoiceInteractionSession session) {
        // The session's window is a dialog, and its decor view is the root of everything the
        // session shows.
        return session.getWindow().getWindow().getDecorView();
    }

    /** Clicks the first shown view with the given text, or with the id of that entry name. */
    public static void click(VoiceInteractionSession session, String textOrId) {
        View root = panel(session);
        // Text is searched first; only when no shown view carries that text is the string taken as
        // an id entry name in the panel context's package.
        View view = find(root, textOrId);
        if (view == null) {
            // getIdentifier returns 0 for an unknown name, which leaves view null and leads to the
            // throw.
            int id = root.getResources().getIdentifier(textOrId, "id", root.getContext().getPackageName());
            view = id != 0 ? root.findViewById(id) : null;
        }
        if (view == null)
            throw new IllegalArgumentException("nothing shown as " + textOrId);
        // A text in a row is pressed through the row.
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        // For example, "Start!" found in a non-clickable TextView inside a clickable row makes the
        // loop above climb to the row, which is then clicked; if nothing is clickable, the top
        // view is clicked.
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A hidden or gone view hides its whole subtree, so text on an unshown page is never
        // found.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // contentEquals compares the characters of any CharSequence, so a styled text still
        // matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first in child order, so the first match in that order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The texts of the shown views under the view, one after another. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // A TextView ends the descent and gives its own text; texts are joined with no separator,
        // so the screen's column yields "InboxDone".
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Swipes the panel's pager, a page at a time, to the page with the given title. */
    public static void page(VoiceInteractionSession session, String title) {
        ViewPager pager = panel(session).findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Titles are compared by their characters, and the first page with that title is the
            // target.
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                while (pager.getCurrentItem() != i) {
                    // Each step moves to a neighbour without smooth scrolling and idles before the
                    // next one, so going from page 0 to page 2 passes through page 1.
                    pager.setCurrentItem(pager.getCurrentItem() + (i > pager.getCurrentItem() ? 1 : -1), false);
                    idle();
                }
                return;
            }
        }
        // An unknown title throws, and the pager stays where it was, since it moves only once a
        // title matches.
        throw new IllegalArgumentException("no page " + title);
    }

    /** Taps the panel over the middle of the inspected screen's view with the given id. */
    public static void tap(VoiceInteractionSession session, Activity screen, int id) {
        View target = screen.findViewById(id);
        int[] at = new int[2];
        // The screen view's on-screen position is also used for the panel, which lies over the
        // screen; a view at (0, 800) that is 640 wide and 48 high is tapped at (320, 824).
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View root = panel(session);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time and one point, so the panel sees a tap with no movement;
            // each event is recycled once it has been dispatched.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Lets some seconds of the main thread's time pass: a loading spinner animates for as long as it
     * shows, so the host waits for a while rather than for the end of all work.
     */
    public static void idle() {
        for (int round = 0; round < 3; round++) {
            // Three rounds of one second of looper time plus 200 ms of real sleep give about three
            // seconds of main-thread time and 0.6 s of real time per call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Resources load on the app's worker threads, in real time.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible to callers; later
                // rounds then skip their sleep, because sleep throws at once while the flag is
                // set.
                Thread.currentThread().interrupt();
            }
        }
    }
}
