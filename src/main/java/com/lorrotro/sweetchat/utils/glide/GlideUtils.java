/*
 * Static helpers that load an image path, URL or resource id into an ImageView through Glide,
 * mostly with a placeholder and full disk caching, sometimes with a circle crop, rounded corners
 * or a horizontal mirror. Each loader first asks isDestroy whether the Activity behind the context
 * is still alive and drops the request if it is not. Shorter overloads delegate with
 * R.drawable.touming as the placeholder. String loaders that check for GIFs do so by a substring
 * test on the path and switch to asGif. Any exception during setup is caught and discarded, so a
 * failed call leaves the view unchanged.
 */
package com.lorrotro.sweetchat.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.utils.LogUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @desc：Glide加载管理类
 */
public class GlideUtils {


    /**
     * Same as the four-argument String overload with R.drawable.touming as both placeholder and
     * error image.
     */
    public static void loadImage(Context context, String path, ImageView ivPath) {
        loadImage(context, path, ivPath, R.drawable.touming);
    }

    public static void loadOriginalImage(Context context, String path, ImageView ivPath) {
        loadOriginalImage(context, path, ivPath, R.drawable.touming);
    }

    /**
     * override(SIZE_ORIGINAL, SIZE_ORIGINAL) makes Glide decode at the source's own pixel size
     * instead of downsampling to the view's measured size. placeId serves as both placeholder and
     * error image.
     */
    public static void loadOriginalImage(Context context, String path, ImageView ivPath, int placeId) {
        try {
            // context must be an Activity: any other Context makes this cast throw, and the empty
            // catch ends the call without loading. A null context already returns here, because
            // isDestroy treats null as destroyed.
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            // dontAnimate disables animated decoders, so a GIF at this path shows as a still
            // image.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeId)
                    .error(placeId)
                    .dontAnimate();
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    /**
     * Loads at the view's size. The placeholder doubles as the error image, and dontAnimate keeps
     * GIFs static.
     */
    public static void loadImage(Context context, String path, ImageView ivPath, int placeId) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(placeId)
                            .error(placeId)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    public static void loadImage(Context context, int path, ImageView ivPath) {
        loadImage(context, path, ivPath, R.drawable.touming);
    }

    /**
     * The int is a resource id. Unlike the String overload, no error drawable and no dontAnimate
     * are set, so an animated resource can play.
     */
    public static void loadImage(Context context, int path, ImageView ivPath, int placeId) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(placeId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    /**
     * asGif forces GIF decoding and animation. No placeholder or error drawable is set.
     */
    public static void loadGifImage(Context context, int path, ImageView ivPath) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            Glide.with(context)
                    .asGif()
                    .load(path)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    public static void loadCircleImage(Context context, String path, ImageView ivPath) {
        loadCircleImage(context, path, ivPath, R.drawable.touming);
    }

    /**
     * Paths containing ".gif" or ".GIF" anywhere load as animated GIFs with a circle crop, and all
     * others load as static bitmaps. Mixed case such as ".Gif" takes the static branch. A null
     * path takes the static branch and shows the placeholder.
     */
    public static void loadCircleImage(Context context, String path, ImageView ivPath, int placeId) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            if (path != null && (path.contains(".gif") || path.contains(".GIF"))) {
                // No dontAnimate here, so the GIF keeps playing inside the circle crop.
                Glide.with(context)
                        .asGif()
                        .load(path)
                        .apply(new RequestOptions()
                                .transform(new CircleCrop())
                                .placeholder(placeId)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(ivPath);
            } else {
                // dontAnimate keeps any animated source static in this branch.
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(placeId)
                        .dontAnimate();
                Glide.with(context)
                        .load(path)
                        .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(ivPath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the path as a Bitmap into a custom target rather than the view. It then mirrors the
     * bitmap left to right and sets it as the view's background, not its image content. No
     * placeholder is set.
     */
    public static void loadXChangeImage(Context context, String path, ImageView iv) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (iv == null || context == null) {
                return;
            }
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The callback runs after the load finishes, so the Activity is
                            // checked again because it may have finished in the meantime.
                            if (iv != null) {
                                if (context != null && !isDestroy((Activity) context)) {
                                    Matrix matrix = new Matrix();
                                    // Scale x by -1 and y by 1 mirrors across the vertical axis.
                                    // For a 100-pixel-wide bitmap, column 0 ends up at column 99.
                                    // createBitmap's true flag filters the result.
                                    matrix.setScale(-1, 1);
                                    Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                    iv.setBackground(new BitmapDrawable(context.getResources(), newBm));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // This is the only loader whose catch logs instead of staying silent.
            LogUtil.e("test_img", "loadXChangeImage 33333");
        }
    }

    public static void loadCircleImage(Context context, int path, ImageView ivPath) {
        loadCircleImage(context, path, ivPath, R.drawable.touming);
    }

    /**
     * The int is a resource id. Unlike the String overload, there is no GIF branch and no
     * dontAnimate.
     */
    public static void loadCircleImage(Context context, int path, ImageView ivPath, int placeId) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(placeId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    public static void loadRoundImage(final Context context, String path, ImageView ivPath, int radius) {
        loadRoundImage(context, path, ivPath, radius, R.drawable.touming);
    }

    /**
     * The context null check runs before the cast and isDestroy here, unlike in most other
     * loaders.
     */
    public static void loadRoundImage(final Context context, String path, ImageView ivPath, int radius, int placeId) {
        try {
            if (ivPath == null || context == null || isDestroy((Activity) context)) {
                return;
            }
            if (path != null && (path.contains(".gif") || path.contains(".GIF"))) {
                // The GIF branch applies no rounding, so animated images keep square corners.
                Glide.with(context)
                        .asGif()
                        .load(path)
                        .placeholder(placeId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPath);
            } else {
                // CenterCrop runs first so the corners are rounded on the cropped area the view
                // shows. The 0 passed with radius is the margin, so corners start at the bitmap
                // edge.
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(radius, 0)));
                Glide.with(context)
                        .load(path)
                        .placeholder(placeId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(requestOptions)
                        .dontAnimate()
                        .into(ivPath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as the static branch of loadRoundImage but applied to every path. Because of
     * dontAnimate, GIFs appear as rounded still frames.
     */
    public static void loadRoundImageNoGif(final Context context, String path, ImageView ivPath, int radius, int placeId) {
        try {
            if (ivPath == null || context == null || isDestroy((Activity) context)) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(radius, 0)));
            Glide.with(context)
                    .load(path)
                    .placeholder(placeId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(requestOptions)
                    .dontAnimate()
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    public static void loadRoundImage(Context context, int path, ImageView ivPath, int radius) {
        loadRoundImage(context, path, ivPath, radius, R.drawable.touming);
    }

    /**
     * Uses Glide's RoundedCorners alone, without the CenterCrop that the String overloads apply.
     */
    public static void loadRoundImage(Context context, int path, ImageView ivPath, int radius, int placeId) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(radius))
                            .placeholder(placeId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    /**
     * Placeholder is fixed to R.drawable.new_ic_title_load_default. No error drawable is set.
     */
    public static void loadDefaltImage(Context context, int path, ImageView ivPath) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.new_ic_title_load_default);

            Glide.with(context)
                    .load(path)
                    .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the int overload, the fixed drawable also serves as the error image, and dontAnimate
     * keeps GIFs static.
     */
    public static void loadDefaltImage(Context context, String path, ImageView ivPath) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.new_ic_title_load_default)
                    .error(R.drawable.new_ic_title_load_default)
                    .dontAnimate();
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivPath);
        } catch (Exception e) {
        }
    }

    /**
     * Repeats the four-argument overload with R.drawable.touming rather than delegating to it. It
     * applies no transformation and no dontAnimate in either branch.
     */
    public static void loadGifOrNormalImage(Context context, String path, ImageView ivPath) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            if (path != null && (path.contains(".gif") || path.contains(".GIF"))) {
                // placeholder is set on the RequestBuilder after apply, so it is added to the
                // options already applied.
                Glide.with(context)
                        .asGif()
                        .load(path)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(R.drawable.touming)
                        .into(ivPath);
            } else {
                Glide.with(context)
                        .load(path)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(R.drawable.touming)
                        .into(ivPath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The GIF test is case-sensitive: ".Gif" takes the normal branch. A null path also takes the
     * normal branch.
     */
    public static void loadGifOrNormalImage(Context context, String path, ImageView ivPath, int placeId) {
        try {
            if (isDestroy((Activity) context)) {
                return;
            }
            if (ivPath == null || context == null) {
                return;
            }
            if (path != null && (path.contains(".gif") || path.contains(".GIF"))) {
                Glide.with(context)
                        .asGif()
                        .load(path)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(placeId)
                        .into(ivPath);
            } else {
                Glide.with(context)
                        .load(path)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(placeId)
                        .into(ivPath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Activity是否销毁
     */
    public static boolean isDestroy(Activity activity) {
        // A null Activity counts as destroyed. isFinishing catches activities whose finish has
        // begun. isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so the version check guards
        // that call.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        }
        return false;
    }

}
