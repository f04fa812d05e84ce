/*
 * Encrypts and decrypts data with a symmetric cipher whose key and IV both come from the sign read
 * once at class load, with Base64 wrapping the ciphertext. The string methods convert through
 * charset and delegate to the byte methods, which catch every exception, print it and return null.
 */
package ixsaVex;

import android.util.Base64;

import cn.solroto.api.MacLoader;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

public class AesCipher {

    public static final String charset = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String sign = MacLoader.INSTANCE.getSign();

    /**
     * Returns the Base64 ciphertext as a string; if encrypt returns null, building the String
     * throws inside the try, so the caller still gets null.
     */
    public static String encryptString(String data) {
        try {
            return new String(encrypt(data.getBytes(charset)), charset);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static String decryptString(String data) {
        try {
            return new String(decrypt(data.getBytes(charset)), charset);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static byte[] decrypt(byte[] data) {
        byte[] rawBytes = null;

        try {
            // Input is expected as Base64 without line breaks, the form encrypt produces;
            // malformed Base64 ends in the catch and a null result.
            rawBytes = Base64.decode(data, Base64.NO_WRAP);
            // The sign serves as both key and IV.
            IvParameterSpec ivSpec = new IvParameterSpec(sign.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(sign.getBytes(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            rawBytes = cipher.doFinal(rawBytes);
        } catch (Exception exception) {
            exception.printStackTrace();
            rawBytes = null;
        }

        return rawBytes;
    }

    public static byte[] encrypt(byte[] data) {
        byte[] result = null;
        try {
            // Key and IV bytes use the platform default charset, unlike the data strings, which go
            // through charset.
            IvParameterSpec ivSpec = new IvParameterSpec(sign.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(sign.getBytes(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            result = cipher.doFinal(data);
            result = Base64.encode(result, Base64.NO_WRAP);

        } catch (Exception exception) {
            exception.printStackTrace();
            result = null;
        }

        return result;
    }
}
