package com.jw.devassist.ui.screens.assistant.pages.element.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import com.jw.devassist.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.accessibility.tree.AccessibilityNode;
import resources.cache.ResourceId;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElementPathPropertyAdapterTest {

    /** A node of an inspected window: the named values, defaults for the rest. */
    static AccessibilityNode node(String text, AccessibilityNode parent) {
        Map<String, Object> values = new HashMap<>();
        values.put("getText", text);
        values.put("getParent", parent);
        values.put("getChildren", new ArrayList<AccessibilityNode>());
        values.put("getNodeInfo", ResourceId.NONE);
        AccessibilityNode node = (AccessibilityNode) Proxy.newProxyInstance(AccessibilityNode.class.getClassLoader(),
                new Class<?>[]{AccessibilityNode.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return text;
                    }
                    if (values.containsKey(method.getName())) return values.get(method.getName());
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return type == float.class ? (Object) 0f : null;
                });
        if (parent != null) {
            @SuppressWarnings("unchecked")
            List<AccessibilityNode> siblings = (List<AccessibilityNode>) parent.getChildren();
            siblings.add(node);
        }
        return node;
    }

    @Test
    public void showsThePathAndStepsToTheParentAndBack() {
        Activity context = Robolectric.setupActivity(Activity.class);
        AccessibilityNode root = node("Screen", null);
        AccessibilityNode button = node("OK", root);

        ElementPathPropertyView view = new ElementPathPropertyView(context, null);
        ElementPathPropertyAdapter adapter = new ElementPathPropertyAdapter(context);
        view.setAdapter(adapter);
        // Attached, so the step animations run.
        context.setContentView(view);
        // As the element page does: a step selects the node, and the selection is shown again.
        view.setNavigationListener(adapter::setData);
        adapter.setData(button);
        assertShown(view, "OK", View.VISIBLE, View.INVISIBLE);

        view.findViewById(R.id.ar_go_to_parent_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShown(view, "Screen", View.INVISIBLE, View.VISIBLE);

        view.findViewById(R.id.ar_back_to_child_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShown(view, "OK", View.VISIBLE, View.INVISIBLE);
    }

    private static void assertShown(View view, String label, int parentArrow, int childArrow) {
        assertEquals(label, ((TextView) view.findViewById(R.id.element_label_text_view)).getText().toString());
        assertEquals(parentArrow, view.findViewById(R.id.ar_go_to_parent_image_view).getVisibility());
        assertEquals(childArrow, view.findViewById(R.id.ar_back_to_child_image_view).getVisibility());
    }
}
