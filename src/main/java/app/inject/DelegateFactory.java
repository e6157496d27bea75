/*
 * Lets a provider be handed out before its real provider exists: get() forwards to a delegate that
 * starts as a placeholder returning null, and setDelegate installs the real provider once. Setters
 * registered before that are chained and all called with the new provider; setters added
 * afterwards are called at once. The volatile delegate is read without locking on the fast paths,
 * while setter chaining and the swap happen under the instance lock.
 */
package app.inject;

import provider.DeferredProvider;
import com.google.firebase.inject.Provider;

class DelegateFactory<T> implements Provider<T>, DeferredProvider<T> {

  /**
   * Start of the setter chain; calling it does nothing.
   */
  private static final DeferredProvider.Setter<Object> noopSetter = (provider) -> ignore(provider);
  private static final Provider<Object> uninitializedProvider = () -> null;

  private DeferredProvider.Setter<T> setter;
  private volatile Provider<T> delegate;

  private DelegateFactory(DeferredProvider.Setter<T> setter, Provider<T> delegate) {
    this.setter = setter;
    this.delegate = delegate;
  }

  static <T> DelegateFactory<T> create() {
    return new DelegateFactory(noopSetter, uninitializedProvider);
  }

  private static void ignore(Provider provider) {
  }

  private static void forwardToBoth(final DeferredProvider.Setter first, final DeferredProvider.Setter second, Provider provider) {
    first.set(provider);
    second.set(provider);
  }

  static <T> DelegateFactory<T> ofProvider(Provider<T> provider) {
    // Starts resolved, so addSetter calls each setter immediately and setDelegate always throws.
    return new DelegateFactory(null, provider);
  }

  @Override
  public void addSetter(final Setter<T> newSetter) {
    final Provider<T> prevDelegate = delegate;
    if (prevDelegate != uninitializedProvider) {
      newSetter.set(prevDelegate);
      return;
    }
    Provider<T> providerToSet = null;
    Provider<T> securedProvider = null;
    synchronized (this) {
      securedProvider = delegate;
      if (securedProvider != uninitializedProvider) {
        providerToSet = securedProvider;
      } else {
        final Setter previousSetter = this.setter;
        // Wraps the old chain so earlier setters run first: adding A then B makes setDelegate call
        // noop, then A, then B.
        this.setter = (provider) -> forwardToBoth(previousSetter, newSetter, provider);
      }
    }
    // The setter is called outside the lock.
    if (providerToSet != null) {
      newSetter.set(securedProvider);
    }
  }

  @Override
  public T get() {
    return delegate.get();
  }

  void setDelegate(Provider<T> provider) {
    if (delegate != uninitializedProvider) {
      throw new IllegalStateException("provide() can be called only once.");
    }
    DeferredProvider.Setter<T> oldSetter = null;
    synchronized (this) {
      oldSetter = setter;
      setter = null;
      delegate = provider;
    }
    oldSetter.set(provider);
  }
}
