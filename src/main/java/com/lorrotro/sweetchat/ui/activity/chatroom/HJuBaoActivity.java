/*
 * Shows a report form where the user picks one of six fixed reasons from a grid, types a
 * description with a live character count and attaches up to three images. Picking an image opens
 * the album, uploads the chosen file and stores the returned URL in the first free slot. Clearing
 * a slot, or leaving with the back button, asks the server to delete uploaded files by URL.
 * Submitting joins the non-empty URLs with ### and posts them with the reason and text. Every
 * network reply comes back through the callback built in initNetCallback, keyed by request code.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomThemeModel;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.JubaoItemAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HJuBaoActivity extends BaseActivity {
    /**
     * Request code for image uploads; both callbacks switch on it to tell upload replies apart
     * from report replies.
     */
    private static final int REQUEST_UPLOAD_ICON_CODE = 1002;
    JubaoItemAdapter jubaoItemAdapter;
    List<RoomThemeModel> list;
    private Uri mSelectedOutImageUri;

    /**
     * The three lists below are filled in initView in slot order, so index i in each list refers
     * to the same slot.
     */
    List<ImageView> imageViewList;
    List<ImageView> ivCleanList;
    List<LinearLayout> llUpList;

    /**
     * One entry per slot, where an empty URL marks a free slot. initView adds four entries for
     * three slots, but only indexes 0 to 2 are ever filled, and only non-empty URLs are sent.
     */
    List<ImgUrlModel> imgUrlList = new ArrayList<>();
    /**
     * Id of the reported user, read from the launching intent and sent as r_wowo_id.
     */
    String towowoid = "";

    /**
     * 图片数量
     */
    int img_num = 0;

    @Override
    public void initParam() {
        towowoid = getIntent().getStringExtra("towowoid");
        // The reasons are built from string resources in this order, which is the order they
        // appear in the grid. goJubao sends the checked reason's name as the cause.
        list = new ArrayList<>();
        RoomThemeModel roomThemeModel = new RoomThemeModel(getString(R.string.porn));
        RoomThemeModel roomThemeModel1 = new RoomThemeModel(getString(R.string.spam));
        RoomThemeModel roomThemeModel2 = new RoomThemeModel(getString(R.string.violence));
        RoomThemeModel roomThemeModel3 = new RoomThemeModel(getString(R.string.cheat));
        RoomThemeModel roomThemeModel4 = new RoomThemeModel(getString(R.string.legal));
        RoomThemeModel roomThemeModel5 = new RoomThemeModel(getString(R.string.other));
        list.add(roomThemeModel);
        list.add(roomThemeModel1);
        list.add(roomThemeModel2);
        list.add(roomThemeModel3);
        list.add(roomThemeModel4);
        list.add(roomThemeModel5);
    }

    @Override
    public void initValue() {

    }

    /**
     * Holds the URL of one image slot.
     */
    public static class ImgUrlModel extends BaseModel {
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

    @Override
    public void initView() {
        setContentView(R.layout.activity_jubao_page);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);

        imgUrlList.add(new ImgUrlModel(""));
        imgUrlList.add(new ImgUrlModel(""));
        imgUrlList.add(new ImgUrlModel(""));
        imgUrlList.add(new ImgUrlModel(""));
        imageViewList = new ArrayList<>();
        imageViewList.add(ivUp1);
        imageViewList.add(ivUp2);
        imageViewList.add(ivUp3);
        ivCleanList = new ArrayList<>();
        ivCleanList.add(ivClean1);
        ivCleanList.add(ivClean2);
        ivCleanList.add(ivClean3);
        llUpList = new ArrayList<>();
        llUpList.add(llUp1);
        llUpList.add(llUp2);
        llUpList.add(llUp3);
    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goJubao();

                goPoint("home_click_comment_jubao_save");
            }
        });
        // Each clear icon captures its own index in finalI so its listener acts on that slot and
        // not on the loop variable.
        for (int i = 0; i < ivCleanList.size(); i++) {
            int finalI = i;
            ivCleanList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete the uploaded file on the server while its URL is still known
                    DeleteImg(finalI);

                    // After the delete request is sent, the slot is emptied on screen: its clear
                    // icon is hidden, its URL is reset so a later upload can reuse it, and the
                    // placeholder picture returns. Example: with two images, clearing slot 0
                    // leaves img_num at 1, and the next upload lands in slot 0 again.
                    ivCleanList.get(finalI).setVisibility(View.GONE);
                    imgUrlList.get(finalI).setUrl("");
                    imageViewList.get(finalI).setImageResource(R.drawable.report_btn_ic_img);
                    img_num--;
                    if (img_num < 0) {
                        img_num = 0;
                    }
                    tvImgNum.setText(img_num + "/3");
                }
            });
        }
        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All slots are taken, so there is no place for another image.
                    if (img_num >= imageViewList.size()) {
                        return;
                    }
                    // Opens the album with request code 24577, which onActivityResult recognises.
                    // The upload starts only after a picture comes back.
                    UtilsHelper.selectImageFromAlbum(mContext, 24577);

                    goPoint("home_click_comment_jubao_addPhoto");
                }
            });
        }
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 999 makes DeleteImg remove every uploaded file in one request before the screen
                // closes.
                DeleteImg(999);
                finish();
            }
        });
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 300 after each edit, for example （12/300） after
                // twelve characters.
                tvTextNum.setText("（" + editable.length() + "/300）");
            }
        });
    }

    @Override
    public void initAdapter() {
        jubaoItemAdapter = new JubaoItemAdapter(mContext, list);
        // Three columns, so the six reasons fill two rows. Only the last spacing argument is
        // nonzero: 12dp converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(12)));
        rvList.setAdapter(jubaoItemAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String t) throws IOException {
                // Both known request codes parse to ApiStringResponse; any other code, such as the
                // delete request 9999, returns null here.
                Object baseRes = null;
                switch (requestCode) {
                    case REQUEST_GO_JUBAO:
                        baseRes = JSON.parseObject(t, ApiStringResponse.class);
                        break;
                    case REQUEST_UPLOAD_ICON_CODE:
                        baseRes = JSON.parseObject(t, ApiStringResponse.class);
                        break;
                }
                return baseRes;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object s) {
                // Closes the loading dialog for every request code, including delete replies that
                // no case below handles.
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_GO_JUBAO:
                        ApiStringResponse apiStringResponse = (ApiStringResponse) s;
                        if (apiStringResponse != null) {
                            if (apiStringResponse.isSuccessed()) {
                                showToast(getStrRes(R.string.jubaochenggong));
                                finish();
                            } else {
                                showToast(mContext.getStrRes(R.string.jubaoshibai_b9ad6670a149da6a82b0140cc13c2b82) + apiStringResponse.getMsg());
                            }
                        } else {
                            // A null reply means the body did not parse into a response.
                            showToast(getStrRes(R.string.jubaoshibaifuwuduanf));
                        }
                        break;
                    case REQUEST_UPLOAD_ICON_CODE:
                        ApiStringResponse apiGuildLogoResponse = (ApiStringResponse) s;
                        if (apiGuildLogoResponse != null) {
                            if (apiGuildLogoResponse.isSuccessed() && !TextUtils.isEmpty(apiGuildLogoResponse.getResult())) {
                                // Fills the first slot whose clear icon is hidden, which means it
                                // holds no image. Example: with slot 0 full, i is 1, the count
                                // becomes 2 and slot 2's container is revealed. When i is 2, the
                                // last slot, nothing further is revealed.
                                for (int i = 0; i < imageViewList.size(); i++) {
                                    if (ivCleanList.get(i).getVisibility() != View.VISIBLE) {
                                        imgUrlList.get(i).setUrl(apiGuildLogoResponse.getResult());
                                        loadImage(apiGuildLogoResponse.getResult(), imageViewList.get(i));
                                        ivCleanList.get(i).setVisibility(View.VISIBLE);
                                        img_num++;
                                        tvImgNum.setText(img_num + "/3");
                                        if (i != imageViewList.size() - 1) {
                                            llUpList.get(i + 1).setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    }
                                }
                            }
                            // The server's message is shown whether the upload succeeded or not.
                            showToast(apiGuildLogoResponse.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Every failed request ends here, whether it was an upload, a report or a delete.
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    View vTop;
    View vBg;
    RelativeLayout rlBack;
    RelativeLayout rlTitle;
    RecyclerView rvList;
    TextView tvTextNum;
    EditText etInfo;
    ImageView ivUp1;
    ImageView ivClean1;
    LinearLayout llUp1;
    ImageView ivUp2;
    ImageView ivClean2;
    LinearLayout llUp2;
    ImageView ivUp3;
    ImageView ivClean3;
    LinearLayout llUp3;
    TextView tvOk;
    TextView tvImgNum;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24577 is the album request sent by the image click listeners. Only a RESULT_OK reply
        // with a non-empty item list starts an upload, and only the first item's path is used.
        if (requestCode == 24577) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<GLImage> resultList = (ArrayList<GLImage>) data.getSerializableExtra(
                        "extra_result_items");
                if (resultList == null || resultList.isEmpty()) {
                    return;
                }
                uploadIcon(resultList.get(0).getPath());
            }
        } else if (requestCode == 24578) {
            if (data != null) {
                ArrayList<GLImage> resultList = (ArrayList<GLImage>) data.getSerializableExtra(
                        "extra_result_items");
                if (resultList == null || resultList.isEmpty()) {
                    return;
                }
                uploadIcon(resultList.get(0).getPath());
            }
        }
    }

    private void uploadIcon(String mSelectedImagePath) {
        // The loading dialog opened here is closed by onSuccessCallback or onFailureCallback.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        File file = new File(mSelectedImagePath);
        // Sent under REQUEST_UPLOAD_ICON_CODE, so the reply is routed to the upload branch of the
        // callback, which fills a slot.
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, params, file, REQUEST_UPLOAD_ICON_CODE);
    }

    private static final int REQUEST_GO_JUBAO = 1003;

    private void goJubao() {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        params.put("r_wowo_id", towowoid + "");
        String cause = "";
        // The cause is the name of the first checked reason. If none is checked, it is sent as an
        // empty string.
        for (int i = 0; i < jubaoItemAdapter.getData().size(); i++) {
            if (jubaoItemAdapter.getData().get(i).isIscheck()) {
                cause = jubaoItemAdapter.getData().get(i).getName();
                break;
            }
        }
        params.put("cause", cause);
        params.put("info", etInfo.getText().toString() + "");
        String imgs = "";

        // Empty slots are filtered out first so the separator only goes between real URLs. With
        // URLs a and b in slots 0 and 2 the result is a###b; with no images it is empty.
        List<ImgUrlModel> imgUrlListS = new ArrayList<>();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (!StringUtils.isEmpty(imgUrlList.get(i).getUrl())){
                imgUrlListS.add(imgUrlList.get(i));
            }
        }

        for (int i = 0; i < imgUrlListS.size(); i++) {
            if (!StringUtils.isEmpty(imgUrlListS.get(i).getUrl())){
                imgs = imgs + imgUrlListS.get(i).getUrl();
                if (i != imgUrlListS.size() - 1) {
                    imgs = imgs + "###";
                }
            }
        }
        params.put("imgs", imgs + "");
        // The reply arrives under REQUEST_GO_JUBAO: success closes the screen, and failure shows
        // the server message.
        startHttp("POST", InterfaceAddress.URL_GO_JUBAO, params, REQUEST_GO_JUBAO);
    }

    /**
     * Sends a delete request for one slot's URL, or for every stored URL when position is 999. The
     * reply uses code 9999, which the callback does not parse.
     */
    private void DeleteImg(int position) {
        HashMap<String, String> params = getBaseParams();
        String filename = "";
        if (position == 999) {

            // Same joining as in goJubao: non-empty URLs separated by ###. If nothing was uploaded
            // the list is empty, and the request is still sent.
            List<ImgUrlModel> imgUrlListS = new ArrayList<>();
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (!StringUtils.isEmpty(imgUrlList.get(i).getUrl())){
                    imgUrlListS.add(imgUrlList.get(i));
                }
            }

            for (int i = 0; i < imgUrlListS.size(); i++) {
                if (!StringUtils.isEmpty(imgUrlListS.get(i).getUrl())){
                    filename = filename + imgUrlListS.get(i).getUrl();
                    if (i != imgUrlListS.size() - 1) {
                        filename = filename + "###";
                    }
                }
            }
        } else {
            // Positions 0 to 2 come from the clear icons. The URL read here is the slot's current
            // value, so the caller must clear it only afterwards.
            filename = imgUrlList.get(position).getUrl();
        }
        params.put("file_name", filename);
        startHttp("POST", InterfaceAddress.URL_USER_DELETE_IMG, params, 9999);
    }
}
