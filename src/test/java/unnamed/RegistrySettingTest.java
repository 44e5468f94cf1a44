package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A text setting registers with its registry under its lower-cased name and reads back what was set. */
public class RegistrySettingTest {
    @Test
    public void settingIsFoundByNameAndReadsItsValue() {
        StateRegistry registry = new StateRegistry() {
        };
        BooleanSetting disabled = new BooleanSetting(registry, "Knowledge_Base_Disabled");
        assertSame(disabled, registry.getItem("knowledge_base_disabled"));

        disabled.setValue("TRUE");
        assertTrue(disabled.getBoolean());
        disabled.setValue("no");
        assertFalse(disabled.getBoolean());
    }
}
