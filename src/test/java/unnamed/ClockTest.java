package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

/** License dates: UTC yyyy-MM-dd with or without a time; what does not parse reads as 0 (no expiry). */
public class ClockTest {
    @Test
    public void licenseDatesAreReadAndWrittenInUtc() {
        long day = Clock.parseDate("2030-01-31");
        assertEquals("2030-01-31", Clock.formatDate(day));
        assertEquals(day + 13 * Clock.HOUR_MILLIS, Clock.parseDate("2030-01-31T13:00:00"));
        assertEquals(day + 13 * Clock.HOUR_MILLIS, Clock.parseDate("2030-01-31 13:00:00"));
        assertEquals(day + Clock.DAY_MILLIS - 3, Clock.parseDateTime("2030-01-31T23:59:59.997"));
        assertEquals(day, Clock.startOfDay(day + 5 * Clock.HOUR_MILLIS, TimeZone.getTimeZone("UTC")));
        assertEquals(0, Clock.parseMillis(""));
        assertEquals(0, Clock.parseDate("never"));
    }
}
