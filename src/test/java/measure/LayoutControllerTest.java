package measure;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.crop.ValueHandle;
import geometry.BoxBounds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutControllerTest {

    /** A frame inside the reference: its size, and the gaps to the reference's sides. */
    @Test
    public void measuresSizeAndGapsToTheReference() {
        LayoutController controller = new LayoutController(RuntimeEnvironment.getApplication());
        controller.setStartBounds(new BoxBounds(10, 10, 90, 40));
        controller.setEndBounds(new BoxBounds(0, 0, 100, 100));
        controller.apply();

        assertEquals(80f, controller.getStartSizeLabel().getWidth(), 0f);
        assertEquals(30f, controller.getStartSizeLabel().getHeight(), 0f);
        List<Float> gaps = new ArrayList<>();
        for (ValueHandle label : controller.getLabelsLeft()) {
            gaps.add(label.getLength());
        }
        // left, top, right, bottom
        assertEquals(List.of(10f, 10f, 10f, 60f), gaps);
        assertEquals(4, controller.getLineLeft().size());
    }
}
