/*
 * Builds styled, clickable text for posts. formatUrlString copies the text into a
 * SpannableStringBuilder and adds clickable spans over URL matches, opened with an ACTION_VIEW
 * intent, and over 11-digit phone matches, opened in the dialer. getAtText colors every "@name "
 * token, then walks the given users in order, using indexOfMention to find each "@nickname" from a
 * moving start index and attaching a ClickAtUserSpan carrying the user and callback.
 */
package com.lorrotro.sweetchat.friend.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorrotro.sweetchat.friend.inter.SpanAtUserCallBack;
import com.lorrotro.sweetchat.friend.views.ClickAtUserSpan;
import com.lorrotro.sweetchat.friend.views.SpannableClickable;
import com.lorrotro.sweetchat.model.FriendAtModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    /**
     * 显示动态文字颜色
     * @param text	显示的文字
     * @return
     */
    public static SpannableStringBuilder formatUrlString(String text){
        SpannableStringBuilder spannableStringBuilder;
        // Null or empty input returns an empty builder with no spans.
        if (!TextUtils.isEmpty(text)) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            // If anything inside throws, spans added so far stay and the partly styled builder is
            // still returned.
            try {
                // Only text starting with http, https, ftp or svn followed by :// matches, so a
                // bare domain gets no link.
                String emailUrl = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
                final Pattern pattern = Pattern.compile(emailUrl);
                final Matcher matcher = pattern.matcher(text);

                while (matcher.find()) {
                    // 找到了

                    final String url = matcher.group();
                    if (!TextUtils.isEmpty(url)) {
                        spannableStringBuilder.setSpan(new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(url); //这里必须要加上http://协议头，不然会识别不了国内常规网站
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                context.startActivity(intent);
                            }
                        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Eleven digits starting with 1 and a second digit of 3, 4, 5, 7 or 8, e.g.
                // 13812345678 matches while 12812345678 does not.
                String regEx = "[1][34578][0-9]{9}";
                final Pattern p = Pattern.compile(regEx);
                final Matcher m = p.matcher(text);
                while (m.find()) {
                    final String phone = m.group();
                    if (!TextUtils.isEmpty(phone)) {
                        spannableStringBuilder.setSpan(new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                Context context = widget.getContext();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            spannableStringBuilder = new SpannableStringBuilder();
        }
        return spannableStringBuilder;
    }

    /**
     * 为文本中的 @用户 设置颜色，并为列表中的用户加上点击事件
     *
     * @param context
     * @param list 被 @ 的用户列表
     * @param text 被处理的输入字符串
     * @param callBack 点击用户时的回调
     * @return 处理完成的字符串
     */
    public static Spannable getAtText(Context context, List<FriendAtModel> list, String text, SpanAtUserCallBack callBack){
        Spannable spanEmotion = new SpannableString(text);
        if (list != null && list.size() > 0) {
            try {
                // begin is where the next mention search starts; it advances past each linked
                // name, and the fallback below can reset it.
                int begin = 0;
                int strInputLen = text.length(); // 被处理的字符串的长度
                // Matches '@', a run without '@' or whitespace, then one whitespace character; a
                // mention ending the text is not colored by this pass.
                Pattern pattern = Pattern.compile("@([^@\\s]*)\\s", Pattern.CASE_INSENSITIVE);
                // Keys and values are the same name-start index, recorded for each mention found,
                // so the fallback can spot an occurrence already handled.
                Map<String, String> strLinkMap = new HashMap<>();
                for (Matcher matcher = pattern.matcher(text); matcher.find();) {
                    spanEmotion.setSpan(new ForegroundColorSpan(Color.parseColor("#919DD2")), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                for (int i = 0; i < list.size(); i++) {
                    // userOrderEnd is the index just after '@', where the nickname starts; a miss
                    // gives -1 + 1 = 0.
                    int userOrderEnd = indexOfMention(text, list.get(i).getNickname(), begin) + 1;

                    // Fallback when no "@nickname" remains after begin: if the first bare
                    // occurrence of the name was already recorded, begin moves there and the same
                    // user is retried; once begin already equals that position no retry happens,
                    // so the loop ends.
                    if (userOrderEnd <= 0 && begin > 0){
                        userOrderEnd = text.indexOf(list.get(i).getNickname());
                        if (strLinkMap.containsKey(userOrderEnd + "")){
                            int newBegin = begin < strInputLen ? Integer.parseInt(strLinkMap.get(userOrderEnd + "")) : (strInputLen -1);
                            if(newBegin != begin){
                                //若找不到，且开始要查找的位置大于0
                                i--;
                                begin = newBegin;
                                continue;
                            }
                        }
                    }
                    if(userOrderEnd > 0){//若存在被查找的字符串
                        strLinkMap.put(userOrderEnd + "",userOrderEnd + "");
                        int atIndex = userOrderEnd - 1;
                        // userOrderStart holds the index just past the nickname, e.g. "@Ann hi
                        // @Bob ok" gives 1 + 3 = 4 for Ann.
                        int userOrderStart = userOrderEnd + list.get(i).getNickname().length();

                        // The '@' check matters on the fallback path, where userOrderEnd came from
                        // a bare indexOf; the length test reduces to userOrderStart <=
                        // strInputLen.
                        if ("@".equals(text.substring(atIndex, userOrderEnd)) && (userOrderStart + 1 <= strInputLen || userOrderStart == strInputLen)){
                            if (userOrderStart > begin)
                                begin = userOrderStart;
                            ClickAtUserSpan spanUser = new ClickAtUserSpan(context, list.get(i) ,Color.parseColor("#919DD2"), callBack);
                            // The span covers '@' through one extra character after the name
                            // unless the name ends the text; for Ann above it is [0, 5), including
                            // the space.
                            if (userOrderStart == strInputLen)
                                userOrderStart = strInputLen;
                            else
                                userOrderStart = userOrderStart + 1;
                            spanEmotion.setSpan(spanUser, atIndex, userOrderStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return spanEmotion;
    }

    /**
     * Index of "@nickname" at or after from, preferring one that is not the start of a longer
     * name; otherwise the first occurrence, or -1 if there is none.
     */
    private static int indexOfMention(String text, String nickname, int from) {
        String mention = "@" + nickname;
        int first = text.indexOf(mention, from);
        // E.g. "@Anna @Ann" with Ann: index 0 is followed by 'a' and skipped, index 6 ends the
        // text and is returned.
        for (int index = first; index >= 0; index = text.indexOf(mention, index + 1)) {
            int after = index + mention.length();
            if (after == text.length() || Character.isWhitespace(text.charAt(after)) || text.charAt(after) == '@')
                return index;
        }
        return first;
    }

}
