/*
 * Gives each named component from a registrar a new factory that runs the original factory inside
 * a trace section labelled with the component's name. Unnamed components pass through unchanged,
 * and the returned list keeps the registrar's order.
 */
package components.registrar;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;

import app.inject.ComponentProcessor;

public class TracingComponentRegistrar
        implements ComponentProcessor
{
    private static Object runTraced(String componentName, Component<?> component, ComponentContainer container)
    {
        try
        {
            // The finally block ends the section even when the factory throws, so begin and end
            // calls stay paired.
            TraceSection.begin(componentName);
            return component.getFactory().create(container);
        }
        finally
        {
            TraceSection.end();
        }
    }

    @Override
    public List<Component<?>> wrapComponents(ComponentRegistrar registrar)
    {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents())
        {
            String name = component.getName();
            if (name != null)
            {
                // The loop variable is reassigned on the next line, so the lambda captures this
                // unchanging copy, and the new factory calls the original rather than itself.
                Component<?> original = component;
                component = ((Component<Object>) component).withFactory(container -> runTraced(name, original, container));
            }
            result.add(component);
        }
        return result;
    }
}
