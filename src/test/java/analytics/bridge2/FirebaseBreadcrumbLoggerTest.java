/*
 * Checks that FirebaseBreadcrumbLogger sends events to a registered breadcrumb sink as JSON made
 * of the event name and its bundle parameters.
 */
package analytics.bridge2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies a working Bundle without a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseBreadcrumbLoggerTest {

    @Test
    public void sendsEachEventAsAJsonBreadcrumbOnceRegistered() {
        FirebaseBreadcrumbLogger logger = new FirebaseBreadcrumbLogger();
        Bundle params = new Bundle();
        params.putString("page", "element");
        // Logged before any sink is registered; the size check below shows it is neither kept nor
        // replayed.
        logger.onEvent("dropped", params);

        List<String> breadcrumbs = new ArrayList<>();
        logger.register(breadcrumbs::add);
        logger.onEvent("page_open", params);

        assertEquals(1, breadcrumbs.size());
        // The event name under "name" and the bundle's entries as an object under "parameters".
        assertEquals("{\"name\":\"page_open\",\"parameters\":{\"page\":\"element\"}}", breadcrumbs.get(0));
    }
}
