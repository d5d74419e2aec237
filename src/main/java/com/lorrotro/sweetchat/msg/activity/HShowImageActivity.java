/*
 * Full-screen preview of the image in an IM message passed in the intent extra "IMMessage".
 * initValue calls initImage, which picks GIF or normal display from the attachment extension and
 * registers statusObserver with the NIM message service. A normal image shows its thumbnail, and
 * the original is downloaded with MsgService. Status updates for the same message then swap in the
 * decoded bitmap or a failure drawable. A GIF is shown with Glide from its local original or
 * thumbnail, and an incoming GIF with no original is downloaded the same way. Taps and downward
 * flings close the screen, and onDestroy unregisters the observer, aborts the download and drops
 * posted work.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.dialog.HSaveImgDialog;
import com.lorrotro.sweetchat.msg.inter.ImageGestureListener;
import com.lorrotro.sweetchat.msg.share.BitmapDecoder;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.FileUtil;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.ImageUtils;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.msg.view.MultiTouchZoomableImageView;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 显示图片（大图预览）
 */
public class HShowImageActivity extends BaseActivity {

    /**
     * Values for mImageType, which getImageType sets once from the attachment extension; the load,
     * success and failure paths branch on it.
     */
    private static final int NORMAL = 1;
    private static final int GIF = 2;

    // param
    private IMMessage mMessage;

    // view
    @Bind(R.id.loading_layout)
    LinearLayout mLoadingLayout;
    @Bind(R.id.gif_iv)
    ImageView mGifIv;
    @Bind(R.id.multi_touch_zoomable_iv)
    MultiTouchZoomableImageView mMultiTouchZoomableIv;
    private int mImageType;

    private Handler mHandler;

    /**
     * Handle to the running attachment download, kept so onDestroy can abort it.
     */
    private AbortableFuture mDownloadFuture;

    /**
     * Read only by the pre-API 17 branch of isDestroyedCompatible, which cannot ask the framework
     * whether the activity is destroyed.
     */
    private boolean mDestroyed = false;

    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // The observer receives status changes for every message, so anything other than the
            // previewed message is ignored, as is any event after the activity is destroyed.
            // States other than a transferred original or a failure, such as an ongoing transfer,
            // fall through and change nothing.
            if (!message.isTheSame(mMessage) || isDestroyedCompatible()) {
                return;
            }

            if (isOriginImageHasDownloaded(message)) {
                onDownloadSuccess(message);
            } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                // message status
                onDownloadFailed();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so that any status callback checking isDestroyedCompatible on
        // older platforms already sees the activity as destroyed.
        mDestroyed = true;

        registerObservers(false);

        if (mDownloadFuture != null) {
            mDownloadFuture.abort();
            mDownloadFuture = null;
        }

        if (mHandler != null) {
            // Passing null removes every pending post, including a queued setImageView, so no
            // bitmap is decoded into a view after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    public void initView() {
        setContentView(R.layout.msg_activity_show_image);
        ButterKnife.bind(this);

        mMessage = (IMMessage) getIntent().getSerializableExtra("IMMessage");
        if (mMessage == null) {
            ToastUtils.showShort(mContext.getStrRes(R.string.tupianwufaxianshiqin_656b823deaba5ef23c9a2feace809443));
            finish();
            return;
        }
    }

    public void initParam() {
    }

    public void initNetCallback() {
    }

    public void initListener() {

        mMultiTouchZoomableIv.setImageGestureListener(new ImageGestureListener() {
            @Override
            public void onImageGestureLongPress() {
            }

            @Override
            public void onImageGestureFlingDown() {
                finish();
            }

            @Override
            public void onImageGestureSingleTapConfirmed() {
                finish();
            }
        });
        mGifIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    public void initAdapter() {
    }

    private void showSaveImgDialog() {
        // Asks for confirmation and calls saveImgToLocal only when the dialog's save callback
        // fires.
        new HSaveImgDialog(mContext, getStrRes(R.string.shifoubaocuntupianda), new HSaveImgDialog.SaveImgCallBack() {
            @Override
            public void save() {
                saveImgToLocal();
            }
        }).show();
    }

    private void saveImgToLocal() {
        try {
            if (mMessage != null) {
                // Prefers the full-size save path and falls back to the thumbnail's save path when
                // that is empty.
                String picPath = ((ImageAttachment) mMessage.getAttachment()).getPathForSave();
                if (TextUtils.isEmpty(picPath)) {
                    picPath = ((ImageAttachment) mMessage.getAttachment()).getThumbPathForSave();
                }
                // On API 29 and later the file is resolved to a content Uri and copied through
                // ImageUtil; a null result Uri is reported as a failed save.
                if (Build.VERSION.SDK_INT >= 29) {

                    Uri localUri = ImageUtil.getImageContentUri(this, picPath);
                    Uri uri = ImageUtil.copyFile(this, localUri);
                    if (uri != null) {
                        ToastHelper.showToast(mContext, getStrRes(R.string.copy_success));
                    } else {
                        ToastHelper.showToast(mContext, getStrRes(R.string.baocunshibai));
                    }
                } else {

                    String fileName = ((ImageAttachment) mMessage.getAttachment()).getFileName();
                    String imageDir = FileUtil.getSaveImage(mContext.getResources().getString(R.string.wowo_bb06fba9627bd2dfdb84297e8e115675), getStrRes(R.string.baocun));
                    // Ensures the saved name carries a known extension. For example, extension
                    // "PNG" lowercases to "png", matches at index 1, and turns "abc" into
                    // "abc.png". A name already ending in ".png" is kept, and an unlisted
                    // extension such as "webp" leaves the name untouched.
                    String[] imgExtensions = new String[]{"gif", "png", "jpg", "bmp"};
                    String ext = ((ImageAttachment) mMessage.getAttachment()).getExtension();
                    if (ext != null) {
                        int pos = -1;
                        ext = ext.toLowerCase();
                        for (int i = 0; i < imgExtensions.length; ++i) {
                            if (ext.equals(imgExtensions[i])) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos != -1 && !fileName.endsWith("." + imgExtensions[pos])) {
                            fileName = fileName + "." + imgExtensions[pos];
                        }
                    }
                    String filePath = imageDir + "/" + fileName;
                    if (ImageUtils.copyFile(picPath, filePath)) {
                        // 更新到图库
                        ChatUtils.galleryAddPic(HShowImageActivity.this, new File(filePath));
                        ToastHelper.showToast(mContext, getStrRes(R.string.tupianyibaocunzai) + imageDir);
                    } else {
                        ToastHelper.showToast(mContext, getStrRes(R.string.baocunshibai));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initValue() {
        initImage();
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, register);
    }

    public boolean isDestroyedCompatible() {
        // From API 17 the framework's isDestroyed is used; before that, the local flag or
        // isFinishing stands in for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompatible17();
        } else {
            return mDestroyed || super.isFinishing();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }

    private boolean isOriginImageHasDownloaded(IMMessage message) {
        // The original counts as downloaded only when the transfer status is transferred and a
        // local path is present.
        return message.getAttachStatus() == AttachStatusEnum.transferred && !TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath());
    }

    // 如果原图加载失败
    private void onDownloadFailed() {
        // The failure drawable goes into whichever view getImageType made visible.
        mLoadingLayout.setVisibility(View.GONE);
        if (mImageType == NORMAL) {
            mMultiTouchZoomableIv.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnFailed()));
        } else if (mImageType == GIF) {
            mGifIv.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnFailed()));
        }
        ToastHelper.showToastLong(this, getStrRes(R.string.tupianxiazaishiba));
    }

    private void onDownloadSuccess(final IMMessage msg) {
        mLoadingLayout.setVisibility(View.GONE);
        if (mImageType == NORMAL) {
            // Decoding is posted to the main-thread handler instead of run inline. That lets
            // onDestroy cancel it if the activity dies first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setImageView(msg);
                }
            });
        } else if (mImageType == GIF) {
            displaySimpleImage();
        }
    }

    private void initImage() {
        mHandler = new Handler();
        // Registered before any download starts, so status changes from the request made just
        // below are not missed.
        registerObservers(true);

        getImageType();

        if (mImageType == NORMAL) {
            requestOriImage(mMessage);
        } else if (mImageType == GIF) {
            displaySimpleImage();
        }
    }

    private void getImageType() {
        mImageType = ImageUtil.isGif(((ImageAttachment) mMessage.getAttachment()).getExtension()) ? GIF : NORMAL;

        if (mImageType == NORMAL) {
            mMultiTouchZoomableIv.setVisibility(View.VISIBLE);
            mGifIv.setVisibility(View.GONE);
        } else if (mImageType == GIF) {
            mGifIv.setVisibility(View.VISIBLE);
            mMultiTouchZoomableIv.setVisibility(View.GONE);
        }
    }

    private void requestOriImage(IMMessage msg) {
        // An original that is already on disk is shown at once with no download; otherwise the
        // thumbnail is shown first.
        if (isOriginImageHasDownloaded(msg)) {
            onDownloadSuccess(msg);
            return;
        }

        onDownloadStart(msg);

        mMessage = msg;
        // The false argument asks NIM for the full attachment rather than its thumbnail.
        // Completion or failure arrives through statusObserver and not through this future.
        mDownloadFuture = NIMClient.getService(MsgService.class).downloadAttachment(mMessage, false);
    }

    private void onDownloadStart(IMMessage msg) {
        // The loading indicator is shown only while the message has no local original path.
        if (TextUtils.isEmpty(((ImageAttachment) msg.getAttachment()).getPath())) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mLoadingLayout.setVisibility(View.GONE);
        }
        // GIF messages skip the thumbnail bitmap; displaySimpleImage has already put the GIF
        // thumbnail into its own view.
        if (mImageType == NORMAL) {
            setThumbnail(msg);
        }
    }

    // normal image
    private void setImageView(IMMessage msg) {
        String path = ((ImageAttachment) msg.getAttachment()).getPath();
        if (TextUtils.isEmpty(path)) {
            mMultiTouchZoomableIv.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnLoading()));
        } else {
            // A null bitmap after decoding and rotation means the file could not be read, so an
            // error toast and the failure drawable replace it.
            Bitmap bitmap = BitmapDecoder.decodeSampledForDisplay(path, false);

            bitmap = ImageUtil.rotateBitmapInNeeded(path, bitmap);

            if (bitmap == null) {
                ToastHelper.showToastLong(this, mContext.getStrRes(R.string.husoqutupianchucuo_b6d9a59fc4c55c2c335d6c681780178a));
                mMultiTouchZoomableIv.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnFailed()));
            } else {
                mMultiTouchZoomableIv.setImageBitmap(bitmap);
            }

        }
    }

    private void setThumbnail(IMMessage msg) {
        try {
            String thumbFilePath = ((ImageAttachment) msg.getAttachment()).getThumbPath();
            String middlePath = ((ImageAttachment) msg.getAttachment()).getPath();
            Bitmap bitmap = null;
            // The thumbnail is preferred, then the original path. If neither exists or decoding
            // fails, the loading drawable is shown.
            if (!TextUtils.isEmpty(thumbFilePath)) {
                bitmap = BitmapDecoder.decodeSampledForDisplay(thumbFilePath);

                bitmap = ImageUtil.rotateBitmapInNeeded(thumbFilePath, bitmap);

            } else if (!TextUtils.isEmpty(middlePath)) {
                bitmap = BitmapDecoder.decodeSampledForDisplay(middlePath);
                bitmap = ImageUtil.rotateBitmapInNeeded(middlePath, bitmap);
            }
            if (bitmap != null) {
                mMultiTouchZoomableIv.setImageBitmap(bitmap);
            } else {
                mMultiTouchZoomableIv.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getImageResOnLoading()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // gif image
    private void displaySimpleImage() {
        String path = ((ImageAttachment) mMessage.getAttachment()).getPath();//规范路径
        String thumbFilePath = ((ImageAttachment) mMessage.getAttachment()).getThumbPath();//缩略图路径
        // With a local original, it is shown and the method returns without any download. With
        // only a thumbnail, the thumbnail GIF is shown and an incoming message then requests the
        // original. When the download succeeds, onDownloadSuccess calls back here and the first
        // branch finds the path. An outgoing message with neither path shows nothing and starts no
        // download.
        if (!TextUtils.isEmpty(path)) {
            // Glide refuses to start a load for a destroyed activity, so the load is skipped once
            // the activity has been destroyed.
            if (!mContext.isDestroyed()) {
                Glide.with(this)
                        .asGif()
                        .load(new File(path))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mGifIv);
            }
            return;
        } else if (!TextUtils.isEmpty(thumbFilePath)) {
            if (!mContext.isDestroyed()) {
                Glide.with(this)
                        .asGif()
                        .load(new File(thumbFilePath))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mGifIv);
            }
        }

        if (mMessage.getDirect() == MsgDirectionEnum.In) {
            requestOriImage(mMessage);
        }
    }

    private int getImageResOnFailed() {
        return R.drawable.msg_nim_image_download_failed;
    }

    private int getImageResOnLoading() {
        return R.drawable.msg_loading;
    }
}
