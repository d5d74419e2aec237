/*
 * Lists the files in an assets folder as stickers, one StickerBean per file, named by the file
 * name and pointing at the file's android_asset URI.
 */
package com.velvaza.emoji;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stickers shipped in an assets folder; none are shipped when the folder is absent.
 */
public class StickerManager {

    /**
     * The one shared instance; it keeps no state, so calls do not affect each other.
     */
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public List<StickerBean> loadStickerData(Context context, String folder) {
        List<StickerBean> list = new ArrayList<>();
        try {
            // AssetManager.list returns the entry names directly under the folder; for a folder
            // that is absent the list comes back empty.
            String[] files = context.getAssets().list(folder);
            if (files != null) {
                for (String file : files) {
                    list.add(new StickerBean(file, "file:///android_asset/" + folder + "/" + file));
                }
            }
        } catch (IOException e) {
            // If listing fails, the method returns an empty list, because the exception is thrown
            // before any entry is added.
            e.printStackTrace();
        }
        return list;
    }
}
