/*
 * Robolectric calls reset on its shadow providers once a test ends; this provider shadows nothing
 * and uses that hook only to write three static fields by reflection.
 */
package host;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Robolectric creates the application anew for every test in one process, while AppComponent
 * may be created once per process: after each test this clears it, as a new process would start.
 * So is the database client, which reads its persisted values back when a new process first uses
 * it. ButterKnife's click debouncing is static too, and re-enabled by a message that a test's end
 * drops: it starts enabled again.
 */
public class HostReset implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        set("app.di.AppComponent", "instance", null);
        set("com.google.firebase.database.FirebaseDatabase", "instance", null);
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    private static void set(String className, String fieldName, Object value) {
        try {
            // getDeclaredField reaches private static fields, setAccessible lets them be written,
            // and the null receiver is used because the fields are static.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // Not built: nothing to clear.
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        // No packages and no shadows are provided, so Robolectric changes no classes for this
        // provider.
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
