package net.idik.lib.cipher.so;

/**
 * Stand-in for the accessor class that the cipher.so build plugin generates; its real values are
 * kept in a native library. Each accessor here returns its own name, which the app uses as a
 * preference key; no hidden value is reproduced.
 */
public class CipherClient {

    public static String adtype() {
        return "adtype";
    }

    public static String app_name() {
        return "app_name";
    }

    public static String back_flag() {
        return "back_flag";
    }

    public static String counter() {
        return "counter";
    }

    public static String diversion() {
        return "diversion";
    }

    public static String key_admob_aop() {
        return "key_admob_aop";
    }

    public static String key_admob_ban() {
        return "key_admob_ban";
    }

    public static String key_admob_int() {
        return "key_admob_int";
    }

    public static String key_admob_nat() {
        return "key_admob_nat";
    }

    public static String key_fan_ban() {
        return "key_fan_ban";
    }

    public static String key_fan_int() {
        return "key_fan_int";
    }

    public static String key_fan_nat() {
        return "key_fan_nat";
    }
}
