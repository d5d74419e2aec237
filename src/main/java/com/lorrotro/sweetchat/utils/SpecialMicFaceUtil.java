package com.lorrotro.sweetchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorrotro.sweetchat.R;

/**
 * Pictures of the special mic faces. "lhj" is the slot machine: the sender picks three indexes into
 * lhj_IDS, the message list shows those pictures and the seat's SVGA gets them as bitmaps.
 */
public class SpecialMicFaceUtil {

    public static final int[] lhj_IDS = new int[]{
            R.drawable.lhj_1, R.drawable.lhj_2, R.drawable.lhj_3,
            R.drawable.lhj_4, R.drawable.lhj_5, R.drawable.lhj_6
    };

    private Bitmap[] lhj_Bitmaps;

    public void initMicFaceResBitmap(Context context) {
        lhj_Bitmaps = new Bitmap[lhj_IDS.length];
        for (int i = 0; i < lhj_IDS.length; i++) {
            lhj_Bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), lhj_IDS[i]);
        }
    }

    public Bitmap[] getLhj_Bitmaps() {
        return lhj_Bitmaps;
    }
}
