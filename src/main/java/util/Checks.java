package util;

import app.serial.CharUtils;

/**
 * Argument checks under the name that the EPG cache cleanup calls; the work is CharUtils'.
 */
public final class Checks {
    private Checks() {
    }

    public static int checkRadix(int radix) {
        return CharUtils.checkRadix(radix);
    }
}
