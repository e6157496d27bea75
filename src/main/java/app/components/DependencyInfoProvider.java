/*
 * Supplies an InfoProvider whose describe() text lists, as name/version pairs, every
 * ComponentDescriptor the container has in its set, followed by those of ExtraDescriptors. The
 * container's set is joined once when the provider is built, while the extra descriptors are read
 * and joined again on each describe() call.
 */
package app.components;

import java.util.Iterator;
import java.util.Set;

import injection.ComponentBuilder;
import com.google.firebase.components.Dependency;

public class DependencyInfoProvider implements InfoProvider {

    private final String summary;
    private final ExtraDescriptors extras;

    DependencyInfoProvider(Set<ComponentDescriptor> descriptors,
                           ExtraDescriptors extras) {
        summary = joinDescriptors(descriptors);
        this.extras = extras;
    }

    public static ComponentBuilder<InfoProvider> describeComponent() {
        return ComponentBuilder.of(InfoProvider.class)
                .dependsOn(Dependency.setOf(ComponentDescriptor.class))
                .factory(container -> {
                    Set<ComponentDescriptor> descriptors = container.getAll(ComponentDescriptor.class);
                    return new DependencyInfoProvider(descriptors, ExtraDescriptors.instance());
                })
                .build();
    }

    // Joins the descriptors as "name/version" pairs separated by spaces.
    private static String joinDescriptors(Set<ComponentDescriptor> descriptors) {
        StringBuilder sb = new StringBuilder();
        Iterator<ComponentDescriptor> it = descriptors.iterator();
        while (it.hasNext()) {
            ComponentDescriptor descriptor = it.next();
            sb.append(descriptor.getName())
                    .append('/')
                    .append(descriptor.getVersion());
            // A space goes only between pairs: {a/1, b/2} gives "a/1 b/2", and an empty set gives
            // an empty string.
            if (it.hasNext()) sb.append(' ');
        }
        return sb.toString();
    }

    @Override
    public String describe() {
        // With no extras the summary is returned as is, without a trailing space.
        if (extras.getDescriptors().isEmpty()) return summary;
        return summary + ' ' + joinDescriptors(extras.getDescriptors());
    }
}
