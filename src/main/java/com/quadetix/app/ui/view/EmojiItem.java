/*
 * Holds one emoji: its drawable resource id, its name used as text, and the resource file name
 * without extension. A new item with resId 0 and a null name pads EmojiManager pages.
 */
package com.quadetix.app.ui.view;

/**
 * 系统表情
 */
public class EmojiItem {

    private int resId;

    private String name;

    private String fileName;

    public int getResId() {
        return resId;
    }

    public void setResId(final int resId) {
        this.resId = resId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

}
