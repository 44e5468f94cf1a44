package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that enable the OK buttons of the license key, e-mail and device name forms. */
@RunWith(RobolectricTestRunner.class)
public class TextValidatorsTest {
    @Test
    public void licenseKeyNeedsFiveGroupsOfFour() {
        assertTrue(TextValidators.LICENSE_KEY.isValid("ABCD-EF12-3456-GHIJ-KLMN"));
        assertTrue(TextValidators.LICENSE_KEY.test(" ABCD-EF12-3456-GHIJ-KLMN "));
        assertFalse(TextValidators.LICENSE_KEY.isValid("ABCD-EF12-3456-GHIJ"));
        assertFalse(TextValidators.LICENSE_KEY.isValid("ABCD-EF12-3456-GHIJ-KLM"));
        assertFalse(TextValidators.LICENSE_KEY.isValid(null));
    }

    @Test
    public void emailAndNames() {
        assertTrue(TextValidators.EMAIL.isValid("user@example.com"));
        assertFalse(TextValidators.EMAIL.isValid("user@"));
        assertFalse(TextValidators.NOT_EMPTY.isValid("   "));
        assertTrue(TextValidators.DEVICE_NAME.isValid(repeat('a', 50)));
        assertFalse(TextValidators.DEVICE_NAME.isValid(repeat('a', 51)));
    }

    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }
}
