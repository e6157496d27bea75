package app.accessibility.tree;

import java.util.Comparator;
import java.util.List;

public interface Node {
    /**
     * Orders nodes by window id.
     */
    Comparator<Node> WINDOW_ID_ORDER = Comparator.comparingInt(Node::getWindowId);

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
