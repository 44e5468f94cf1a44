package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings kept by the repository survive in shared preferences and come back through its readers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {
    static final Preference<CountedValue> LIST = new Preference<>("test_list", CountedValue.class, null);
    static final Preference<PromoCodeInfo> PROMO = new Preference<>("test_promo", PromoCodeInfo.class,
            PromoCodeInfo.DEFAULT_PROMO);
    static final Preference<Boolean> FLAG = new Preference<>("test_flag", Boolean.class, false);

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
    }

    @Test
    public void listItemsAreStoredUpdatedAndRemovedOneByOne() {
        SettingsAccess2.setValues(LIST, Arrays.asList(new CountedValue("a"), new CountedValue("b"),
                new CountedValue("c")));
        CountedValue b = SettingsAccess2.getValues(LIST).get(1);
        b.incrementCount();
        SettingsAccess2.setValueQuietly(LIST, b);

        // a new repository reads the same files
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        List<CountedValue> read = SettingsAccess2.getValues(LIST);
        assertEquals(3, read.size());
        assertEquals("b", read.get(1).getValue());
        assertEquals(2, read.get(1).getCount2());
        assertEquals(2, read.get(2).getCount());

        // removing "b" keeps "c", which moves up to b's place
        SettingsAccess2.setPersisted(LIST, read.get(1));
        List<CountedValue> left = SettingsAccess2.getValues(LIST);
        assertEquals(2, left.size());
        assertEquals("c", left.get(1).getValue());
        assertEquals(1, left.get(1).getCount());
        SettingsAccess2.deleteValue(LIST);
        assertTrue(SettingsAccess2.getValues(LIST).isEmpty());
        assertFalse(SettingsAccess2.hasValue(LIST));
    }

    @Test
    public void simpleAndObjectValuesComeBackAndDefaultsStandIn() {
        assertEquals(false, SettingsAccess2.getValue(FLAG));
        assertEquals("", SettingsAccess2.getValue(PROMO).getPromoCode());

        final Object[] seen = new Object[1];
        SettingsAccess2.addListener(FLAG, (key, value, type) -> seen[0] = value);
        SettingsAccess2.putValue(FLAG, true);
        SettingsAccess2.putValue(PROMO, new PromoCodeInfo("CODE", 1, 5, 7));

        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        assertEquals(true, seen[0]);
        assertEquals(true, SettingsAccess2.getValue(FLAG));
        PromoCodeInfo promo = SettingsAccess2.getValue(PROMO);
        assertEquals("CODE", promo.getPromoCode());
        assertEquals(5, promo.getMaxUses());
    }
}
