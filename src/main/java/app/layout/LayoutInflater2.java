/*
 * Turns compiled layout XML into Layout2 trees of LayoutNode objects and caches them by resource
 * id. getLayout checks the cache, otherwise inflateLayout walks the parser's start and end tags,
 * builds each node with createLayoutNode and tracks the node that new tags attach to. Include tags
 * recurse into the referenced layout and splice its nodes in; merge tags add no node.
 * findNodeParser repeats the same start-tag count to hand back a parser positioned on one node, so
 * callers can read that node's attributes directly.
 */
package app.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import com.jw.base.utils.log.Logger;

import org.xmlpull.v1.XmlPullParser;

import layout.hierarchy.ViewLayoutPosition;
import resources.cache.ResourceId;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressLint("UseSparseArrays")
public class LayoutInflater2 {

    private static final String TAG = "b";
    private final Map<Integer,Layout2> layoutCache = new HashMap<>(100);
    private boolean includesEnabled = true;

    /**
     * Only XmlResourceParser instances are closed. This pairs with findNodeParser, which leaves
     * its returned parser open.
     */
    public static void closeParser(AttributeSet parser){
        if(parser instanceof XmlResourceParser)
            ((XmlResourceParser)parser).close();
    }

    private int indexOfAttribute(AttributeSet set, String name){
        for (int i = 0; i < set.getAttributeCount(); i++) {
            if(name.equals(set.getAttributeName(i)))
                return i;
        }
        return -1;
    }


    /**
     * Always parses afresh without the cache, and includes recurse through this same method. Any
     * Throwable is logged, and the partly built layout is still frozen and returned.
     */
    private Layout2 inflateLayout(Context context, int layoutResource){

        Resources resources = context.getResources();
        Layout2 result = new Layout2(new ResourceId(resources, layoutResource));

        Logger.v();

        try(XmlResourceParser parser = resources.getLayout(layoutResource)){

            int type = parser.getEventType();
            // The node that new start tags attach to. It moves down on each start tag and back to
            // its parent on each end tag; null means top level.
            LayoutNode root = null;
            // Counts every start tag, include and merge included, so a node's index matches the
            // position findNodeParser counts to in the same XML.
            int sequentialIndex = 0;
            while (type != XmlPullParser.END_DOCUMENT) {


                if (type == XmlPullParser.START_TAG) {

                    LayoutNode node = createLayoutNode(context, result, parser, sequentialIndex);

                    Logger.v();


                    // With includes disabled, an include tag falls to the last branch and becomes
                    // an ordinary node of type Include.
                    if(includesEnabled && node.type == LayoutNode.NodeType.Include){
                        int layoutId = getReferenceAttribute(parser, "layout");


                        Logger.v();

                        Layout2 sublayout = inflateLayout(context, layoutId);
                        // The include's id replaces the included root's id only when that layout
                        // has exactly one root and the include carries a non-zero id.
                        if(sublayout.getRootNodes().size() == 1 && node.id != 0){
                            // copy the id
                            sublayout.getRootNodes().get(0).id = node.id;
                        }
                        // Example: <LinearLayout><include layout=X/><TextView/></LinearLayout>,
                        // with X rooted at A. A becomes a child of the LinearLayout and also the
                        // current root. The include's end tag then moves root back to A's parent,
                        // so the TextView lands beside A. When the sublayout is empty, the include
                        // node is given the outer parent without being added as a child, so its
                        // end tag pops to the same place.
                        if(sublayout.getRootNodes().size() > 0)
                            node = sublayout.getRootNodes().get(0); // we want to add anything following include to the root of included layout
                        else
                            node.parent = root;


                        //include nodes
                        result.getAllNodes().addAll(sublayout.getAllNodes());
                        // include node should be replaced by all root nodes of included child layout
                        if(root == null)
                            result.getRootNodes().addAll(sublayout.getRootNodes());
                        else {
                            for(LayoutNode subRoot : sublayout.getRootNodes())
                                root.addChild(subRoot);
                        }

                        root = node;
                    }
                    else if (node.type == LayoutNode.NodeType.Merge){
                        Logger.v();
                    }
                    else {
                        result.getAllNodes().add(node);

                        // if there is no current root - it's a new root
                        if (root == null){
                            result.getRootNodes().add(node);
                        }
                        // if there is root - it's a child
                        else
                            root.addChild(node);

                        // update the current root
                        root = node;
                    }
                    sequentialIndex++;

                } else if (type == XmlPullParser.END_TAG) {
                    if (root != null ) {
                        // finalize current root level
                        root = root.parent;
                    }
                }

                // advance
                type = parser.nextToken();
            }
        }
        catch (Throwable t){
            if(Logger.w())
                Logger.w(TAG, "Couldn't load layout with id/"+layoutResource, t);
        }

        result.freeze();
        return result;
    }

    /**
     * Counts start tags the same way inflateLayout does and returns the parser still open,
     * positioned at the nodeIndex-th tag; the caller then owns it. Returns null for id 0, a
     * negative index, an index past the last tag or a parse failure, and closes the parser in the
     * last two cases.
     */
    public static AttributeSet findNodeParser(Resources resources, int layoutId, int nodeIndex){

        if(layoutId == 0 || nodeIndex < 0)
            return null;

        XmlResourceParser parser = null;
        try{
            parser = resources.getLayout(layoutId);

            int type = parser.getEventType();
            int sequential = 0;

            while (type != XmlPullParser.END_DOCUMENT) {

                if (type == XmlPullParser.START_TAG) {
                    if(sequential == nodeIndex)
                        return parser;

                    sequential++;
                }
                type = parser.nextToken();
            }
            parser.close();
        }
        catch (Throwable t){
            t.printStackTrace();

            if(parser != null)
                parser.close();
        }
        return null;
    }

    public static AttributeSet findNodeParserFor(Resources r, ViewLayoutPosition pos){
        return findNodeParser(r, pos.getLayout().getResourceId(), pos.getPositionInLayout());
    }

    /**
     * Reads only the parser's current start tag, so it must run before the parser advances. A
     * missing id gives 0.
     */
    private LayoutNode createLayoutNode(Context context, Layout2 layout, XmlResourceParser parser, int sequentialPosition) {

        Resources resources = context.getResources();
        final LayoutNode result = new LayoutNode(layout, parseNodeType(parser));
        result.id = getIdAttribute(parser, "id");

        result.styleAttribute = parser.getStyleAttribute();
        result.index = sequentialPosition;

        String name = getClassName(resources, parser);
        result.className = name;
        result.accessibilityName = normalizeClassName(name);

        result.text = getTextAttribute(resources, parser, "text");
        result.contentDescription = getTextAttribute(resources, parser, "contentDescription");
        result.hint = getTextAttribute(resources, parser, "hint");

        return result;
    }

    private String normalizeClassName(String original){
        return WidgetNameResolver.resolveBaseWidget(original);
    }

    private int getIdAttribute(AttributeSet set, String name) {
        int res = indexOfAttribute(set, name);
        if(res < 0)
            return 0;

        return set.getAttributeResourceValue(res, 0);
    }

    /**
     * Names are matched exactly, and any other tag, including widget class names, maps to View, so
     * Other is never produced here.
     */
    private LayoutNode.NodeType parseNodeType(XmlResourceParser parser){
        String name = parser.getName();

        // include, merge, fragment, view
        switch (name){
            case "include": return LayoutNode.NodeType.Include;
            case "merge": return LayoutNode.NodeType.Merge;
            case "fragment" : return LayoutNode.NodeType.Fragment;
            case "view" : return LayoutNode.NodeType.View;
            default:
                return LayoutNode.NodeType.View;
        }
    }

    private int getReferenceAttribute(AttributeSet set, String attribute){
        int index = indexOfAttribute(set, attribute);

        if(index >= 0){
            int value = set.getAttributeResourceValue(index, 0);
            if(value != 0)
                return value;
        }
        return 0;
    }

    /**
     * A resource reference is resolved to its text, and if that fails the result is null with no
     * fallback to the raw value. Otherwise the literal value is returned, e.g. text="OK" gives
     * "OK", and an absent attribute gives null.
     */
    private CharSequence getTextAttribute(Resources resources, AttributeSet set, String attribute){

        int textId = getReferenceAttribute(set, attribute);

        if(textId != 0) {
            try {
                return resources.getText(textId);
            }catch (Throwable t){
                Logger.w(TAG, "Failed to get a text resource", t);
                return null;
            }
        }

        int index = indexOfAttribute(set, attribute);
        if(index >= 0)
            return set.getAttributeValue(index);
        else
            return null;
    }

    /**
     * A view tag takes its class from the class attribute and gives null if that attribute is
     * missing; any other tag uses its own tag name.
     */
    private String getClassName(Resources resources, XmlResourceParser parser){

        CharSequence value;

        if(Objects.equals(parser.getName(), "view"))
            value = getTextAttribute(resources, parser, "class");
        else
            value = parser.getName();

        return value != null ? WidgetNameResolver.qualifyWidgetName(value.toString()) : null;
    }

    public void clearCache(){
        layoutCache.clear();
    }

    /**
     * Entries are shared across contexts with the same id, and layouts from failed loads are
     * cached too.
     */
    public Layout2 getLayout(Context context, int layoutResId){

        if (layoutCache.containsKey(layoutResId)) {
            Layout2 cached = layoutCache.get(layoutResId);

            Logger.v();
            return cached;
        }

        Layout2 loaded = inflateLayout(context, layoutResId);
        layoutCache.put(layoutResId, loaded);
        return loaded;
    }

    /**
     * Cached layouts were built under the old setting, so a change discards them; setting the same
     * value keeps the cache.
     */
    public void setIncludesEnabled(boolean enabled){
        if(includesEnabled != enabled){
            includesEnabled = enabled;
            clearCache();
        }
    }
}
