/*
 * Converts a string to lowercase pinyin without tones, one character at a time. It uses pinyin4j
 * for ideographs in the basic CJK range and copies every other character as it is.
 */
package com.melmetro.southernfarmers.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 类描述：汉字转拼音
 */
public class PinyinUtils {

    /**
     * 全拼，小写、不带声调，如"农业"为"nongye"；非汉字原样保留。
     */
    public static String getPingYin(String chinese) {
        // Null input gives an empty string rather than an exception.
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v", so the output stays plain ASCII letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyins = null;
            // Only the range U+4E00 to U+9FA5 is looked up; any character outside it is appended
            // unchanged.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // The exception is only printed, and pinyins stays null.
                    e.printStackTrace();
                }
            }
            // A null or empty result falls back to the original character.
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings takes the first entry the library returns.
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
