/*
 * Maps widget class names, as written in layouts, to the platform widget class they build on.
 * qualifyWidgetName turns a bare name such as "Button" into a full platform name by trying each
 * package prefix against the known-widget set. resolveBaseWidget then matches only full names: a
 * known platform name comes back as itself, and a support, AndroidX or material name is looked up
 * in the compat table. A bare name must therefore be qualified before it is resolved, or the
 * lookup gives null. Both tables are filled once when the class is initialized, and the shown code
 * only reads them afterwards.
 */
package app.layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Resolve Fully Qualified Widget Name & return its Base Widget
 */

public class WidgetNameResolver {

    /**
     * Candidate packages are tried in array order, and the first one that forms a name in
     * knownWidgets wins. Each entry ends with a dot, so a bare name is appended straight after it
     * with no separator.
     */
    public static final String[] packagePrefixes = {
            "android.view.",
            "android.widget.",
            "android.webkit.",
            "android.app."
    };


    /**
     * Holds fully qualified platform widget names only, and matches them exactly and
     * case-sensitively. It is the target set for qualifyWidgetName and the identity case for
     * resolveBaseWidget. The unmodifiable wrapper makes any add or remove through this reference
     * throw, and the HashSet drops repeated strings, so a name listed twice counts once.
     */
    private static final Set<String> knownWidgets = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    "android.webkit.WebView",
                    "android.view.View",
                    "android.view.SurfaceView",
                    "android.view.TextureView",
                    "android.view.ViewGroup",
                    "android.view.ViewStub",
                    "android.widget.ActionMenuView",
                    "android.widget.AdapterView",
                    "android.widget.AutoCompleteTextView",
                    "android.widget.Button",
                    "android.widget.CalendarView",
                    "android.widget.CheckBox",
                    "android.widget.CheckedTextView",
                    "android.widget.Chronometer",
                    "android.widget.CompoundButton",
                    "android.widget.DatePicker",
                    "android.widget.EditText",
                    "android.widget.ExpandableListView",
                    "android.widget.FrameLayout",
                    "android.widget.GridLayout",
                    "android.widget.GridView",
                    "android.widget.HorizontalScrollView",
                    "android.widget.ImageButton",
                    "android.widget.ImageView",
                    "android.widget.LinearLayout",
                    "android.widget.ListView",
                    "android.widget.MediaController",
                    "android.widget.MultiAutoCompleteTextView",
                    "android.widget.NumberPicker",
                    "android.widget.RadioButton",
                    "android.widget.RadioGroup",
                    "android.widget.RatingBar",
                    "android.widget.RelativeLayout",
                    "android.widget.RadioButton",
                    "android.widget.ProgressBar",
                    "android.widget.ScrollView",
                    "android.widget.SearchView",
                    "android.widget.SeekBar",
                    "android.widget.Space",
                    "android.widget.Spinner",
                    "android.widget.StackView",
                    "android.widget.Switch",
                    "android.widget.SlidingDrawer",
                    "android.widget.TextView",
                    "android.widget.TabHost",
                    "android.widget.TableLayout",
                    "android.widget.TableRow",
                    "android.widget.TabWidget",
                    "android.widget.TextClock",
                    "android.widget.TimePicker",
                    "android.widget.ToggleButton",
                    "android.widget.Toolbar",
                    "android.widget.VideoView",
                    "android.widget.ZoomControls"
            ))
    );

    /**
     * Keys are fully qualified names from the compat libraries, and values are the platform class
     * name each one is reported as. Entries are added only in the static block below, so every
     * read through resolveBaseWidget sees the finished table.
     */
    private static final Map<String, String> compatBaseClasses = new HashMap<>();

    /**
     * Runs once during class initialization, before any static method can read the map. The JVM's
     * class-initialization rules make the filled map visible to every thread that later calls
     * resolveBaseWidget. A repeated key would keep only its last put.
     */
    static
    {
        /* AppCompat Support v7 */
        compatBaseClasses.put("android.support.v7.widget.ActionMenuView", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v7.widget.AppCompatAutoCompleteTextView", "android.widget.AutoCompleteTextView");
        compatBaseClasses.put("android.support.v7.widget.AppCompatButton", "android.widget.Button");
        compatBaseClasses.put("android.support.v7.widget.AppCompatCheckBox", "android.widget.CheckBox");
        compatBaseClasses.put("android.support.v7.widget.AppCompatCheckedTextView", "android.widget.CheckedTextView");
        compatBaseClasses.put("android.support.v7.widget.AppCompatImageButton", "android.widget.ImageButton");
        compatBaseClasses.put("android.support.v7.widget.AppCompatImageView", "android.widget.ImageView");
        compatBaseClasses.put("android.support.v7.widget.AppCompatMultiAutoCompleteTextView", "android.widget.MultiAutoCompleteTextView");
        compatBaseClasses.put("android.support.v7.widget.AppCompatRadioButton", "android.widget.RadioButton");
        compatBaseClasses.put("android.support.v7.widget.AppCompatRatingBar", "android.widget.RatingBar");
        compatBaseClasses.put("android.support.v7.widget.AppCompatSeekBar", "android.widget.SeekBar");
        compatBaseClasses.put("android.support.v7.widget.AppCompatSpinner", "android.widget.Spinner");
        compatBaseClasses.put("android.support.v7.widget.AppCompatTextView", "android.widget.TextView");
        compatBaseClasses.put("android.support.v7.widget.AppCompatToggleButton", "android.widget.ToggleButton");
        compatBaseClasses.put("android.support.v7.widget.LinearLayoutCompat", "android.view.ViewGroup");
        // The table gives CompoundButton, not Switch, as the base for SwitchCompat, so
        // resolveBaseWidget returns "android.widget.CompoundButton" for this key.
        compatBaseClasses.put("android.support.v7.widget.SwitchCompat", "android.widget.CompoundButton");
        compatBaseClasses.put("android.support.v7.widget.Toolbar", "android.view.ViewGroup");

        /* AppCompat - AndroidX */
        compatBaseClasses.put("androidx.appcompat.widget.ActionMenuView", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatAutoCompleteTextView", "android.widget.AutoCompleteTextView");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatButton", "android.widget.Button");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatCheckBox", "android.widget.CheckBox");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatCheckedTextView", "android.widget.CheckedTextView");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatImageButton", "android.widget.ImageButton");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatImageView", "android.widget.ImageView");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView", "android.widget.MultiAutoCompleteTextView");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatRadioButton", "android.widget.RadioButton");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatRatingBar", "android.widget.RatingBar");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatSeekBar", "android.widget.SeekBar");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatSpinner", "android.widget.Spinner");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatTextView", "android.widget.TextView");
        compatBaseClasses.put("androidx.appcompat.widget.AppCompatToggleButton", "android.widget.ToggleButton");
        compatBaseClasses.put("androidx.appcompat.widget.LinearLayoutCompat", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.appcompat.widget.SwitchCompat", "android.widget.CompoundButton");
        compatBaseClasses.put("androidx.appcompat.widget.Toolbar", "android.view.ViewGroup");
        // The platform SearchView is in knownWidgets and resolves to itself, but this AndroidX
        // SearchView is reported as a plain ViewGroup.
        compatBaseClasses.put("androidx.appcompat.widget.SearchView", "android.view.ViewGroup");

        /* CardView/RecyclerView/GridLayout */
        compatBaseClasses.put("android.support.v7.widget.CardView", "android.widget.FrameLayout");
        compatBaseClasses.put("android.support.v7.widget.GridLayout", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v7.widget.RecyclerView", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v7.widget.SearchView", "android.view.ViewGroup");

        /* CardView/RecyclerView/GridLayout - AndroidX */
        compatBaseClasses.put("androidx.cardview.widget.CardView", "android.widget.FrameLayout");
        compatBaseClasses.put("androidx.gridlayout.widget.GridLayout", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.recyclerview.widget.RecyclerView", "android.view.ViewGroup");

        /* Support v4 */
        compatBaseClasses.put("android.support.v4.widget.ContentLoadingProgressBar", "android.widget.ProgressBar");
        compatBaseClasses.put("android.support.v4.widget.DrawerLayout", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v4.widget.NestedScrollView", "android.widget.FrameLayout");
        compatBaseClasses.put("android.support.v4.widget.SlidingPaneLayout", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v4.widget.Space", "android.view.View");
        compatBaseClasses.put("android.support.v4.widget.SwipeRefreshLayout", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v4.view.PagerTabStrip", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v4.view.PagerTitleStrip", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.v4.view.ViewPager", "android.view.ViewGroup");

        /* Support Library - AndroidX */
        compatBaseClasses.put("androidx.core.widget.ContentLoadingProgressBar", "android.widget.ProgressBar");
        compatBaseClasses.put("androidx.drawerlayout.widget.DrawerLayout", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.core.widget.NestedScrollView", "android.widget.FrameLayout");
        compatBaseClasses.put("androidx.slidingpanelayout.widget.SlidingPaneLayout", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.coordinatorlayout.widget.CoordinatorLayout", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.viewpager.widget.PagerTabStrip", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.viewpager.widget.PagerTitleStrip", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.viewpager.widget.ViewPager", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.viewpager2.widget.ViewPager2", "android.view.ViewGroup");

        /* Design Support Library */
        compatBaseClasses.put("android.support.design.widget.CoordinatorLayout", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.design.widget.CollapsingToolbarLayout", "android.widget.FrameLayout");
        compatBaseClasses.put("android.support.percent.PercentFrameLayout", "android.widget.FrameLayout");

        /* Wear OS */
        compatBaseClasses.put("android.support.wear.widget.BoxInsetLayout", "android.view.ViewGroup");
        compatBaseClasses.put("android.support.wear.widget.CircularProgressLayout", "android.widget.FrameLayout");
        // The value here is itself a key of this map, not a name in knownWidgets.
        // resolveBaseWidget does one lookup and does not follow it further, so it returns
        // "android.support.v7.widget.RecyclerView" for this key.
        compatBaseClasses.put("android.support.wear.widget.WearableRecyclerView", "android.support.v7.widget.RecyclerView");

        /* Media */
        compatBaseClasses.put("androidx.media2.widget.MediaControlView", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.media2.widget.VideoView", "android.view.ViewGroup");

        /* AndroidX - Other */
        compatBaseClasses.put("androidx.slice.widget.SliceView", "android.view.ViewGroup");

        /* AndroidX - Car Widgets */
        compatBaseClasses.put("androidx.car.widget.AlphaJumpOverlayView", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.car.widget.CarToolbar", "android.view.ViewGroup");
        compatBaseClasses.put("androidx.car.widget.ColumnCardView", "android.widget.FrameLayout");
        compatBaseClasses.put("androidx.car.widget.PagedListView", "android.widget.FrameLayout");
        compatBaseClasses.put("androidx.car.widget.PagedScrollBarView", "android.view.ViewGroup");

        /* AndroidX - EmojiCompat */
        compatBaseClasses.put("androidx.emoji.widget.EmojiAppCompatButton", "android.widget.Button");
        compatBaseClasses.put("androidx.emoji.widget.EmojiAppCompatEditText", "android.widget.EditText");
        compatBaseClasses.put("androidx.emoji.widget.EmojiAppCompatTextView", "android.widget.TextView");
        compatBaseClasses.put("androidx.emoji.widget.EmojiButton", "android.widget.Button");
        compatBaseClasses.put("androidx.emoji.widget.EmojiEditText", "android.widget.EditText");
        compatBaseClasses.put("androidx.emoji.widget.EmojiExtractTextLayout", "android.widget.LinearLayout");
        compatBaseClasses.put("androidx.emoji.widget.EmojiTextView", "android.widget.TextView");

        /* ConstraintLayout */
        compatBaseClasses.put("android.support.constraint.ConstraintLayout", "android.view.ViewGroup");

        /* Material Design Buttons */
        compatBaseClasses.put("com.google.android.material.button.MaterialButton", "android.widget.Button");

        /* Material Design AppBar */
        compatBaseClasses.put("com.google.android.material.appbar.AppBarLayout", "android.widget.LinearLayout");
        compatBaseClasses.put("com.google.android.material.appbar.CollapsingToolbarLayout", "android.widget.FrameLayout");
        compatBaseClasses.put("com.google.android.material.appbar.MaterialToolbar", "android.view.ViewGroup");

        /* Material Design Components */
        compatBaseClasses.put("com.google.android.material.bottomappbar.BottomAppBar", "android.view.ViewGroup");
        compatBaseClasses.put("com.google.android.material.bottomnavigation.BottomNavigationView", "android.widget.FrameLayout");
        compatBaseClasses.put("com.google.android.material.card.MaterialCardView", "android.widget.FrameLayout");
        compatBaseClasses.put("com.google.android.material.checkbox.MaterialCheckBox", "android.widget.CheckBox");
        compatBaseClasses.put("com.google.android.material.chip.Chip", "android.widget.CheckBox");
        compatBaseClasses.put("com.google.android.material.chip.ChipGroup", "android.view.ViewGroup");
        compatBaseClasses.put("com.google.android.material.circularreveal.CircularRevealLinearLayout", "android.widget.LinearLayout");
        compatBaseClasses.put("com.google.android.material.circularreveal.CircularRevealRelativeLayout", "android.widget.RelativeLayout");
        compatBaseClasses.put("com.google.android.material.circularreveal.cardview.CircularRevealCardView", "android.widget.FrameLayout");
        compatBaseClasses.put("com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout", "android.view.ViewGroup");
        compatBaseClasses.put("com.google.android.material.floatingactionbutton.FloatingActionButton", "android.widget.ImageButton");
        compatBaseClasses.put("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton", "android.widget.Button");
        compatBaseClasses.put("com.google.android.material.navigation.NavigationView", "android.widget.FrameLayout");
        compatBaseClasses.put("com.google.android.material.radiobutton.MaterialRadioButton", "android.widget.RadioButton");
        compatBaseClasses.put("com.google.android.material.switchmaterial.SwitchMaterial", "android.widget.CompoundButton");
        compatBaseClasses.put("com.google.android.material.tabs.TabItem", "android.view.View");
        compatBaseClasses.put("com.google.android.material.tabs.TabLayout", "android.widget.HorizontalScrollView");
        compatBaseClasses.put("com.google.android.material.textfield.TextInputEditText", "android.widget.EditText");
        compatBaseClasses.put("com.google.android.material.textfield.TextInputLayout", "android.widget.LinearLayout");

        /* Material Design Transformation & Card */
        compatBaseClasses.put("com.google.android.material.transformation.TransformationChildCard", "android.widget.FrameLayout");
        compatBaseClasses.put("com.google.android.material.transformation.TransformationChildLayout", "android.widget.FrameLayout");
    }

    /**
     * One buffer is shared by every caller of qualifyWidgetName across all threads, and the
     * synchronized block there serializes its use.
     */
    private static final StringBuffer scratchBuffer = new StringBuffer();

    /**
     * Expects a fully qualified name. "android.widget.Button" returns itself,
     * "androidx.appcompat.widget.AppCompatButton" returns "android.widget.Button", and a bare
     * "Button" or any unlisted class returns null. A null result can therefore mean an unknown
     * class, an unqualified name or null input.
     */
    public static String resolveBaseWidget(String widgetName) {
        // Returns early so that null never reaches the set or map lookups, and the caller gets
        // null back for null input.
        if (widgetName == null) {
            return null;
        }
        // Platform names are checked first, so they need no entry in the compat map and resolve to
        // themselves.
        if (knownWidgets.contains(widgetName)) {
            return widgetName;
        }
        // HashMap.get gives null for an absent key, which is how unknown names come back as null.
        // The value is returned exactly as stored, with no second lookup.
        return compatBaseClasses.get(widgetName);
    }

    /**
     * Any name containing a dot is treated as already qualified and returned unchanged, even when
     * it is in neither table: "a.b.Custom" comes back as "a.b.Custom". A bare name comes back
     * either fully qualified or as null. widgetName must not be null, because indexOf is called on
     * it directly.
     */
    public static String qualifyWidgetName(String widgetName) {
        // Only dot-free names are expanded. An empty string also takes this branch, forms only the
        // bare prefixes, matches nothing and ends as null.
        if (widgetName.indexOf('.') == -1) {
            // Trace for "Button": "android.view.Button" is not in the set, "android.widget.Button"
            // is, so the loop returns it after the second prefix. For "Spinner" the answer is also
            // found at the second prefix, and for "WebView" at the third.
            for (String prefix : packagePrefixes) {
                // The scratch buffer is one shared static instance, so each candidate reuses it
                // after resetting its length to zero; StringBuffer methods are synchronized one by
                // one, so the reset and appends are held together under the buffer's lock to keep
                // threads from mixing prefixes and names.
                String qualified;
                synchronized (scratchBuffer) {
                    // Clears whatever the previous candidate or another caller left, so the new
                    // string starts empty.
                    scratchBuffer.setLength(0);
                    // toString copies the buffer's characters into a new String, so the next
                    // setLength and append cannot alter the candidate held here.
                    qualified = scratchBuffer.append(prefix).append(widgetName).toString();
                }
                // The membership test runs outside the lock because qualified is a local value.
                // The lock is held only while the shared buffer is in use.
                if (knownWidgets.contains(qualified)) {
                    return qualified;
                }
            }
            // No prefix produced a known platform name, so a bare name is reported as
            // unresolvable. Dotted names skip this branch and keep their value.
            widgetName = null;
        }
        // Returns either the dotted input unchanged or null. Every qualified result has already
        // been returned from inside the loop.
        return widgetName;
    }
}
