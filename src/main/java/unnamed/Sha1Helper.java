/*
 * Derives short hex signatures from an address, a seat code and a 4-byte lifetime using SHA-1.
 * computeSignature hashes the address plus the seat code and reverses each 4-byte group of the
 * digest. mixBytes then appends the lifetime bytes in reverse order, hashes again, reverses the
 * groups again and keeps the first 10 bytes, which toHex renders as 20 lowercase hex characters.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Helper {
    /**
     * Each byte is masked with 0xff before formatting so negative bytes print as two digits; for
     * example, -1 becomes 255, which prints as ff.
     */
    public static String toHex(byte[] sha1Bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte by : sha1Bytes) {
            sb.append(StringUtils2.formatWith(false, "%02x", 0xff & by));
        }
        return sb.toString();
    }

    /**
     * Packs the lifetime big-endian, so 0x01020304 becomes {01, 02, 03, 04}, and mixBytes then
     * appends it as 04 03 02 01.
     */
    public static String computeSignatureWithInt(String address, String seatCode, int lifetime) {
        byte[] lifetimeBytes = new byte[4];
        lifetimeBytes[0] = (byte) ((lifetime >> 24) & 0xff);
        lifetimeBytes[1] = (byte) ((lifetime >> 16) & 0xff);
        lifetimeBytes[2] = (byte) ((lifetime >> 8) & 0xff);
        lifetimeBytes[3] = (byte) ((lifetime) & 0xff);

        return computeSignature(address, seatCode, lifetimeBytes);
    }

    public static String computeSignature(String address, String seatCode, byte[] lifetimeBytes) {
        // getBytes encodes with the platform default charset.
        byte[] sha1Bytes = sha1((address + seatCode).getBytes());
        swapBytePairs(sha1Bytes);
        return toHex(mixBytes(sha1Bytes, lifetimeBytes, false));
    }

    public static byte[] sha1Bytes(String address, String seatCode) {
        return sha1((address + seatCode).getBytes());
    }

    public static byte[] sha1(byte[] bytes) {
        byte[] result = null;
        try {

            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(bytes);
            result = md.digest();

        } catch (NoSuchAlgorithmException e) {

        }
        return result;
    }

    /**
     * Works in place on groups of four, so the length must be a multiple of 4. A 20-byte SHA-1
     * digest has five groups, and each is reversed; for example, 0A 0B 0C 0D becomes 0D 0C 0B 0A.
     */
    public static void swapBytePairs(byte[] sha1Bytes) {
        for (int i = 0; i < sha1Bytes.length; i += 4) {
            byte bCache = sha1Bytes[i];
            sha1Bytes[i] = sha1Bytes[i + 3];
            sha1Bytes[i + 3] = bCache;

            bCache = sha1Bytes[i + 1];
            sha1Bytes[i + 1] = sha1Bytes[i + 2];
            sha1Bytes[i + 2] = bCache;
        }
    }

    public static byte[] mixBytes(byte[] b1, byte[] b2, boolean changeEndianess) {
        byte[] toMix = new byte[b1.length + b2.length];
        final int outputLength = 10;
        byte[] output = new byte[outputLength];

        System.arraycopy(b1, 0, toMix, 0, b1.length);

        for (int i = 0; i < b2.length; i++) {
            toMix[b1.length + i] = b2[b2.length - 1 - i];
        }

        byte[] mixed = sha1(toMix);
        swapBytePairs(mixed);

        // With changeEndianess set, the 10 kept bytes come out in reverse order; computeSignature
        // passes false.
        if (changeEndianess) {
            for (int i = 0; i < outputLength; i++) {
                output[i] = mixed[outputLength - 1 - i];
            }
        } else {
            System.arraycopy(mixed, 0, output, 0, outputLength);
        }
        return output;
    }
}
