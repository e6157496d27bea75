/*
 * App-wide singleton holding descriptors of extra libraries, added by callers straight into the
 * returned set.
 */
package app.components;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Descriptors of libraries that are not components, registered app-wide by adding to the set. */
public final class ExtraDescriptors {
    private static final ExtraDescriptors INSTANCE = new ExtraDescriptors();

    /**
     * Sets compare these descriptors by identity, so adding a second equal-looking descriptor
     * creates a second entry. Iteration sees a snapshot, so adds during a read do not throw.
     */
    private final Set<ComponentDescriptor> descriptors = new CopyOnWriteArraySet<>();

    public static ExtraDescriptors instance() {
        return INSTANCE;
    }

    public Set<ComponentDescriptor> getDescriptors() {
        // The live set itself is returned; callers register by adding to it.
        return descriptors;
    }
}
