/*
 * Describes a line segment by its start and end vectors.
 */
package measure;

import geometry.Vector;

public interface Segment {
    Vector getStart();

    Vector getEnd();
}
