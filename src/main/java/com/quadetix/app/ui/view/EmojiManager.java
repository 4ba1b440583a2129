/*
 * Loads the emoji list once per process, turns each asset line into an EmojiItem backed by a
 * mipmap resource, and splits the items into pages of 28 for a grid. load must run before emojis
 * or pages are read; parseEmojiList fills both, and nothing here clears them. createImageSpan
 * draws one image as a 22dp ImageSpan over a piece of text so it shows inline.
 */
package com.quadetix.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.quadetix.app.ui.common.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表情图片处理工具
 */
public class EmojiManager {


    private static EmojiManager instance;

    /**
     * Static and shared; only parseEmojiList appends to it, and only for lines whose mipmap
     * exists.
     */
    public static List<EmojiItem> emojis = new ArrayList<>();

    /**
     * Static flag read by load; it is set even when reading or parsing failed, so a failed load is
     * not tried again.
     */
    private static boolean loaded = false;

    private int pageSize = 28;

    /**
     * Maps each name (second field) to its file name (first field without extension), including
     * lines that have no matching mipmap.
     */
    private HashMap<String, String> nameToFile = new HashMap<>();

    /**
     * Each inner list holds exactly pageSize entries, with the trailing ones padded with blank
     * EmojiItems.
     */
    public List<List<EmojiItem>> pages = new ArrayList<>();

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * 分页
     */
    private List<EmojiItem> getPage(final int page) {
        // Example: page 1 with 30 emojis gives start 28 and end 56, clamped to 30, so 2 real items
        // followed by 26 blanks.
        int start = page * pageSize;
        int end = start + pageSize;
        end = end > emojis.size() ? emojis.size() : end;
        // This local list shadows the pages field; the field itself is not touched here.
        List<EmojiItem> pages = new ArrayList<>();
        pages.addAll(emojis.subList(start, end));
        if (pages.size() < pageSize) {
            int size = pages.size();
            for (int i = size; i < pageSize; i++) {
                EmojiItem item = new EmojiItem();
                pages.add(item);
            }
        }
        return pages;
    }

    /**
     * 表情列表
     */
    private void parseEmojiList(final List<String> list, final Context context) {
        try {
            if (null != list) {
                for (String str : list) {
                    // Each line is read as file.ext,name, so a.png,x gives file name a and name x.
                    // A line with no comma or no dot throws, and the outer catch then stops the
                    // parse, leaving later lines and all pages unbuilt.
                    String[] arrs = str.split(",");
                    String fileName = arrs[0].substring(0, arrs[0].lastIndexOf("."));
                    nameToFile.put(arrs[1], fileName);
                    // getIdentifier returns 0 when no mipmap has that name, and such lines are
                    // left out of emojis.
                    int id = context.getResources().getIdentifier(fileName,"mipmap",context.getPackageName());
                    if (id != 0) {
                        EmojiItem item = new EmojiItem();
                        item.setResId(id);
                        item.setName(arrs[1]);
                        item.setFileName(fileName);
                        emojis.add(item);
                    }
                }
                // Pages are rounded up: 30 emojis make 2 pages and 28 make 1. With no emojis you
                // get 1 page of 28 blanks.
                int totalPage = Math.max(1, (emojis.size() + pageSize - 1) / pageSize);
                for (int i = 0; i < totalPage; i++) {
                    pages.add(getPage(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 表情图片转换
     */
    public SpannableString createImageSpan(final Context context, int id, String str) {
        SpannableString sps;
        // Null or empty text returns null, because the span needs at least one character to cover.
        if (TextUtils.isEmpty(str)) {
            sps = null;
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
            // 22dp is converted to pixels for this screen, and the bitmap is scaled to a square of
            // that size whatever its aspect ratio.
            int defaultSize = DensityUtils.dip2px(context, 22.0F);
            bmp = Bitmap.createScaledBitmap(bmp, defaultSize, defaultSize, true);
            ImageSpan span = new ImageSpan(context, bmp);
            sps = new SpannableString(str);
            // The span covers the whole string, so the text is drawn as the single image;
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
            sps.setSpan(span, 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sps;
    }

    /**
     * 加载表情
     */
    public void load(Context context) {
        // Only the first call does any work; later calls return at once, even with a different
        // context.
        if (!loaded) {
            parseEmojiList(EmojiFileReader.readEmojiLines(context), context);
            loaded = true;
        }
    }

}
