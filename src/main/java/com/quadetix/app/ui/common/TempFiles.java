package com.quadetix.app.ui.common;

import java.io.File;

/**
 * Files the app writes for a while, such as photos to crop.
 */
public class TempFiles {
    /** The file at path, its folder made if missing. */
    public static File getFile(String path) {
        File file = new File(path);
        // A path with no folder part makes getParentFile null and throws here.
        file.getParentFile().mkdirs();
        return file;
    }
}
