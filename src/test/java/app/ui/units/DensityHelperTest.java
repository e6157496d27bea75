package app.ui.units;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", application = Application.class)
public class DensityHelperTest {

    @Test
    public void convertsPixelsToTheChosenUnit() {
        DensityHelper helper = DensityHelper.of(RuntimeEnvironment.getApplication());
        assertEquals(48f, helper.toPx(DensityHelper.DimensionUnit.px, 48f), 0f);
        assertEquals(24f, helper.toPx(DensityHelper.DimensionUnit.dp, 48f), 0f);
        assertEquals(4, helper.dpToPxRounded(2));
    }
}
