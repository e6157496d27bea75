package functions;

/**
 * Marks a function from one value to another; Utils.IDENTITY is the one that changes nothing.
 */
public interface PairFunction<T, R> {
}
