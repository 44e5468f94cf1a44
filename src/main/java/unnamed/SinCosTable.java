/*
 * Precomputed tables of 4096 sine and cosine samples over one full circle, for fast approximate
 * trigonometry. A lookup scales radians to a table index, truncates it and masks it, so any angle
 * wraps into range.
 */
package unnamed;

public class SinCosTable {
    private static final int FRAME_COUNT = 4096;
    private static final int FRAME_MASK = FRAME_COUNT - 1;
    // Table entries per radian: FRAME_COUNT / (2 * PI)
    private static final float RAD_TO_FRAME = 651.8986F;
    public static final float[] SIN_TABLE = new float[FRAME_COUNT];
    public static final float[] COS_TABLE = new float[FRAME_COUNT];
    static {
        for (int i = 0; i < FRAME_COUNT; i++) {
            // Samples the centre of each slot via i + 0.5 rather than its start, so truncating an
            // index lands on the slot's midpoint value.
            double angle = (i + 0.5F) / 4096.0F * 6.2831855F;
            SIN_TABLE[i] = (float) Math.sin(angle);
            COS_TABLE[i] = (float) Math.cos(angle);
        }
    }

    public static float cos(float radians) {
        // Example: π/2 ≈ 1.5708 × 651.8986 ≈ 1024, giving index 1024, whose cosine is almost 0. A
        // negative input such as -0.002 truncates to -1, and -1 & 4095 = 4095, wrapping to the
        // circle's end.
        return COS_TABLE[(int) (radians * RAD_TO_FRAME) & FRAME_MASK];
    }

    public static float sin(float radians) {
        return SIN_TABLE[(int) (radians * RAD_TO_FRAME) & FRAME_MASK];
    }
}
