package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Reading a remote command out of a received SMS: the command, its sender and its PIN.
 */
public class SmsCommandParseTest {

    @Test
    public void readsCommandSenderAndPin() {
        SmsCommand lock = DeviceMatcher.findDeviceMatch(new FlagType("+100200", "  ACME   lock  1234 "));
        assertEquals(RemoteCommand.LOCK, lock.getCommand());
        assertEquals("+100200", lock.getSender());
        assertEquals("1234", lock.getPin());

        SmsCommand find = DeviceMatcher.findDeviceMatch(new FlagType("+100200", "acme find"));
        assertEquals(RemoteCommand.FIND, find.getCommand());
        assertNull(find.getPin());

        assertEquals(RemoteCommand.REMOTE_RESET,
                DeviceMatcher.findDeviceMatch(new FlagType("+1", "acme remote  reset")).getCommand());
        assertNull(DeviceMatcher.findDeviceMatch(new FlagType("+1", "please lock my phone")));
        assertNull(DeviceMatcher.findDeviceMatch(new FlagType("+1", "acme fly 1234")));
    }
}
