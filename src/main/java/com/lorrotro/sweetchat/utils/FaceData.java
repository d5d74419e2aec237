/*
 * Builds a static map from three bracketed text tokens to drawable resource ids once, when the
 * class loads. Callers look a token up in gifFaceInfo to get its image.
 */
package com.lorrotro.sweetchat.utils;

import com.lorrotro.sweetchat.R;

import java.util.HashMap;
import java.util.Map;

public class FaceData {
    public static final String zuanshi = "[:钻石]";//表情-钻石
    public static final String jinbi = "[:金币]";//表情-金币
    public static final String jifen = "[:积分]";//表情-积分
    public static Map<String, Integer> gifFaceInfo;

    static {
        {
            gifFaceInfo = new HashMap<String, Integer>();
        }

        addString(gifFaceInfo, zuanshi, R.drawable.smash_bottom_btn_jewel);
        addString(gifFaceInfo, jinbi, R.drawable.zhuanpan_jinbi);
        addString(gifFaceInfo, jifen, R.drawable.jifen_icon);

    }

    /**
     * Uses a plain put, so adding a token again replaces its earlier id.
     */
    private static void addString(Map<String, Integer> gifFaceInfo,
                                  String string, int drawableId) {
        gifFaceInfo.put(string, drawableId);
    }


}
