/*
 * Caches values behind a SoftReference, so the collector may drop them when memory runs low.
 */
package app.cache2;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public abstract class SoftCachedSupplier<Type> extends CachedSupplier<Type> {

  @Override
  protected Reference<Type> createReference(Type value) {
    return new SoftReference<>(value);
  }

}
