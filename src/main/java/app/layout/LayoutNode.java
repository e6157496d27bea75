/*
 * One element of an inflated layout tree. LayoutInflater2 fills its package-private fields, and
 * the accessibility Node interface exposes them read-only. Tree links are made through addChild,
 * which sets the parent and the position within the parent together.
 */
package app.layout;

import java.util.LinkedList;
import java.util.List;

import app.accessibility.tree.Node;
import app.accessibility.tree.NodeDepths;

public class LayoutNode implements Node{

    public enum NodeType{
        View,
        Include,
        Merge,
        Fragment,
        Other
    }

    LayoutNode parent;
    int id;
    int index;


    int styleAttribute;
    String className;
    String accessibilityName;
    CharSequence text;
    CharSequence contentDescription;
    CharSequence hint;
    final NodeType type;

    private int indexInParent;
    private int cachedDepth;
    final List<LayoutNode> children = new LinkedList<>();
    private boolean depthDirty = true;
    final Layout2 layout;

    LayoutNode(Layout2 layout, NodeType type) {
        this.layout = layout;
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public Layout2 getLayout() {
        return layout;
    }

    @Override
    public LayoutNode getParent() {
        return parent;
    }

    /**
     * Start-tag position within its own layout's XML, the count LayoutInflater2.findNodeParser
     * uses.
     */
    public int getPositionInLayout() {
        return index;
    }

    @Override
    public int getIndex() {
        return indexInParent;
    }

    public int getStyleAttribute() {
        return styleAttribute;
    }

    @Override
    public List<LayoutNode> getChildren() {
        return children;
    }

    @Override
    public String getViewIdResourceName() {
        return accessibilityName;
    }

    /**
     * Returns the depth from NodeDepths, computed on the first call and served from the cached
     * value afterwards.
     */
    @Override
    public int getWindowId() {
        if(depthDirty) {
            cachedDepth = NodeDepths.getDepth(this);
            depthDirty = false;
        }
        return cachedDepth;
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    @Override
    public CharSequence getHintText() {
        return hint;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public String toString() {
        return "LayoutNode(layout=" + layout + ", accessibilityName=" + accessibilityName + ", className=" + className + ")";
    }

    /**
     * Null is ignored, and adding an existing child again changes nothing. A node that already has
     * a different parent is rejected with IllegalStateException. indexInParent is the child count
     * before adding, so the first child gets 0.
     */
    void addChild(LayoutNode node){

        if(node != null){
            if( node.parent != null && node.parent != this)
                throw new IllegalStateException("A given layout has parent already: "+node);

            if(!children.contains(node)) {
                node.parent = this;
                node.indexInParent = children.size();
                children.add(node);
            }
        }
    }
}
