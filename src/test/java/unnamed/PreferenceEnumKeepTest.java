package unnamed;

import static org.junit.Assert.assertEquals;

import com.quanorix.framework.proguard.Keep;
import com.quanorix.framework.proguard.NotObfuscable;

import org.junit.Test;

/** An enum preference needs its constants kept (@Keep each, or @NotObfuscable on the enum). */
public class PreferenceEnumKeepTest {
    enum Kept { @Keep ON, @Keep OFF }

    @NotObfuscable
    enum WholeEnum { ON, OFF }

    enum Bare { ON, OFF }

    @Test
    public void enumPreferencesCheckTheKeepAnnotationsAtRunTime() {
        assertEquals(Kept.ON, new Preference<>("kept", Kept.class, Kept.ON).getValue());
        assertEquals(WholeEnum.OFF, new Preference<>("whole", WholeEnum.class, WholeEnum.OFF).getValue());
        try {
            new Preference<>("bare", Bare.class, Bare.ON);
            throw new AssertionError("an enum without Keep annotations was accepted");
        } catch (IllegalArgumentException expected) {
            // constants without @Keep are refused
        }
    }
}
