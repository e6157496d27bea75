/*
 * Gives a provider to interested setters, either at once or when the value becomes available.
 */
package provider;

import com.google.firebase.inject.Provider;

/** A value that may come later: setters get its provider once it is there. */
public interface DeferredProvider<T> {

    /** Calls setter with the provider now if it is there, else once it comes. */
    void addSetter(Setter<T> setter);

    interface Setter<T> {
        void set(Provider<T> provider);
    }
}
