/*
 * Given a Firebase ComponentRegistrar, an implementation returns the list of components to
 * register in its place.
 */
package app.inject;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Turns a registrar's components into the ones to register, for example wrapped. */
public interface ComponentProcessor {
    List<Component<?>> wrapComponents(ComponentRegistrar registrar);
}
