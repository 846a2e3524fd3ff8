// Stand-in for the shrunk helpers the settings code calls: a StringBuilder that starts with a
// prefix, and the test of a cache mode (1 use the cache, 2 skip it, 3 ignore expiry: whole codes,
// so a mode has the flag when it is that code).
package util;

public final class LogUtils {
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static boolean hasFlag(int flag, int mode) {
        return flag == mode;
    }
}
