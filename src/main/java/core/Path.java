/*
 * Wraps a list of NodeKey segments, and every operation returns a new Path instead of changing
 * one. popFront shares the list through subList rather than copying it. Paths compare segment by
 * segment. Equality and hashing follow the segment list, so paths built from names and from keys
 * match when their keys match.
 */
package core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import data.tree.NodeKey;

/**
 * An immutable location in the data tree: a list of child keys from the root.
 */
public class Path implements Comparable<Path> {
    private static final Path EMPTY_PATH = new Path(Collections.<NodeKey>emptyList(), true);

    private final List<NodeKey> segments;

    // The flag only tells this constructor apart from Path(List<String>).
    private Path(List<NodeKey> segments, boolean keys) {
        this.segments = segments;
    }

    public Path(NodeKey... segments) {
        // The array is cloned, so a later change to the caller's array cannot reach the path.
        this(Arrays.asList(segments.clone()), true);
    }

    /** Builds a path from its segment names; empty names are skipped. */
    public Path(List<String> segmentNames) {
        this(keysOf(segmentNames), true);
    }

    private static List<NodeKey> keysOf(List<String> names) {
        List<NodeKey> keys = new ArrayList<>(names.size());
        for (String name : names) {
            // Example: the names "a", "", "b" give the path /a/b, with no empty segment.
            if (!name.isEmpty()) {
                keys.add(NodeKey.fromString(name));
            }
        }
        return keys;
    }

    public static Path getEmptyPath() {
        return EMPTY_PATH;
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public int size() {
        return segments.size();
    }

    /** The first segment, or null for the empty path. */
    public NodeKey getFront() {
        return isEmpty() ? null : segments.get(0);
    }

    /** This path without its first segment; the empty path stays empty. */
    public Path popFront() {
        // Both size zero and size one give the shared empty path.
        return size() <= 1 ? EMPTY_PATH : new Path(segments.subList(1, size()), true);
    }

    public Path child(NodeKey key) {
        // The segments are copied, so the new path never shares this path's list.
        List<NodeKey> keys = new ArrayList<>(segments);
        keys.add(key);
        return new Path(keys, true);
    }

    /** True when other is a prefix of this path (or equal to it). */
    public boolean startsWith(Path other) {
        // Example: /a/b starts with /a and with the empty path, but not with /a/b/c. The size
        // check rules that case out before subList could fail.
        return other.size() <= size() && segments.subList(0, other.size()).equals(other.segments);
    }

    public String asString() {
        if (isEmpty()) {
            return "/";
        }
        StringBuilder sb = new StringBuilder();
        for (NodeKey key : segments) {
            sb.append('/').append(key.asString());
        }
        return sb.toString();
    }

    /** Segment by segment in key order; a path sorts before the longer paths it starts. */
    @Override
    public int compareTo(Path other) {
        int common = Math.min(size(), other.size());
        for (int i = 0; i < common; i++) {
            int cmp = segments.get(i).compareTo(other.segments.get(i));
            if (cmp != 0) {
                return cmp;
            }
        }
        // When all shared segments are equal, the shorter path sorts first, so /a comes before
        // /a/b.
        return Integer.compare(size(), other.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && segments.equals(((Path) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return asString();
    }
}
