/*
 * Builds a Firebase ComponentRuntime from the given components plus the Context and answers
 * lookups from it. get serves a type with one provider, and getAll serves a set that several
 * components add to.
 */
package injection;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Set;

/**
 * Resolves components against each other, with Firebase's ComponentRuntime; the app's Context is
 * always there. A missing required dependency or a cycle fails when the container is made.
 */
public final class ComponentContainer {
    private final com.google.firebase.components.ComponentContainer container;

    ComponentContainer(com.google.firebase.components.ComponentContainer container) {
        this.container = container;
    }

    public static ComponentContainer create(Context context, ComponentBuilder<?>... components) {
        // Runnable::run as the executor runs the runtime's tasks on the calling thread.
        ComponentRuntime.Builder runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class));
        for (ComponentBuilder<?> component : components) {
            runtime.addComponent(component.component);
        }
        return new ComponentContainer(runtime.build());
    }

    /** The value of the one component that provides type. */
    public <T> T get(Class<T> type) {
        return container.get(type);
    }

    /** The values of all components added to the set of type. */
    public <T> Set<T> getAll(Class<T> type) {
        return container.setOf(type);
    }
}
