/*
 * Reads the bundled asset named emoji as UTF-8 text and returns its lines in file order, one
 * string per line, for EmojiManager to parse.
 */
package com.quadetix.app.ui.view;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情列表文件读取
 */
public class EmojiFileReader {

    public static List<String> readEmojiLines(Context context) {
        try (InputStream inputStream = context.getResources().getAssets().open("emoji")) {
            // 中文字符时
            List<String> emojiList = new ArrayList<>();
            // Explicit UTF-8 keeps non-ASCII names intact whatever the platform default charset
            // is.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                emojiList.add(line);
            }
            return emojiList;
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null, not an empty list, when the asset cannot be opened or read;
            // EmojiManager checks for null.
            return null;
        }
    }

}
