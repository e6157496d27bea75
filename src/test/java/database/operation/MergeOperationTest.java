/*
 * Checks how each operation narrows to one child key. A merge at p yields null for any other key,
 * and an empty-path merge at p itself. That merge then splits into an overwrite for a key written
 * whole and a merge for a key written only deeper. Overwrites narrow into their snapshot's child,
 * and acks narrow their affected tree. An ack built with a root value of true and a true flag
 * returns itself for any key.
 */
package database.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import app.tree.Tree;
import core.CompoundWrite;
import core.Path;
import data.tree.Node;
import data.tree.NodeBuilder;
import data.tree.NodeKey;
import org.junit.Test;

public class MergeOperationTest {
    private static NodeKey key(String name) {
        return NodeKey.fromString(name);
    }

    private static Path path(String... names) {
        return new Path(Arrays.asList(names));
    }

    @Test
    public void operationForChildSplitsTheWriteForEachChild() {
        CompoundWrite write = CompoundWrite.emptyWrite()
                .addWrite(path("x"), NodeBuilder.buildNode("1"))
                .addWrite(path("y", "z"), NodeBuilder.buildNode(2L));
        MergeOperation merge = new MergeOperation(OperationSource.SERVER, path("p"), write);

        // The path's first key is p, so q lies off the path and gets no operation.
        assertNull(merge.operationForChild(key("q")));
        MergeOperation atP = (MergeOperation) merge.operationForChild(key("p"));
        // Narrowing to p uses up the path, so the remaining operation applies at p itself.
        assertEquals(Path.getEmptyPath(), atP.getPath());

        // With the path empty, x was written as a whole node, so its operation is an overwrite
        // holding "1".
        OverwriteOperation x = (OverwriteOperation) atP.operationForChild(key("x"));
        assertEquals("1", x.getSnapshot().getValue());
        // y is written only below itself, at z, so it stays a merge whose children hold 2 at z.
        MergeOperation y = (MergeOperation) atP.operationForChild(key("y"));
        assertEquals(2L, y.getChildren().childCompoundWrite(path("z")).getRootNode().getValue());
        // Nothing was written under w, so w gets no operation.
        assertNull(atP.operationForChild(key("w")));
    }

    @Test
    public void overwriteAndAckNarrowToTheChild() {
        Node snapshot = NodeBuilder.buildNode(java.util.Collections.singletonMap("a", "v"));
        OverwriteOperation overwrite = new OverwriteOperation(OperationSource.USER, path("r"), snapshot);
        // Narrowing along the operation's path keeps the very same snapshot object.
        OverwriteOperation atR = (OverwriteOperation) overwrite.operationForChild(key("r"));
        assertSame(snapshot, atR.getSnapshot());
        // Once past the path, narrowing takes the snapshot's child a.
        assertEquals("v", ((OverwriteOperation) atR.operationForChild(key("a"))).getSnapshot().getValue());

        Tree<Boolean> affected = new Tree<Boolean>(null).set(path("a", "b"), true);
        AckUserWriteOperation ack = new AckUserWriteOperation(Path.getEmptyPath(), affected, false);
        // The ack's path is empty, so narrowing to a steps into the affected tree, where b is
        // marked true.
        AckUserWriteOperation atA = (AckUserWriteOperation) ack.operationForChild(key("a"));
        assertEquals(Boolean.TRUE, atA.getAffectedTree().subTree(path("b")).getValue());
        AckUserWriteOperation whole = new AckUserWriteOperation(Path.getEmptyPath(), new Tree<>(true), true);
        assertSame(whole, whole.operationForChild(key("any")));
    }
}
