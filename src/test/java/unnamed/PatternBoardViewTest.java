package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quanorix.authorization.gui.components.pattern.PatternBoardView;
import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pattern board's sizes from its layout attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternBoardViewTest {

    @Test
    public void theLineWidthComesFromItsOwnAttributeNotFromTheActiveDotSize() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;

        PatternBoardView bigDots = new PatternBoardView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.patternActiveDotSize, "40dp")
                .build());
        assertEquals(Math.round(40 * density), bigDots.activeDotSize);
        // The line keeps its 3 dp default.
        assertEquals(Math.round(3 * density), Math.round(bigDots.linePaint.getStrokeWidth()));

        PatternBoardView wideLine = new PatternBoardView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.patternActiveDotSize, "40dp")
                .addAttribute(R.attr.patternLineWidth, "5dp")
                .build());
        assertEquals(Math.round(5 * density), Math.round(wideLine.linePaint.getStrokeWidth()));
    }
}
