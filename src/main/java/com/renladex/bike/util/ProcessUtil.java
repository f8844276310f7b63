/*
 * Reads a process's name from the Linux /proc/<pid>/cmdline file, keeping only the part before the
 * first NUL byte. Any IOException, an empty name or an unreadable file gives null, and the stream
 * is closed on every path.
 */
package com.renladex.bike.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 进程信息.
 */
public class ProcessUtil {

    /**
     * @param pid 进程号
     * @return 进程名 (主进程为包名), 读不到时为 null
     */
    public static String getProcessName(int pid) {
        InputStream in = null;
        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            // At most 256 bytes are read, so a longer name comes back cut short.
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            // One read may return fewer bytes than asked for, so this keeps reading until the
            // buffer is full or the stream ends.
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
            // cmdline 的各参数以 '\0' 分隔, 第一个是进程名.
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            String name = new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
            // An empty cmdline, or one that is only whitespace, is reported as unknown rather than
            // as "".
            return name.isEmpty() ? null : name;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
