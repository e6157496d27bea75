package app.accessibility.tree;

import java.util.Comparator;
import java.util.List;

public interface Node {
    /**
     * Orders nodes by their depth in the tree, roots first.
     */
    Comparator<Node> DEPTH_ORDER = Comparator.comparingInt(NodeDepths::getDepth);

    CharSequence getContentDescription();

    int getId();

    List<? extends Node> getChildren();

    Node getParent();

    CharSequence getText();

    CharSequence getHintText();

    String getViewIdResourceName();

    int getIndex();

    int getWindowId();
}
