/*
 * decode returns its argument unchanged, so null stays null and every string passes through as is.
 */
package app.modules.shared.common;

/**
 * The ad type string stays as it is stored: no decoding is done here.
 */
public class Decoder {

    public static String decode(String value) {
        return value;
    }
}
