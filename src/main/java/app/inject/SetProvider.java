package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

/**
 * Collects element providers and turns them into one set on the first get(). Providers added later
 * are called at once and their values joined to the same set. get() returns a read-only view of
 * that live set, so later additions show up in it, and equal values collapse into one element.
 */
class SetProvider<T> implements Provider<Set<T>> {
  private volatile Set<T> resolved = null;
  private volatile Set<Provider<T>> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());


  SetProvider(Collection<Provider<T>> providers) {
    pending.addAll(providers);
  }

  static SetProvider<?> create(Collection<Provider<?>> providers) {
    return new SetProvider((Set) providers);
  }

  private synchronized void resolvePending() {
    for (Provider<T> provider : pending) {
      resolved.add(provider.get());
    }
    pending = null;
  }

  synchronized void addProvider(Provider<T> provider) {
    if (resolved == null) {
      pending.add(provider);
    } else {
      resolved.add(provider.get());
    }
  }

  @Override
  public Set<T> get() {
    if (resolved == null) {
      synchronized (this) {
        if (resolved == null) {
          resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
          resolvePending();
        }
      }
    }
    return Collections.unmodifiableSet(resolved);
  }
}
