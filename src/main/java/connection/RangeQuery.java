/*
 * An immutable holder of a range answer's two bounds and its snapshot. The constructor stores the
 * given lists without copying them. A list changed later by its owner therefore also changes what
 * the getters return.
 */
package connection;

import java.util.List;

/**
 * A server's answer to a range query: the snapshot of the children after the exclusive start and
 * up to the inclusive end, each bound given as path segments, or null for no bound.
 */
public class RangeQuery {
    private final List<String> exclusiveStart;
    private final List<String> inclusiveEnd;
    private final Object snap;

    public RangeQuery(List<String> exclusiveStart, List<String> inclusiveEnd, Object snap) {
        this.exclusiveStart = exclusiveStart;
        this.inclusiveEnd = inclusiveEnd;
        this.snap = snap;
    }

    public List<String> getExclusiveStart() {
        return exclusiveStart;
    }

    public List<String> getInclusiveEnd() {
        return inclusiveEnd;
    }

    public Object getSnap() {
        return snap;
    }
}
