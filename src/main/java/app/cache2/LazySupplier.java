package app.cache2;

/**
 * Builds the value on first use and keeps it strongly; a null result is built again on each call.
 */
public abstract class LazySupplier<Type> implements Supplier<Type> {

  /** The value. */
  protected Type value;

  /**
   * Creates the value.
   *
   * @return The new value.
   */
  protected abstract Type createValue();

  /**
   * Without locking, two threads can both call createValue.
   */
  @Override
  public Type get() {
    // Check value
    if (this.value == null) {
      // Create value
      this.value = createValue();
    }
    return this.value;
  }

}
