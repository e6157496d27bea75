/*
 * Wraps Firebase component definitions so callers can declare what each type needs and how it is
 * made. Begin with of or intoSetBuilder, add dependencies, set a factory, then call build.
 * ofInstance skips the builder for a fixed value. ComponentContainer.create takes the built
 * results.
 */
package injection;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * A component: the type it provides, what it depends on and how it is made. Built on Firebase's
 * components, which ComponentContainer resolves.
 */
public final class ComponentBuilder<T> {
    /**
     * Package-visible so that ComponentContainer can pass the wrapped definition to the runtime.
     */
    final Component<T> component;

    private ComponentBuilder(Component<T> component) {
        this.component = component;
    }

    /** A fixed instance, added to the set of its type. */
    public static <T> ComponentBuilder<T> ofInstance(T value, Class<T> type) {
        return new ComponentBuilder<>(Component.intoSet(value, type));
    }

    /** Starts a component that is the one provider of type. */
    public static <T> Builder<T> of(Class<T> type) {
        return new Builder<>(Component.builder(type));
    }

    /** Starts a component that adds one value to the set of type. */
    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(Component.intoSetBuilder(type));
    }

    public static final class Builder<T> {
        private final Component.Builder<T> builder;

        private Builder(Component.Builder<T> builder) {
            this.builder = builder;
        }

        public Builder<T> dependsOn(Dependency dependency) {
            builder.add(dependency);
            return this;
        }

        public Builder<T> factory(Factory<T> factory) {
            // Wraps Firebase's container in this package's ComponentContainer, so factories see
            // only that API; each call makes a new wrapper.
            builder.factory(container -> factory.create(new ComponentContainer(container)));
            return this;
        }

        public ComponentBuilder<T> build() {
            return new ComponentBuilder<>(builder.build());
        }
    }

    /** Makes the component's value from the components it depends on. */
    public interface Factory<T> {
        T create(ComponentContainer container);
    }
}
