/*
 * Supplies random UUIDs, random bytes from one SecureRandom kept per plugin, and message digests;
 * Web Crypto style names such as "SHA256" or "sha-256" are mapped to JCE names, and toHex renders
 * digests as lowercase hex.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

@Capability("security")
public final class CryptoPlugin implements MelsarenPlugin {
    private final SecureRandom random = new SecureRandom();

    @Override public String pluginName() { return "crypto"; }

    public String randomUUID() { return UUID.randomUUID().toString(); }

    public byte[] getRandomValues(int length) {
        // Zero is allowed and gives an empty array.
        if (length < 0) throw new IllegalArgumentException("length must be >= 0");
        byte[] out = new byte[length];
        random.nextBytes(out);
        return out;
    }

    public byte[] digest(String algorithm, byte[] data) {
        try {
            // Unknown names already throw from jceName; the catch covers a JCE provider that lacks
            // the mapped algorithm.
            return MessageDigest.getInstance(jceName(algorithm)).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("Unsupported digest algorithm: " + algorithm, e);
        }
    }

    public String digestHex(String algorithm, String text) {
        // The text is hashed as its UTF-8 bytes.
        return toHex(digest(algorithm, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift handles negative bytes: (byte) 0xAB is -85, shifting gives
            // -6, masking gives 0xA, so the pair becomes "ab".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static String jceName(String webCryptoName) {
        // Null becomes "", which the switch rejects like any unknown name.
        String upper = webCryptoName == null ? "" : webCryptoName.trim().toUpperCase(Locale.ROOT);
        return switch (upper) {
            case "SHA-1", "SHA1" -> "SHA-1";
            case "SHA-256", "SHA256" -> "SHA-256";
            case "SHA-384", "SHA384" -> "SHA-384";
            case "SHA-512", "SHA512" -> "SHA-512";
            default -> throw new IllegalArgumentException("Unsupported digest algorithm: " + webCryptoName);
        };
    }
}
