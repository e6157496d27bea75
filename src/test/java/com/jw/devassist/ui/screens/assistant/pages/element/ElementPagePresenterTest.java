package com.jw.devassist.ui.screens.assistant.pages.element;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.jw.devassist.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.TransformedBounds;
import app.accessibility.tree.Window;
import app.cache3.ActivityCache;
import app.resources.ResourceManager;
import attribute.Attribute;
import attribute.AttributeManager;
import attribute.AttributeStore;
import layout.hierarchy.LayoutHierarchyCache;
import resources.cache.ResourceId;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElementPagePresenterTest {

    /** An object of the given interface answering the named methods, defaults for the rest. */
    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
            }
            Object answer = answers.get(method.getName());
            if (answer instanceof Runnable && args != null) {
                // Listeners get their answer at once.
                ((java.util.function.Consumer<Object[]>) answers.get(method.getName() + ".call")).accept(args);
                return null;
            }
            if (answer != null || answers.containsKey(method.getName())) return answer;
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            return r == float.class ? (Object) 0f : null;
        });
    }

    static AccessibilityNode node(String text, AccessibilityNode parent, float width) {
        Map<String, Object> answers = new HashMap<>();
        answers.put("getText", text);
        answers.put("toString", text);
        answers.put("getParent", parent);
        answers.put("getChildren", new ArrayList<AccessibilityNode>());
        answers.put("getNodeInfo", ResourceId.NONE);
        answers.put("getClassName", "android.widget.Button");
        answers.put("getPackageName", "com.example.app");
        answers.put("isEnabled", true);
        answers.put("getBounds", new TransformedBounds(new RectF(0, 0, width, 40), null, null));
        AccessibilityNode node = fake(AccessibilityNode.class, answers);
        if (parent != null) ((List<AccessibilityNode>) parent.getChildren()).add(node);
        return node;
    }

    @Test
    public void showsTheSelectedViewsPathAndAttributesAndStepsToTheParentAndBack() {
        AccessibilityNode screen = node("Screen", null, 320);
        AccessibilityNode button = node("OK", screen, 200);
        List<AccessibilityNode> nodes = Arrays.asList(screen, button);
        Map<String, Object> window = new HashMap<>();
        window.put("getComponentName", new ComponentName("com.example.app", "com.example.app.Main"));
        window.put("getNodesByPackage", nodes);
        window.put("getAllNodes", nodes);
        window.put("getVisibleNodes", nodes);
        window.put("getRootNode", screen);
        Map<String, Object> resources = new HashMap<>();
        resources.put("getActivityResource", (Runnable) () -> { });
        resources.put("getActivityResource.call", (java.util.function.Consumer<Object[]>)
                args -> ((ActivityCache.Callback) args[1]).onLoaded(ActivityCache.builder().build()));
        resources.put("getLayoutHierarchy", (Runnable) () -> { });
        resources.put("getLayoutHierarchy.call", (java.util.function.Consumer<Object[]>)
                args -> ((LayoutHierarchyCache.Listener) args[2]).onCache(LayoutHierarchyCache.builder().build()));
        AttributeManager pinner = new AttributeManager(new AttributeStore() {
            @Override public Set<Attribute> filter(Set<Attribute> supported) { return Collections.emptySet(); }
            @Override public void save(Set<Attribute> selected) { }
        });

        Activity activity = Robolectric.setupActivity(Activity.class);
        ElementPagePresenter page = new ElementPagePresenter(activity, fake(ResourceManager.class, resources), pinner);
        activity.setContentView(page.getView());
        page.onShow();
        page.setViewHierarchy(fake(Window.class, window));
        page.setSelectedView(button);
        idle();
        assertEquals("OK", text(page.getView(), R.id.element_label_text_view));

        // The runtime attributes open with their header; each row shows its formatted value.
        page.getView().findViewById(R.id.header_expand_view).performClick();
        idle();
        View width = row(page.getView(), "Width");
        assertEquals("200", text(width, R.id.view_helper_dialog_properties_attribute_float_value_text));
        assertEquals("dp", text(width, R.id.view_helper_dialog_properties_attribute_dimension_unit_text));
        assertEquals("Button", text(row(page.getView(), "Accessibility class"),
                R.id.view_helper_dialog_properties_attribute_component_simple_name_text));

        page.getView().findViewById(R.id.ar_go_to_parent_image_view).performClick();
        idle();
        assertEquals("Screen", text(page.getView(), R.id.element_label_text_view));
        assertEquals("320", text(row(page.getView(), "Width"), R.id.view_helper_dialog_properties_attribute_float_value_text));

        page.getView().findViewById(R.id.ar_back_to_child_image_view).performClick();
        idle();
        assertEquals("OK", text(page.getView(), R.id.element_label_text_view));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The attribute row with the given name. */
    private static View row(View root, String name) {
        ViewGroup list = root.findViewById(R.id.attributes_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.view_helper_dialog_properties_attribute_name);
            if (label != null && name.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + name);
    }
}
