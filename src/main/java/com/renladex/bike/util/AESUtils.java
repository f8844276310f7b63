package com.renladex.bike.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 锁的蓝牙指令和应答所用的字节编码, 以及指令的加密.
 */
public class AESUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * @return 每个字节两位十六进制 (大写), 如 {0x02, 0x00} 为 "0200"; null 为 ""
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * @return 十六进制串的字节, 如 "0200" 为 {0x02, 0x00}
     */
    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 用锁的密钥 (十六进制) 对 16 字节的指令做 AES 加密 (ECB, 不补位).
     *
     * @throws java.security.InvalidKeyException 密钥不是 16/24/32 字节
     */
    public static byte[] encrypt(byte[] command, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(toBytes(key), "AES"));
        return cipher.doFinal(command);
    }
}
