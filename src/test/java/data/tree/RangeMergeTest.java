/*
 * Checks RangeMerge over a flat node whose keys lie both inside and outside the query's range. It
 * also checks how NodeUtilities.parsePriority treats an integer priority and a map priority.
 */
package data.tree;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import connection.RangeQuery;
import org.junit.Test;

public class RangeMergeTest {

    @Test
    public void takesTheSnapshotInsideTheRangeAndKeepsTheRest() {
        Map<String, Object> old = new LinkedHashMap<>();
        old.put("a", 1L);
        old.put("b", 2L);
        old.put("c", 3L);
        old.put("d", 4L);
        // After "a" (exclusive) up to "c" (inclusive): b is gone on the server, c changed.
        RangeQuery query = new RangeQuery(Arrays.asList("a"), Arrays.asList("c"),
                Collections.singletonMap("c", 30L));

        // The range (a, c] covers b and c, and the snapshot holds only c. So b is removed and c
        // becomes 30, while a and d lie outside the range and keep their values.
        Node merged = new RangeMerge(query).merge(NodeBuilder.buildNode(old));

        Map<String, Object> expected = new LinkedHashMap<>();
        expected.put("a", 1L);
        expected.put("c", 30L);
        expected.put("d", 4L);
        assertEquals(expected, merged.getValue());
    }

    @Test
    public void integerPrioritiesBecomeDoublesAndMapsAreRefused() {
        // The long 5 comes back as the double 5.0.
        assertEquals(5.0, NodeUtilities.parsePriority(5L).getValue());
        try {
            NodeUtilities.parsePriority(Collections.singletonMap("k", "v"));
            // Reaching this line means no exception was thrown, which fails the test.
            throw new AssertionError("a map priority was taken");
        } catch (com.google.firebase.database.DatabaseException expected) {
            assertEquals("Node contains invalid priority: Must be a string, double, ServerValue, or null",
                    expected.getMessage());
        }
    }
}
