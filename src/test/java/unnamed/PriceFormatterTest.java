package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The yearly price's monthly share keeps the store's currency form. */
public class PriceFormatterTest {
    @Test
    public void monthlyShareKeepsCurrencyAndDecimalSeparator() {
        assertEquals("$10.00", PriceFormatter.format(120_000_000L, "$120.00"));
        assertEquals("2,00 €", PriceFormatter.format(23_990_000L, "23,99 €"));
        assertEquals("5.00", PriceFormatter.format(60_000_000L, null));
    }
}
