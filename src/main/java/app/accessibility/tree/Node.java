package app.accessibility.tree;

import java.util.Comparator;
import java.util.List;

public interface Node {
    /**
     * Despite its name, this orders nodes by window id, not by tree depth.
     */
    Comparator<Node> DEPTH_ORDER = Comparator.comparingInt(Node::getWindowId);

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
