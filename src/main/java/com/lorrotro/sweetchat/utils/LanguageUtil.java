/*
 * Picks user-facing text or images by the language that UtilsHelper.getSystemLanguage reports.
 * Each method compares that code case-insensitively with "ar", "zh" and "en", returns the matching
 * field of a JSON object, a model or three plain strings, and uses the English field for any other
 * language. Exceptions are caught and logged, and the text methods then return an empty string, as
 * they also do for null input.
 */
package com.lorrotro.sweetchat.utils;

import android.widget.ImageView;

import com.lorrotro.sweetchat.model.GameHelpModel;
import com.lorrotro.sweetchat.model.LanguageModel;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class LanguageUtil {

    /**
     * 解析出json串中的文本  并根据语言转换
     *
     * @param jsonString
     * @return
     */
    public static String getLanguageString(String jsonString) {
        String lg = "";
        if (jsonString != null) {
            try {
                // Malformed JSON throws here and ends in the catch, so the method returns "".
                JSONObject jsonObject = new JSONObject(jsonString);
                lg = UtilsHelper.getSystemLanguage();

                if ("ar".equalsIgnoreCase(lg)) {
                    // optString returns "" when the key is absent, so a missing translation gives
                    // an empty string rather than an exception.
                    return jsonObject.optString("ar");
                }

                if ("zh".equalsIgnoreCase(lg)) {
                    return jsonObject.optString("zh");
                }

                if ("en".equalsIgnoreCase(lg)) {
                    return jsonObject.optString("en");
                }

                // Any other language, for example "fr", falls back to the English entry.
                return jsonObject.optString("en");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 根据语言取出对应文本
     *
     * @param languageModel
     * @return
     */
    public static String getLanguageString(LanguageModel languageModel) {
        String lg = "";
        if (languageModel != null) {
            try {

                lg = UtilsHelper.getSystemLanguage();

                if ("ar".equalsIgnoreCase(lg)) {
                    return languageModel.getAr();
                }

                if ("zh".equalsIgnoreCase(lg)) {
                    return languageModel.getZh();
                }

                if ("en".equalsIgnoreCase(lg)) {
                    return languageModel.getEn();
                }

                // Languages other than the three listed read the English getter.
                return languageModel.getEn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 根据语言取出对应文本
     *
     * @param gameHelpModel
     * @return
     */
    public static String getLanguageString(GameHelpModel gameHelpModel) {
        String lg = "";
        if (gameHelpModel != null) {
            try {

                lg = UtilsHelper.getSystemLanguage();

                if ("ar".equalsIgnoreCase(lg)) {
                    return gameHelpModel.getAr();
                }

                if ("zh".equalsIgnoreCase(lg)) {
                    return gameHelpModel.getZh();
                }

                if ("en".equalsIgnoreCase(lg)) {
                    return gameHelpModel.getEn();
                }

                return gameHelpModel.getEn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 根据语言取出对应标题
     *
     * @param gameHelpModel
     * @return
     */
    public static String getLanguageTitle(GameHelpModel gameHelpModel) {
        String lg = "";
        if (gameHelpModel != null) {
            try {

                lg = UtilsHelper.getSystemLanguage();

                if ("ar".equalsIgnoreCase(lg)) {
                    // Titles come from the separate getAr_title, getZh_title and getEn_title
                    // getters, not from the body text that getLanguageString reads.
                    return gameHelpModel.getAr_title();
                }

                if ("zh".equalsIgnoreCase(lg)) {
                    return gameHelpModel.getZh_title();
                }

                if ("en".equalsIgnoreCase(lg)) {
                    return gameHelpModel.getEn_title();
                }

                return gameHelpModel.getEn_title();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 根据语言从三种文本中选择，非空时优先当前语言，否则退回英文
     */
    public static String getLanguageString(String ar, String zh, String en) {
        String lg = "";

        try {
            lg = UtilsHelper.getSystemLanguage();

            // A blank entry for the current language is skipped, not returned: with language "zh"
            // and zh = " ", control reaches the English checks.
            if ("ar".equalsIgnoreCase(lg) && !StringUtil.isBlank(ar)) {
                return ar;
            }

            if ("zh".equalsIgnoreCase(lg) && !StringUtil.isBlank(zh)) {
                return zh;
            }

            if ("en".equalsIgnoreCase(lg) && !StringUtil.isBlank(en)) {
                return en;
            }
            // English is the only fallback, so Arabic or Chinese text is never returned for
            // another language. If en is blank as well, the method returns "".
            if (!StringUtil.isBlank(en)) {
                return en;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 图片根据语言切换
     *
     * @param imageView
     */
    public static void setLanguageImageSrc(ImageView imageView, int resArabic, int res) {
        String lg = "";

        try {
            // A null imageView leaves nothing to set, and the language is not queried.
            if (imageView != null) {
                lg = UtilsHelper.getSystemLanguage();

                // Only Arabic selects resArabic; Chinese, English and every other language get
                // res.
                if ("ar".equalsIgnoreCase(lg)) {
                    imageView.setImageResource(resArabic);
                } else {
                    imageView.setImageResource(res);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 当前语言是阿拉伯文还是英文  阿拉伯文 ar  英文 en
     *
     * @return
     */
    public static String getLanguageType() {
        try {
            // Only two values come back, so a Chinese system language reports "en".
            return "ar".equalsIgnoreCase(UtilsHelper.getSystemLanguage()) ? "ar" : "en";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "en";
    }

    /**
     * 当前语言是否为阿拉伯文
     *
     * @return
     */
    public static boolean languageIsAr() {
        try {
            // Returns false both for non-Arabic languages and when the language lookup throws.
            return "ar".equalsIgnoreCase(UtilsHelper.getSystemLanguage()) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
