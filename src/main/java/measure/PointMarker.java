/*
 * Describes a point marker with a centre and a filled flag.
 */
package measure;

import geometry.Vector;

public interface PointMarker {
    boolean isFilled();

    Vector getCenter();
}
