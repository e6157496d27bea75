/*
 * Single-method source of a value, implemented by the lazy and cached suppliers.
 */
package app.cache2;

public interface Supplier<Type> {

  Type get();

}
