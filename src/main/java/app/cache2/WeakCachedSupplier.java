/*
 * Caches values behind a WeakReference, which the collector clears once no strong reference
 * remains.
 */
package app.cache2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakCachedSupplier<Type> extends CachedSupplier<Type> {

  @Override
  protected Reference<Type> createReference(Type value) {
    return new WeakReference<Type>(value);
  }

}
