/*
 * Turns smiley text codes inside a string into inline images. init builds one shared instance. It
 * pairs each text from SmileyData with the resource ID at the same index and compiles a single
 * regex that matches any of the texts. replaceSmileys then places an ImageSpan over each match.
 * init must run before getInstance, which returns null until then.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyManager {

    public static void init(Context context) {
        // Each call replaces the shared instance and, through the constructor, the static
        // smileyIds array.
        instance = new SmileyManager(context);
    }

    private static SmileyManager instance;

    public static SmileyManager getInstance() {
        return instance;
    }

    public static Integer[] smileyIds = null;
    public static int version = 0;

    private final Context context;

    // Map from smiley text to resource ID
    private String[] smileyTexts;
    private final HashMap<String, Integer> smileyIdMap;
    private final Pattern smileyPattern;

    private SmileyManager(Context context) {
        this.context = context;
        this.smileyTexts = SmileyData.getSmileyTexts();
        // This assigns the static field, so it is shared by every instance.
        this.smileyIds = SmileyData.getSmileyIds();

        this.smileyIdMap = buildIdMap();
        this.smileyPattern = buildPattern();
    }

    private HashMap<String, Integer> buildIdMap() {
        // Texts and IDs are paired by position, so the two arrays must have the same length.
        if (smileyIds.length != smileyTexts.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        } else {
            HashMap<String, Integer> result = new HashMap<String, Integer>(
                    smileyTexts.length);
            for (int i = 0;i < smileyTexts.length;i++) {
                // A duplicated text keeps the ID of its last occurrence.
                result.put(smileyTexts[i], smileyIds[i]);
            }
            return result;
        }
    }

    private Pattern buildPattern() {
        // Build a regex that looks like (:-)|:-(|...), but escaping the smilies
        // properly so they will be interpreted literally by the regex matcher.
        StringBuilder patternString = new StringBuilder(smileyTexts.length * 3);
        patternString.append('(');
        for (String s : smileyTexts) {
            // Alternatives are tried left to right. When one text is a prefix of another at the
            // same position, the one earlier in the array wins.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Swaps the trailing '|' for ')'. For example, texts ":)" and ":(" give (\Q:)\E|\Q:(\E).
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    public CharSequence replaceSmileys(CharSequence text) {
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Matcher matcher = smileyPattern.matcher(text);
            // Matching runs over the unchanged input, so each match's offsets line up with the
            // same characters in the builder.
            while (matcher.find()) {
                int id = smileyIdMap.get(matcher.group());
                builder.setSpan(new ImageSpan(context, id, ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }
}
