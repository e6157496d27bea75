/*
 * Checks that TracingComponentRegistrar replaces named components with wrappers whose factory
 * still returns the same value. Unnamed components pass through as the same object. A second test
 * checks that the InfoProvider in ComponentContainer describes each registered descriptor as
 * "name/version".
 */
package components.registrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.components.ComponentFactory;
import app.components.DependencyInfoProvider;
import app.components.InfoProvider;
import injection.ComponentContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TracingComponentRegistrarTest {

    @Test
    public void wrapsNamedComponentsInATraceAndKeepsTheirValue() {
        Component<String> named = Component.builder(String.class).name("named").factory(c -> "made").build();
        Component<Integer> unnamed = Component.of(7, Integer.class);
        // The registrar is a lambda that returns its components in order, so wrapped index 0 is
        // the named one and index 1 is the unnamed one.
        ComponentRegistrar registrar = () -> Arrays.asList(named, unnamed);

        List<Component<?>> wrapped = new TracingComponentRegistrar().wrapComponents(registrar);

        assertNotSame(named, wrapped.get(0));
        // The wrapped factory is called with a null container, which this factory lambda ignores.
        assertEquals("made", wrapped.get(0).getFactory().create(null));
        assertSame(unnamed, wrapped.get(1));
    }

    @Test
    public void describesTheRegisteredDescriptors() {
        // One descriptor has a fixed version, one takes its version from the context (here the
        // package name), and the third component gathers the descriptors into InfoProvider.
        ComponentContainer container = ComponentContainer.create(RuntimeEnvironment.getApplication(),
                ComponentFactory.createDescriptor("fixed", "1.2"),
                ComponentFactory.createContextDescriptor("app", context -> context.getPackageName()),
                DependencyInfoProvider.describeComponent());

        String description = container.get(InfoProvider.class).describe();

        // The description is split on spaces and compared as a set, so the order of the
        // descriptors does not matter.
        assertEquals(new HashSet<>(Arrays.asList("fixed/1.2", "app/com.jw.devassist")),
                new HashSet<>(Arrays.asList(description.split(" "))));
    }
}
