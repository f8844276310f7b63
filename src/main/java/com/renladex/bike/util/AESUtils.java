package com.renladex.bike.util;

/**
 * 锁的蓝牙指令和应答所用的字节编码.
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
}
