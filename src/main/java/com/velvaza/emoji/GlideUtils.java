/*
 * Static helpers that start Glide loads into an ImageView, from either a URL or path string or a
 * drawable resource id. There are variants for plain, animated GIF, circular and rounded-corner
 * images. Every helper returns quietly when the context or the target view is null, and any
 * exception thrown while building or starting the request is caught and ignored, so callers get no
 * error signal. Overloads without a placeholder argument pass R.drawable.touming, while the
 * loadDefaltImage pair uses its own fixed placeholder. Every load uses DiskCacheStrategy.ALL.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velvaza.emojilibrary.R;

/**
 * 介绍：Glide工具类
 * <p/>
 */
public class GlideUtils {


    public static void loadImage(Context context, String url, ImageView imageView) {
        // Delegates with the default drawable, which then serves as both the loading and the error
        // image.
        loadImage(context, url, imageView, R.drawable.touming);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultImgps) {
        //判断做空处理
        if (imageView == null || context == null) {
            return;
        }
        try {
            // A null or empty url skips the suffix test and takes the plain branch. Only a url
            // ending exactly in lowercase "gif" is loaded as an animated GIF at high priority, so
            // a url with anything after the extension takes the plain branch.
            if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                Glide.with(context).asGif().load(url).apply(new RequestOptions().priority(Priority.HIGH) //指定图片的优先级
                        .placeholder(defaultImgps)//正在加载时图片
                        .error(defaultImgps)//错误时加载图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL))//硬盘缓存策略
                        .into(imageView);
            } else {
                // Plain loads show the given drawable both while loading and on failure, and they
                // switch to the result without a transition animation.
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(defaultImgps)//正在加载时图片
                                .error(defaultImgps)//错误时加载图片
                                .dontAnimate())//不显示过渡动画
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 动图
     */
    public static void loadGifImage(Context context, String url, ImageView imageView, int defaultImgps) {
        //判断做空处理
        if (imageView == null || context == null) {
            return;
        }
        try {
            // Always decodes the result as a GIF, whatever the url ends with, at high priority,
            // with the given drawable as both the placeholder and the error image.
            Glide.with(context).asGif().load(url).apply(new RequestOptions().priority(Priority.HIGH) //指定图片的优先级
                    .placeholder(defaultImgps)//正在加载时图片
                    .error(defaultImgps))//错误时加载图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘缓存策略
                    .into(imageView);
        } catch (Exception e) {
        }
    }


    public static void loadImage(Context context, int resId, ImageView imageView) {
        // Same default-drawable delegation as the url overload, but the source is a resource id.
        loadImage(context, resId, imageView, R.drawable.touming);
    }

    public static void loadImage(Context context, int resId, ImageView imageView, int defaultImgps) {
        if ((imageView == null) || (context == null)) {
            return;
        }
        try {
            // Only a placeholder is set for resource loads; unlike the url overload, no error
            // drawable is given.
            Glide.with(context)
                    .load(resId)
                    .apply(new RequestOptions()
                            .placeholder(defaultImgps))//正在加载时图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置硬盘缓存
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadCircleImage(Context context, String path, ImageView imageView) {
        // Delegates with the default placeholder drawable.
        loadCircleImage(context, path, imageView, R.drawable.touming);
    }

    //圆形头像
    public static void loadCircleImage(Context context, String path, ImageView imageView, int defaultImgps) {
        if ((imageView == null) || (context == null)) {
            return;
        }
        try {
            // CircleCrop crops the loaded image to a circle; only a placeholder is set, with no
            // error drawable.
            Glide.with(context).load(path)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())

                            .placeholder(defaultImgps))//正在加载时图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置硬盘缓存
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        // Delegates with the default placeholder drawable for a resource id.
        loadCircleImage(context, resId, imageView, R.drawable.touming);
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView, int defaultImgps) {
        if ((imageView == null) || (context == null)) {
            return;
        }
        try {
            // Same circular crop as the path overload, applied to a resource id.
            Glide.with(context)
                    .load(resId)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())

                            .placeholder(defaultImgps))//正在加载时图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置硬盘缓存
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadRoundImage(Context context, String path, ImageView imageView, int dp) {
        // dp is the corner radius in dp; the full overload converts it to pixels.
        loadRoundImage(context, path, imageView, dp, R.drawable.touming);
    }

    //使用Glide的参数进行控制来实现圆角效果
    public static void loadRoundImage(Context context, String path, ImageView imageView, int dp, int defaultImgps) {
        //判断做空处理
        if ((imageView == null) || (context == null)) {
            return;
        }
        try {
            // The radius is converted from dp with EmojiUtils.dip2px before it is passed to
            // CenterCropRoundCornerTransform, and centerCrop is requested as well.
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .transform(new CenterCropRoundCornerTransform(EmojiUtils.dip2px(context, dp)))

                            .placeholder(defaultImgps))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadRoundImage(Context context, int resId, ImageView imageView, int dp) {
        // Delegates with the default placeholder drawable for a resource id.
        loadRoundImage(context, resId, imageView, dp, R.drawable.touming);
    }

    public static void loadRoundImage(Context context, int resId, ImageView imageView, int dp, int defaultImgps) {
        if ((imageView == null) || (context == null)) {
            return;
        }
        try {
            // Converts dp to pixels inline, rounding to the nearest pixel: 4 dp at density 2.75
            // gives 11 + 0.5 = 11.5, truncated to 11 px. Unlike the path overload, no centerCrop
            // is requested.
            Glide.with(context)
                    .load(resId)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners((int) (dp * context.getResources().getDisplayMetrics().density + 0.5f)))

                            .placeholder(defaultImgps))//正在加载时图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置硬盘缓存
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Uses a fixed placeholder drawable while loading, with no error drawable.
     */
    public static void loadDefaltImage(Context context, int resId, ImageView imageView) {
        if ((imageView == null) || (context == null)) {
            return;
        }
        try {
            Glide.with(context)
                    .load(resId)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.new_ic_title_load_default))//正在加载时图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置硬盘缓存
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadDefaltImage(Context context, String url, ImageView imageView) {
        //判断做空处理
        if (imageView == null || context == null) {
            return;
        }
        try {
            // The same fixed drawable serves as both the placeholder and the error image, and no
            // transition animation is shown.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.new_ic_title_load_default)//正在加载时图片
                            .error(R.drawable.new_ic_title_load_default)//错误时加载图片
                            .dontAnimate())//不显示过渡动画
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        } catch (Exception e) {
        }
    }
}
