package app.cache2;

import java.lang.ref.Reference;

/**
 * Keeps the last value behind a reference and builds a new one once that reference is empty or
 * cleared.
 */
abstract class CachedSupplier<Type> implements Supplier<Type> {

  /**
   * The reference.
   */
  protected Reference<Type> reference;

  /**
   * Creates the value.
   *
   * @return The new value.
   */
  protected abstract Type createValue();

  /**
   * Creates a reference for a value.
   *
   * @param value The value.
   * @return The reference.
   */
  protected abstract Reference<Type> createReference(Type value);

  @Override
  public Type get() {
    // Check reference
    Type value =
            (this.reference == null)
                    ? null
                    : this.reference.get();
    // A null from createValue is never cached, so the next call builds again.
    if (value == null) {
      // Create value
      value = createValue();
      // Wrap with reference
      this.reference =
              createReference(value);
      // The value is read back through the reference, so the caller may get null if it was cleared
      // in between.
      value = this.reference.get();
    }
    return value;
  }

}
