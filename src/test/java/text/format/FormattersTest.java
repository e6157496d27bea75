package text.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.units.DensityHelper.DimensionUnit;
import model.types.DimensionValue;
import model.types.DimensionValue.DimensionType;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", application = Application.class)
public class FormattersTest {

    @Test
    public void dimensionsShowInTheChosenUnitWithTheUnitColoured() {
        DimensionFormatter formatter = new DimensionFormatter(RuntimeEnvironment.getApplication());
        SpannableStringBuilder buffer = new SpannableStringBuilder("old");

        CharSequence distance = formatter.formatSpanned(49f, DimensionUnit.dp, 0xFFFF0000, buffer);
        assertEquals("25dp", distance.toString());
        ForegroundColorSpan[] spans = buffer.getSpans(0, buffer.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, buffer.getSpanStart(spans[0]));

        assertEquals("100x50px", formatter.formatSpannedSize(100f, 50f, DimensionUnit.px, 0, buffer).toString());
        assertEquals("50 x 25", formatter.formatSize(100f, 50f, DimensionUnit.dp));
    }

    @Test
    public void dimensionValuesPickTheirUnitAndRounding() {
        assertEquals(DimensionUnit.sp, new DimensionValue(14f, DimensionType.TextSize).getUnit());
        assertEquals(DimensionUnit.dp, new DimensionValue(14f, DimensionType.Offset).getUnit());
        // Sizes keep at least one unit and their sign; offsets are truncated.
        assertEquals(-1, new DimensionValue(-0.2f, DimensionType.Size).getResolvedValue());
        assertEquals(0, new DimensionValue(0f, DimensionType.LayoutSize).getResolvedValue());
        assertEquals(2, new DimensionValue(2.9f, DimensionType.Offset).getResolvedValue());
        assertNull(DimensionValue.of(null, DimensionType.Size));
    }

    @Test
    public void coloursNumbersAndClassNames() {
        assertEquals("#80FF0000", ColorFormatter.toColorString(0x80FF0000));
        assertEquals("#000000FF", ColorFormatter.toColorString(0xFF));
        assertEquals("1,234.568", FloatFormatter.formatNumber(1234.5678f));
        assertEquals("TextView", ClassNameFormatter.formatName("android.widget.TextView"));
        assertEquals("Plain", ClassNameFormatter.formatName("Plain"));
        assertNull(ClassNameFormatter.formatName(null));
        // Package names get a break opportunity after each dot, so long names wrap at the dots.
        assertEquals("android.\u200Bwidget", ClassNameFormatter.simpleNameOf("android.widget.TextView"));
    }
}
