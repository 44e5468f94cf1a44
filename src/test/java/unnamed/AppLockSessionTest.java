package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The app-lock session kept until cleared (UniqueStringFilter as a StringFilter). */
public class AppLockSessionTest {

    @Test
    public void sessionMatchesIgnoringCaseAndOnlyNullClearsIt() {
        StringFilter session = new UniqueStringFilter();
        session.add("com.Example.Bank");

        assertTrue(session.contains("com.example.bank"));
        assertFalse(session.contains(" "));
        // Leaving one app keeps the session; only a reset (null) ends it.
        assertFalse(session.remove("com.example.bank"));
        assertTrue(session.contains("com.example.bank"));
        assertTrue(session.remove(null));
        assertFalse(session.contains("com.example.bank"));
    }
}
