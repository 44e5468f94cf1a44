package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quanorix.ems2.tele2.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The numeric resource ids the code holds as literals name resources of the type each use needs. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLiteralsTest {
    @Test
    public void literalIdsResolveToResourcesOfTheirType() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        assertEquals("res7f0f0765", res.getResourceEntryName(ResourceIds9.res7f0f0765));
        assertEquals("string", res.getResourceTypeName(ResourceIds12.primaryId));
        assertEquals("string", res.getResourceTypeName(IconIds.ICON_ID));
        // ViewElevationHelper reads its animation duration, RingAlarmTask plays the raw sound.
        assertEquals(150, res.getInteger(ResourceIds.resourceId));
        try (InputStream sound = res.openRawResource(SingleResourceIdHolder.resourceId)) {
            assertEquals('R', sound.read());
        }
        assertEquals("drawable", res.getResourceTypeName(ResourceIds4.bq_refresh_file_button));
        assertEquals("style", res.getResourceTypeName(StyleIds.styleId));
        // ThreatInfoFragment looks views up by these.
        assertEquals("id", res.getResourceTypeName(DrawableResIds.iconSmallResId));
        // A caller's format arguments land in the text.
        assertEquals("Antitheft SMS reply confirm: LOCK, 10:00, 48.1",
                res.getString(R.string.antitheft_sms_reply_confirm, "LOCK", "10:00", "48.1"));
    }

    @Test
    public void customViewStyleablesKeepTheIndexesTheViewsRead() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.collapsed, "false")
                .addAttribute(R.attr.editLines, "3")
                .build();
        TypedArray collapsible = RuntimeEnvironment.getApplication()
                .obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.CollapsibleLayout);
        TypedArray edit = RuntimeEnvironment.getApplication()
                .obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.AuraEditText);

        assertFalse(collapsible.getBoolean(0, true));
        assertEquals(3, edit.getInt(6, 1));
    }
}
