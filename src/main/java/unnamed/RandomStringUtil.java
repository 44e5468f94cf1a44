/*
 * Builds random strings of a given length, either lowercase letters a to z or decimal digits,
 * using a new java.util.Random on each call.
 */
package unnamed;

import java.util.Random;

public class RandomStringUtil {

    public static String randomLetters(int size) {
        Random r = new Random();

        StringBuilder sb = new StringBuilder( size );
        for( int i = 0; i < size; i++ ) {
            // nextInt(26) is an offset from 'a', e.g. 2 gives 'c'; a size of 0 yields an empty
            // string, and a negative size throws when the buffer is allocated.
            sb.append( (char)('a'+r.nextInt(26)) );
        }

        return sb.toString();
    }

    public static String randomDigits(int length) {
        Random random = new Random();
        char[] digits = new char[length];
        for (int i = 0; i < length; i++) {
            // nextInt(10) plus '0' gives a digit character, e.g. 7 becomes '7'.
            digits[i] = (char) (random.nextInt(10) + '0');
        }

        return new String(digits);
    }

}
