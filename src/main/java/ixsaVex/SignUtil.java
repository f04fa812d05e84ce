/*
 * Builds request signatures by sorting parameter strings, concatenating them without separators
 * and hashing the result into lowercase hex. The main method shows the flow with a prefix, the
 * current time in milliseconds and a random 16-character nonce.
 */
package ixsaVex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import strings.StringDecoder;

public class SignUtil {

    public static final String prefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String digest(String input) {
        byte[] hash;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Input bytes use the platform default charset, so the same string can hash
            // differently where the default differs.
            messageDigest.update(input.getBytes());
            hash = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hash = null;
        }

        return toHex(hash);
    }

    public static void main(String[] args) {
        String sign = signParams(Arrays.asList(new String[]{prefix, String.valueOf(System.currentTimeMillis()), randomNonce()}));
        System.out.println(StringDecoder.decode(new byte[]{},
                new byte[]{}) + sign);
    }

    public static String toHex(byte[] bytes) {
        String result = "";

        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 turns the signed byte into 0 to 255, e.g. -1 becomes 255 and gives
            // "ff"; a value below 16, such as 10, gives the single digit "a" and takes the branch
            // that prepends a decoded string.
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                result = new StringBuilder(result)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(hex).toString();
            } else {
                result = result + hex;
            }
        }

        return result;
    }

    // Sorts the parameters, joins them and hashes the result.
    public static String signParams(List<String> params) {
        System.out.println(params);
        // Sorting in place changes the caller's list and makes the signature independent of input
        // order: ["b", "a"] and ["a", "b"] both hash "ab"; a null element makes the sort throw.
        Collections.sort(params);
        StringBuilder builder = new StringBuilder();

        for (String param : params) {
            builder.append(param);
        }

        return digest(builder.toString());
    }

    public static String randomNonce() {
        String alphabet = StringDecoder.decode(new byte[]{}, new byte[]{});
        Random random = new Random();
        StringBuilder builder = new StringBuilder();

        // Each of the 16 characters is drawn from the decoded alphabet; an empty alphabet makes
        // nextInt(0) throw.
        for (int i = 0; i < 16; ++i) {
            builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }

        return builder.toString();
    }
}
