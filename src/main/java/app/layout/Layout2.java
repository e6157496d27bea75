/*
 * Holds what inflating one layout resource produced: a flat list of every node and the list of
 * top-level nodes. LayoutInflater2 appends to both lists through the getters and then calls
 * freeze.
 */
package app.layout;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import resources.cache.ResourceId;

public class Layout2 {

    private List<LayoutNode> allNodes;
    private List<LayoutNode> rootNodes;


    private boolean frozen;
    private final ResourceId source;

    public Layout2(ResourceId resourceId) {
        allNodes = new LinkedList<>();
        rootNodes = new LinkedList<>();
        frozen = false;
        this.source = resourceId;
    }

    /**
     * Get all nodes in the layout. This includes nodes from included layouts.
     * @return list of all nodes
     */
    public List<LayoutNode> getAllNodes(){
        return allNodes;
    }

    /**
     * Idempotent; after it, both getters return read-only views, so later add calls throw
     * UnsupportedOperationException.
     */
    void freeze(){
        if(!frozen){
            allNodes = Collections.unmodifiableList(allNodes);
            rootNodes = Collections.unmodifiableList(rootNodes);
            frozen = true;
        }
    }

    public ResourceId getSource(){
        return source;
    }

    public List<LayoutNode> getRootNodes() {
        return rootNodes;
    }

    @Override
    public String toString() {
        return "Layout("+source+")";
    }
}
