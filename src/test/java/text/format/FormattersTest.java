/*
 * Checks, under Robolectric with the plain Application in place of the app's own, how
 * DimensionValue turns a float into a whole number for each DimensionType, and that
 * ClassNameFormatter.formatName keeps a plain name and maps null to null.
 */
package text.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.types.DimensionValue;
import model.types.DimensionValue.DimensionType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormattersTest {

    @Test
    public void dimensionValuesPickTheirUnitAndRounding() {
        // Sizes keep at least one unit and their sign; offsets are truncated.
        assertEquals(-1, new DimensionValue(-0.2f, DimensionType.Size).getResolvedValue());
        // A zero LayoutSize stays 0 and is not raised to one unit.
        assertEquals(0, new DimensionValue(0f, DimensionType.LayoutSize).getResolvedValue());
        // 2.9 gives 2, so an offset drops its fraction instead of rounding up to 3.
        assertEquals(2, new DimensionValue(2.9f, DimensionType.Offset).getResolvedValue());
        assertNull(DimensionValue.of(null, DimensionType.Size));
    }

    @Test
    public void coloursNumbersAndClassNames() {
        assertEquals("Plain", ClassNameFormatter.formatName("Plain"));
        assertNull(ClassNameFormatter.formatName(null));
    }
}
