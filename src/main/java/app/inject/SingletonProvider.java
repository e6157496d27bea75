package app.inject;

import com.google.firebase.inject.Provider;

/**
 * Caches the first value from the wrapped provider and returns it on every later call, calling the
 * provider at most once.
 */
public class SingletonProvider<T> implements Provider<T> {

  /**
   * A private sentinel rather than null marks the uncomputed state, so a null result is cached
   * too.
   */
  private volatile Object value = UNINITIALIZED;
  private volatile Provider<T> provider;

  public SingletonProvider(Provider<T> provider) {
    this.provider = provider;
  }

  private static final Object UNINITIALIZED = new Object();

  /*
   * Double-checked initialization; the provider is released once its value is cached.
   */
  @Override
  public T get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = value = provider.get();
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
