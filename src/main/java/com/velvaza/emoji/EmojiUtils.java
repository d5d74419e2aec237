/*
 * Holds the emoji name list and turns it into panel beans and into image spans inside text. The
 * position of a name decides its drawable: index i maps to emoji_NN with NN = i + 1, found by
 * reflection on R.drawable. Also carries two helpers used by the panels: dp-to-px conversion and
 * bitmap decoding at a target size.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.velvaza.emojilibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set: each emoji is written in text as "[name]" and drawn from drawable emoji_NN.
 * text2Emoji turns those names into images inside a text.
 */
public class EmojiUtils {

    /**
     * Order is meaningful, because a name's index picks its drawable. Names must use only
     * lowercase letters to match EMOJI_PATTERN. There are 77 names.
     */
    private static final String[] NAMES = {
            "smile", "grin", "laugh", "joy", "wink", "blush", "cool", "love",
            "kiss", "yum", "tongue", "crazy", "think", "shh", "hug", "smirk",
            "neutral", "blank", "roll", "relief", "sleepy", "sleep", "sick", "dizzy",
            "hot", "cold", "worry", "sad", "cry", "sob", "scream", "shock",
            "angry", "rage", "curse", "devil", "skull", "clown", "ghost", "alien",
            "robot", "cat", "dog", "pig", "monkey", "heart", "broken", "star",
            "fire", "sun", "moon", "cloud", "rain", "flower", "rose", "gift",
            "cake", "beer", "coffee", "ball", "music", "mic", "phone", "money",
            "ok", "yes", "no", "clap", "pray", "strong", "wave", "fist",
            "peace", "up", "down", "left", "right"};

    /**
     * One panel page holds 27 cells: 26 emojis and one delete key.
     */
    private static final int PAGE_SIZE = 27;

    /**
     * Matches a bracketed run of lowercase letters only, so "[Smile]" or "[ok1]" stays as plain
     * text.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[([a-z]+)\\]");

    /**
     * The panels show pages of 27 cells whose last cell is the delete key, so a delete entry
     * follows every 26 emojis; the panels leave the list's last entry out, hence the padding.
     */
    public static List<EmojiBean> getEmojiBeans() {
        List<EmojiBean> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(bean(getResIndex(i), "[" + NAMES[i] + "]"));
            // A delete entry follows whenever the size reaches 26 modulo 27. With 77 names,
            // deletes land at indexes 26 and 53, and the last 25 emojis bring the size to 79.
            if (list.size() % PAGE_SIZE == PAGE_SIZE - 1) {
                list.add(bean(R.drawable.emoji_delete, ""));
            }
        }
        // Pads with deletes up to three full pages. For 77 names, 79 becomes 81 with two extra
        // delete entries.
        while (list.size() < PAGE_SIZE * 3) {
            list.add(bean(R.drawable.emoji_delete, ""));
        }
        return list;
    }

    private static EmojiBean bean(int resIndex, String name) {
        EmojiBean bean = new EmojiBean();
        bean.setResIndex(resIndex);
        bean.setEmojiName(name);
        return bean;
    }

    private static int getResIndex(int index) {
        try {
            // Index 0 reads field emoji_01 and index 76 reads emoji_77; the %02d format gives the
            // two-digit names.
            return R.drawable.class.getField(String.format(Locale.ROOT, "emoji_%02d", index + 1)).getInt(null);
        } catch (Exception e) {
            // A missing field gives 0 and does not throw.
            return 0;
        }
    }

    public static SpannableString text2Emoji(Context context, String text, float textSize) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            // Names not in the list keep their bracketed text.
            int index = indexOf(matcher.group(1));
            if (index < 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(getResIndex(index));
            // The emoji is drawn 1.2 times the text size as a square, so 40 px text gets 48 × 48
            // px images.
            int size = (int) (textSize * 1.2f);
            drawable.setBounds(0, 0, size, size);
            // The span covers the whole "[name]", so the underlying string still holds the name.
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int indexOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. Example: 15 dp at density 1.5 gives 22.5 + 0.5,
        // which becomes 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap decodeBitmapFromRes(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        // The sample size doubles while the halved image is still at least as large as requested.
        // Example: 1000×800 with 200×200 requested gives a sample of 4 (250×200), because 8 would
        // give 125×100.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        // A failed decode gives null. Otherwise the result is scaled to exactly reqWidth ×
        // reqHeight, which can change the aspect ratio.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
    }
}
