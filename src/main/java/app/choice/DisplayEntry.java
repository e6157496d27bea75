/*
 * Pairs a client value with its displayed form; both are fixed at construction.
 */
package app.choice;

public class DisplayEntry<DisplayValue> {

	public final Object value;
	public final DisplayValue displayValue;

	public DisplayEntry(Object value, DisplayValue displayValue) {
		this.value = value;
		this.displayValue = displayValue;
	}
}
