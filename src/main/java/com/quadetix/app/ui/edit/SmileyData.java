/*
 * Static helpers for the editor: parallel arrays pair each smiley text with its image, parseGroups
 * reads a JSON list of GroupItem with Gson, and hideKeyboard closes the soft keyboard.
 */
package com.quadetix.app.ui.edit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.quadetix.app.R;

import java.util.List;

/**
 * The smileys the editor offers (texts and their images), the board list parser, and hiding the
 * soft keyboard.
 */
public class SmileyData {
    /**
     * Index i here matches index i in smileyIds, so the two arrays must change together and keep
     * the same length.
     */
    private static final String[] smileyTexts = {
            "[微笑]", "[大笑]", "[流泪]", "[生气]", "[爱心]", "[惊讶]", "[睡觉]", "[酷]"
    };
    private static final Integer[] smileyIds = {
            R.mipmap.face_smile, R.mipmap.face_laugh, R.mipmap.face_cry, R.mipmap.face_angry,
            R.mipmap.face_love, R.mipmap.face_surprise, R.mipmap.face_sleep, R.mipmap.face_cool
    };

    /**
     * Hands out the array itself, so a caller's change reaches every other caller.
     */
    public static String[] getSmileyTexts() {
        return smileyTexts;
    }

    public static Integer[] getSmileyIds() {
        return smileyIds;
    }

    public static List<GroupItem> parseGroups(String json) {
        return new Gson().fromJson(json, new GroupItemListTypeToken().getType());
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
