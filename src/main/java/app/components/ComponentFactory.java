/*
 * Builds components that each add one ComponentDescriptor, a name and version pair, to a set that
 * DependencyInfoProvider reads with getAll. createDescriptor fixes the version when it is called.
 * createContextDescriptor declares Context as a required dependency and computes the version from
 * it only when the container runs the factory.
 */
package app.components;

import android.content.Context;

import injection.ComponentBuilder;
import injection.ComponentContainer;
import com.google.firebase.components.Dependency;

public class ComponentFactory {
    public static ComponentBuilder<?> createDescriptor(String name,
                                                       String version) {
        // Created once, so each run of the factory returns this same descriptor.
        ComponentDescriptor descriptor = ComponentDescriptor.create(name, version);
        return ComponentBuilder.intoSetBuilder(ComponentDescriptor.class)
                .factory(container -> descriptor)
                .build();
    }

    public static ComponentBuilder<?> createContextDescriptor(String name,
                                                              ValueExtractor<Context> extractor) {
        return ComponentBuilder.intoSetBuilder(ComponentDescriptor.class)
                .dependsOn(Dependency.required(Context.class))
                .factory(container -> resolveDescriptor(name, extractor, container))
                .build();
    }

    private static ComponentDescriptor resolveDescriptor(String name,
                                                         ValueExtractor extractor,
                                                         ComponentContainer container) {
        // Available because createContextDescriptor declares Context as a required dependency.
        Context context = container.get(Context.class);
        return ComponentDescriptor.create(name, extractor.extract(context));
    }

    public interface ValueExtractor<T> {
        String extract(T target);
    }
}
