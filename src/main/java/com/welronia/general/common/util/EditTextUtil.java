/*
 * Tests a single UTF-16 char against three CJK ideograph blocks; '中' passes, while the full-width
 * comma '，' and supplementary-plane ideographs do not.
 */
package com.welronia.general.common.util;

public class EditTextUtil {

    /**
     * True for a CJK ideograph.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }
}
