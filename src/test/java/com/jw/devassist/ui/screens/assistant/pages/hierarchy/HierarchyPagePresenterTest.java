package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.TransformedBounds;
import app.accessibility.tree.Window;
import app.resources.ResourceManager;
import resources.cache.ResourceId;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HierarchyPagePresenterTest {

    /** An object of the interface answering by method name; other methods give empty values. */
    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return String.valueOf(answers.get("getText"));
            }
            if (answers.containsKey(m.getName())) return answers.get(m.getName());
            Class<?> r = m.getReturnType();
            return r == boolean.class ? false : r == int.class ? 0 : r == float.class ? 0f : r == List.class ? Collections.emptyList() : null;
        });
    }

    static AccessibilityNode node(String className, String text, AccessibilityNode parent, List<AccessibilityNode> children, float top) {
        Map<String, Object> a = new HashMap<>();
        a.put("getParent", parent);
        a.put("getChildren", children);
        a.put("getBounds", new TransformedBounds(new RectF(0, top, 400, top + 40), null, null));
        a.put("getClassName", className);
        a.put("getText", text);
        a.put("getPackageName", "com.example.notes");
        a.put("isEnabled", true);
        a.put("getNodeInfo", ResourceId.forId(null, null, null));
        return fake(AccessibilityNode.class, a);
    }

    @Test
    public void listsNodesByDepthCollapsesAndMovesTheSelection() {
        List<AccessibilityNode> rootChildren = new ArrayList<>();
        List<AccessibilityNode> rowChildren = new ArrayList<>();
        AccessibilityNode root = node("android.widget.FrameLayout", null, null, rootChildren, 0);
        AccessibilityNode title = node("android.widget.TextView", "Notes", root, Collections.emptyList(), 0);
        AccessibilityNode row = node("android.widget.LinearLayout", null, root, rowChildren, 40);
        AccessibilityNode ok = node("android.widget.Button", "OK", row, Collections.emptyList(), 40);
        rootChildren.addAll(Arrays.asList(title, row));
        rowChildren.add(ok);
        List<AccessibilityNode> all = Arrays.asList(root, title, row, ok);
        Map<String, Object> w = new HashMap<>();
        w.put("getComponentName", new ComponentName("com.example.notes", "com.example.notes.MainActivity"));
        w.put("getVisibleNodes", all);
        w.put("getAllNodes", all);
        w.put("getNodesByPackage", all);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HierarchyPagePresenter page = new HierarchyPagePresenter(activity, fake(ResourceManager.class, new HashMap<>()));
        activity.setContentView(page.getView());
        page.setViewHierarchy(fake(Window.class, w));
        RecyclerView tree = page.getView().findViewById(R.id.hp_hierarchy_tree_view);
        layout(tree);

        assertEquals(4, tree.getChildCount());
        // Deeper nodes are indented further.
        assertTrue(padding(tree, 3) > padding(tree, 2) && padding(tree, 2) > padding(tree, 0));

        // Collapsing the row hides its button; expanding it shows the button again.
        tree.getChildAt(2).findViewById(R.id.element_check).performClick();
        layout(tree);
        assertEquals(3, tree.getAdapter().getItemCount());
        tree.getChildAt(2).findViewById(R.id.element_check).performClick();
        layout(tree);
        assertEquals(4, tree.getAdapter().getItemCount());

        // Choosing a row selects its node in the page's selection, which the other pages follow.
        tree.getChildAt(3).performClick();
        assertSame(ok, page.getViewSelection().getSelected());
    }

    private static int padding(RecyclerView tree, int row) {
        return tree.getChildAt(row).findViewById(R.id.wrapper).getPaddingLeft();
    }

    private static void layout(RecyclerView tree) {
        shadowOf(Looper.getMainLooper()).idle();
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 480, 800);
    }
}
