package com;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns a name into search keys: one pinyin key per Chinese character, other characters as they
 * are, joined by the separator.
 */
public final class TextHelper {

    public static String convert(String text, HanyuPinyinOutputFormat format, String separator) {
        StringBuilder sb = new StringBuilder();
        // Works per char, so a character outside the Basic Multilingual Plane arrives as two
        // halves, each kept as is.
        for (char c : text.toCharArray()) {
            String key = String.valueOf(c);
            try {
                // Null for a non-Chinese character, which then stays unchanged.
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // the first reading stands for a character with several
                if (pinyin != null && pinyin.length > 0) key = pinyin[0];
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // The separator goes only between keys, e.g. two characters with "," give "A,B"; empty
            // text gives an empty result.
            if (sb.length() > 0) sb.append(separator);
            sb.append(key);
        }
        return sb.toString();
    }
}
