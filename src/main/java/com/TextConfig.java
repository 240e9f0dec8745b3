package com;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin output formats for TextHelper.
 */
public final class TextConfig {

    /**
     * Upper case without tones, because the search compares keys with the upper-cased keyword.
     */
    public static final HanyuPinyinOutputFormat DEFAULT = new HanyuPinyinOutputFormat();

    static {
        // Without tones a key is letters only, with no tone digit or mark that a typed keyword
        // would lack.
        DEFAULT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        DEFAULT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }
}
