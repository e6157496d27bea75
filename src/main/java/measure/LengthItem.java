/*
 * Describes an anchored item that carries a single length value.
 */
package measure;

public interface LengthItem extends Positioned {
    float getLength();
}
