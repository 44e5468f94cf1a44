package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layout of a command's input for the native engine: id, type code, length, payload. */
@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {
    @Test
    public void writesItemsBigEndianWithTypeAndLength() {
        byte[] bytes = new ParcelWriter().addInt(1, 258).addString(2, "ab").toByteArray();

        assertArrayEquals(new byte[]{
                0, 0, 0, 1, (byte) DataType.INT.getCode(), 0, 0, 0, 4, 0, 0, 1, 2,
                0, 0, 0, 2, (byte) DataType.STRING.getCode(), 0, 0, 0, 3, 'a', 'b', 0}, bytes);
    }

    @Test
    public void duplicateIdIsLoggedAndStillWritten() {
        byte[] bytes = new ParcelWriter().addBoolean(7, true).addBoolean(7, false).toByteArray();

        assertArrayEquals(new byte[]{
                0, 0, 0, 7, (byte) DataType.INT.getCode(), 0, 0, 0, 4, 0, 0, 0, 1,
                0, 0, 0, 7, (byte) DataType.INT.getCode(), 0, 0, 0, 4, 0, 0, 0, 0}, bytes);
    }
}
