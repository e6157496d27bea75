/*
 * Describes anything that can report an anchor for placing it.
 */
package measure;

import geometry.Anchor;

public interface Positioned {
    Anchor getBounds();
}
