/*
 * Describes an anchored item that carries a width and a height.
 */
package measure;

public interface ExtentItem extends Positioned {
    float getHeight();

    float getWidth();
}
