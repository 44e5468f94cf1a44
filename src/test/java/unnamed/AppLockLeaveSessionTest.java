package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The app-lock session that ends when the app is left (DefaultStringFilter, session type 0). */
public class AppLockLeaveSessionTest {

    @Test
    public void leavingTheAppEndsItsSessionOnly() {
        StringFilter session = new DefaultStringFilter();
        assertTrue(session.add("com.Example.Bank"));
        assertFalse(session.add("com.example.bank"));
        session.add("com.example.mail");

        assertTrue(session.remove("COM.EXAMPLE.BANK"));
        assertFalse(session.contains("com.example.bank"));
        assertTrue(session.contains("com.example.mail"));
        // A reset (null) ends every session.
        assertTrue(session.remove(null));
        assertFalse(session.contains("com.example.mail"));
    }
}
