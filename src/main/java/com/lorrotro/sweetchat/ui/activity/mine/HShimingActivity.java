/*
 * Collects a name, an ID entry and three picked images, then sends them together in one
 * multi-image upload. initView builds four lists that share slot indexes 0 to 2: image paths,
 * preview views, clear buttons and placeholder panels. Tapping a slot records its index in
 * click_index and opens the picker, and onActivityResult writes the chosen path into that slot.
 * The submit button checks the text fields, then GoOK checks that all three slots hold a path,
 * compresses the images on a worker thread and calls startMutilImgUploadPic, whose result comes
 * back through mCallback under REQUEST_SEND_DYNAMICS.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.friend.entity.ShareImgModel;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.FileUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HShimingActivity extends BaseActivity {
    /**
     * Request code that links the upload started in GoOK to its parse, success and failure
     * branches in mCallback.
     */
    private static final int REQUEST_SEND_DYNAMICS = 1002;
    /**
     * One entry per image slot, filled to three entries in initView; an empty path means that slot
     * has no picture yet.
     */
    List<ShareImgModel> imgUrlList = new ArrayList<>();
    @Bind(R.id.iv_clean_1)
    ImageView ivClean1;
    @Bind(R.id.iv_clean_2)
    ImageView ivClean2;
    @Bind(R.id.iv_clean_3)
    ImageView ivClean3;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id)
    EditText etId;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.iv_up_1)
    ImageView ivUp1;
    @Bind(R.id.iv_up_2)
    ImageView ivUp2;
    @Bind(R.id.iv_up_3)
    ImageView ivUp3;
    @Bind(R.id.tv_btn_ok)
    TextView tvBtnOk;
    @Bind(R.id.ll_up_1)
    LinearLayout llUp1;
    @Bind(R.id.ll_up_2)
    LinearLayout llUp2;
    @Bind(R.id.ll_up_3)
    LinearLayout llUp3;
    @Bind(R.id.ll_info_1)
    LinearLayout llInfo1;
    @Bind(R.id.ll_info_2)
    LinearLayout llInfo2;
    @Bind(R.id.ll_info_3)
    LinearLayout llInfo3;
    /**
     * These three lists are index-aligned with imgUrlList, so index i names the same slot in all
     * four lists.
     */
    List<ImageView> imageViewList;
    List<LinearLayout> llInfoList;
    private Uri mSelectedOutImageUri;
    List<ImageView> ivCleanList;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int SELECT_PHOTO = 0x6001;
    /**
     * Slot whose picker result is awaited; it stays 999 until a slot is tapped and is set back to
     * 999 after a failed upload.
     */
    int click_index = 999;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shiming);
        ButterKnife.bind(this);
        // Three empty-path placeholders let get(i) work for slots 0 to 2 before any image is
        // picked, and they keep GoOK's path check failing until every slot is filled.
        imgUrlList.add(new ShareImgModel(""));
        imgUrlList.add(new ShareImgModel(""));
        imgUrlList.add(new ShareImgModel(""));
        imageViewList = new ArrayList<>();
        imageViewList.add(ivUp1);
        imageViewList.add(ivUp2);
        imageViewList.add(ivUp3);
        ivCleanList = new ArrayList<>();
        ivCleanList.add(ivClean1);
        ivCleanList.add(ivClean2);
        ivCleanList.add(ivClean3);
        llInfoList = new ArrayList<>();
        llInfoList.add(llInfo1);
        llInfoList.add(llInfo2);
        llInfoList.add(llInfo3);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initListener() {
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("xxx", "111111111111111");
                // Both text fields must be non-empty; only then does GoOK go on to check the image
                // slots.
                if (StringUtils.isEmpty(etName.getText().toString()) || StringUtils.isEmpty(etId.getText().toString())) {
                    showToast(getStrRes(R.string.qingbuquanxinxihouti));
                } else {
                    GoOK();
                }
            }
        });
        // Clearing a slot undoes what onActivityResult did: the path is emptied, the framing
        // placeholder comes back, the clear button is hidden and the info panel is shown again.
        for (int i = 0; i < ivCleanList.size(); i++) {
            final int finalI = i;
            ivCleanList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivCleanList.get(finalI).setVisibility(View.GONE);
                    imgUrlList.get(finalI).setPath("");
                    imageViewList.get(finalI).setImageResource(R.drawable.img_me_certification_framing);
                    llInfoList.get(finalI).setVisibility(View.VISIBLE);
                }
            });
        }
        // Both the preview image and the info panel of a slot open the picker; finalI is a copy of
        // the loop index so that each listener keeps its own slot number.
        for (int i = 0; i < imageViewList.size(); i++) {
            final int finalI = i;
            imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_index = finalI;
                    selectImageFromAlbum(mContext, SELECT_PHOTO);
                }
            });
        }
        for (int i = 0; i < llInfoList.size(); i++) {
            final int finalI = i;
            llInfoList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_index = finalI;
                    selectImageFromAlbum(mContext, SELECT_PHOTO);
                }
            });
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Only the upload response is parsed into an ApiStringResponse; any other request
                // code gives null.
                switch (requestCode) {
                    case REQUEST_SEND_DYNAMICS:
                        return JSON.parseObject(response, ApiStringResponse.class);
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // The loading dialog opened in GoOK is closed first. A successful reply shows a
                // toast and closes the screen, a refused reply shows the server message after the
                // failure text, and a null parse result gets its own message.
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_SEND_DYNAMICS:
                        ApiStringResponse apiResponse = (ApiStringResponse) response;
                        if (apiResponse != null) {
                            if (apiResponse.isSuccessed()) {
                                showToast(mContext.getStrRes(R.string.tijiaochenggong_7bceadff9f30371831a982370149c138));
                                finish();
                            } else {
                                showToast(getStrRes(R.string.tijiaoshibai) + apiResponse.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.tijiaoshibaifuwuduan));
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                closeLoadingDialog();
                if (requestCode == REQUEST_SEND_DYNAMICS) {
                    // After a failed upload the pending slot is cleared, so a later picker result
                    // needs a fresh tap to choose its slot.
                    click_index = 999;
                }
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restoring click_index means a picker result that arrives after the activity was
        // recreated still lands in the slot the user tapped.
        if (savedInstanceState != null) {
            click_index = savedInstanceState.getInt("click_index", click_index);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending slot so that it survives recreation while the picker screen is in
        // front.
        outState.putInt("click_index", click_index);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match, the result must be OK and data must be non-null; a
        // cancelled pick leaves the slot as it was.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
            if (images == null) {
                ToastHelper.showToastLong(this, R.string.msg_picker_image_error);
                return;
            }
            // Only the first returned image is used, since the picker is limited to one. For
            // example, tapping the second panel sets click_index to 1, so the path goes into
            // imgUrlList[1], is loaded into ivUp2, llInfo2 is hidden and ivClean2 is shown.
            imgUrlList.get(click_index).setPath(images.get(0).getPath());
            GlideUtils.loadImage(mContext, imgUrlList.get(click_index).getPath(), imageViewList.get(click_index));
            llInfoList.get(click_index).setVisibility(View.GONE);
            ivCleanList.get(click_index).setVisibility(View.VISIBLE);
        }
    }

    private void GoOK() {
        final HashMap params = getBaseParams();
        final List<ShareImgModel> list = new ArrayList<>();
        // info_s stays true only if every slot has a path, and the first empty slot stops the
        // loop. For example, if slots 0 and 2 are filled but slot 1 is empty, list gets only slot
        // 0, info_s becomes false, the toast in the else branch is shown and no request is sent.
        boolean info_s = true;
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (!StringUtils.isEmpty(imgUrlList.get(i).getPath())) {
                list.add(imgUrlList.get(i));
            } else {
                info_s = false;
                break;
            }
        }
        if (info_s) {
            // The user's wowo_id, the entered name and the entered card_id are added to the base
            // parameters for the upload.
            params.put("wowo_id", mContext.getUser_2().getWowo_id());
            params.put("true_name", etName.getText().toString());
            params.put("card_id", etId.getText().toString());
            showLoadingDialog();
            // Compression runs off the main thread. The loading dialog shown just before is closed
            // either by mCallback or by the empty-list and exception branches below.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<File> listfile = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ShareImgModel b = list.get(i);
                            if (b != null) {

                                if (!TextUtils.isEmpty(b.getPath())) {
                                    File file = new File(b.getPath());
                                    if (!TextUtils.isEmpty(file.toString())) {
                                        String fileStr = file.toString();
                                        File f = new File(fileStr);
                                        // Logs the original size so it can be compared with the
                                        // compressed size logged after scaling.
                                        LogUtil.e("test_file", "原图大小为：" + FileUtil.FormetFileSize(f.length()));
                                        String extensionName = com.lorrotro.sweetchat.msg.share.FileUtil.getExtensionName(fileStr);
                                        // Produces a scaled copy of the image; if the copy's path
                                        // string is empty, the original file is uploaded in its
                                        // place.
                                        File file1 = ImageUtil.getScaledImageFileWithMD5(mContext, f, extensionName, mContext);
                                        LogUtil.e("test_file", "压缩后大小为：" + FileUtil.FormetFileSize(file1.length()));
                                        if (!TextUtils.isEmpty(file1.toString())) {
                                            listfile.add(file1);
                                        } else {
                                            listfile.add(f);
                                        }
                                    }

                                }
                            }
                        }
                        // listfile can only be empty here if no path produced a file; in that case
                        // the user is asked to pick images and no request is made.
                        if (listfile.size() > 0) {
                            startMutilImgUploadPic(InterfaceAddress.URL_SHIMING, params, listfile, REQUEST_SEND_DYNAMICS);
                        } else {
                            ToastUtils.showShort(mContext.getStrRes(R.string.qingxianxuanzetupian_86b4e7d47bb774deef606cbe947714b7));
                            closeLoadingDialog();
                        }
                    } catch (Exception e) {
                        // Any failure while preparing the files ends with a failure toast and
                        // closes the dialog, so the screen does not stay blocked.
                        e.printStackTrace();
                        ToastUtils.showShort(mContext.getStrRes(R.string.tijiaoshibai));
                        closeLoadingDialog();
                    }
                }
            }).start();
        } else {
            showToast(getStrRes(R.string.xinxibuquanqinganyao));
        }
    }

    /**
     * Sets up the shared ImagePicker instance for one uncropped image with the camera allowed,
     * then opens the grid screen for a result. The option is stored on the singleton, so it also
     * governs the next picker that is opened. The result returns to the calling activity's
     * onActivityResult under requestCode.
     */
    protected static void selectImageFromAlbum(Activity activity, int requestCode) {
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(false);
        option.setPickType(ImagePickerOption.PickType.Image).setMultiMode(false).setSelectMax(1).setShowCamera(true);
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, HImageGridActivity.class);
        intent.putExtra("show_gif", false);
        intent.putExtra("share_img", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds a single URL string with a getter and a setter.
     */
    private class ImgUrlModel extends BaseModel {
        String url;

        public ImgUrlModel(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
