/*
 * Singleton over a private SharedPreferences file opened by name through the given Context on each
 * call, with every write applied asynchronously. It stores an int count, a URL, an int length and
 * four theme strings; clearStorge removes everything but the count.
 */
package com.lorrotro.sweetchat.drift_bottle.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's last bottle take (file, length and the theme it was read for) and the number
 * of own bottles in shared preferences.
 */
public class MyVoiceStorge {

    /**
     * Preferences file name shared by every key in this class.
     */
    private static final String NAME = "my_voice";
    private static MyVoiceStorge instance;

    public static synchronized MyVoiceStorge getInstance() {
        if (instance == null) {
            instance = new MyVoiceStorge();
        }
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveMyVoiceSize(Context context, int size) {
        sp(context).edit().putInt("my_voice_size", size).apply();
    }

    public int getMyVoiceSize(Context context) {
        // Returns 0 until a size has been saved.
        return sp(context).getInt("my_voice_size", 0);
    }

    public void saveVoiceUrl(Context context, String url) {
        sp(context).edit().putString("voice_url", url).apply();
    }

    public void saveVoiceLength(Context context, int length) {
        sp(context).edit().putInt("voice_length", length).apply();
    }

    public void saveBaseVoiceInfo(Context context, String type, String title, String author, String content) {
        // All four strings are written in one editor commit, so they are stored together.
        sp(context).edit().putString("type", type).putString("title", title)
                .putString("author", author).putString("content", content).apply();
    }

    /**
     * Forgets the take; the bottle count stays.
     */
    public void clearStorge(Context context) {
        sp(context).edit().remove("voice_url").remove("voice_length").remove("type")
                .remove("title").remove("author").remove("content").apply();
    }
}
