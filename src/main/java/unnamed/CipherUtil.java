package unnamed;

import android.util.Base64;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    public static InputStream createCipherStream(String keyText, InputStream in, int mode) {
        InputStream cstm = null;
        byte[] ksrc = sha1Digest(keyText);
        byte[] keyBuf = new byte[16];
        int len = ksrc.length <= keyBuf.length ? ksrc.length : keyBuf.length;
        System.arraycopy(ksrc, 0, keyBuf, 0, len);
        SecretKeySpec key = new SecretKeySpec(keyBuf, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, key);
            cstm = new CipherInputStream(in, cipher);
        } catch (NoSuchPaddingException e) {
            Logger3.error(CipherUtil.class, "${674}", e);
        } catch (NoSuchAlgorithmException e) {
            Logger3.error(CipherUtil.class, "${673}");
        } catch (InvalidKeyException e) {
            Logger3.error(CipherUtil.class, "${672}", e);
        }

        return cstm;
    }

    public static InputStream createDecryptStream(String keyText, InputStream in) {
        return createCipherStream(keyText, in, Cipher.DECRYPT_MODE);
    }

    public static InputStream createEncryptStream(String keyText, InputStream in) {
        return createCipherStream(keyText, in, Cipher.ENCRYPT_MODE);
    }

    public static String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes("UTF-8"));
            //converting byte array to Hexadecimal String
            StringBuilder sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            Logger3.error(CipherUtil.class, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger3.error(CipherUtil.class, ex);
        }
        return "";
    }

    public static String sha1Base64(String msg) {
        Profiler.markStart(Profiler.Category.CORE, "getSha1EncodedHash()");
        String result = msg;
        if (result != null) {
            byte[] md = sha1Digest(msg);
            result = Base64.encodeToString(md, Base64.NO_WRAP);
        }
        Profiler.markEnd(Profiler.Category.CORE, "getSha1EncodedHash()");
        return result;
    }

    /**
     * SHA-1 of the salt followed by the UTF-8 bytes of the value, as lowercase hex; a null salt
     * hashes the value alone, a null value gives null.
     */
    public static String hash(String value, byte[] salt) {
        if (value == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            if (salt != null) {
                md.update(salt);
            }
            byte[] digest = md.digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(2 * digest.length);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
            Logger3.error(CipherUtil.class, ex);
        }
        return "";
    }

    public static byte[] sha1Digest(String msg) {
        if (msg != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(msg.getBytes());
                return md.digest();
            } catch (NoSuchAlgorithmException e) {
                Logger3.error(CipherUtil.class, "${671}", e);
            }
        }
        return null;
    }
}
