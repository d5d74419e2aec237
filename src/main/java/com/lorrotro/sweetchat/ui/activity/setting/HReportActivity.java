/*
 * Builds a report form with a required text, an optional contact and up to four images that are
 * uploaded as they are picked. Tapping an image slot records it in click_index and opens the
 * album; the picked file is uploaded, and the returned URL is stored in imgUrlList at that slot,
 * shown in the slot, and the next slot's layout is made visible. click_index is shared between the
 * tap handler, onActivityResult and the upload callbacks, and it blocks new picks until an upload
 * finishes or fails. Submitting joins the non-empty URLs with "###" and posts them with the text
 * and contact. Clearing a slot, or leaving through the back button, asks the server to delete the
 * image URLs involved.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity.ImgUrlModel;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HReportActivity extends BaseActivity {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.tv_text_num)
    TextView tvTextNum;
    @Bind(R.id.iv_up1)
    ImageView ivUp1;
    @Bind(R.id.iv_clean1)
    ImageView ivClean1;
    @Bind(R.id.ll_up1)
    LinearLayout llUp1;
    @Bind(R.id.iv_up2)
    ImageView ivUp2;
    @Bind(R.id.iv_clean2)
    ImageView ivClean2;
    @Bind(R.id.ll_up2)
    LinearLayout llUp2;
    @Bind(R.id.iv_up3)
    ImageView ivUp3;
    @Bind(R.id.iv_clean3)
    ImageView ivClean3;
    @Bind(R.id.ll_up3)
    LinearLayout llUp3;
    @Bind(R.id.iv_up4)
    ImageView ivUp4;
    @Bind(R.id.iv_clean4)
    ImageView ivClean4;
    @Bind(R.id.ll_up4)
    LinearLayout llUp4;
    @Bind(R.id.et_id)
    EditText etId;
    @Bind(R.id.tvOk)
    TextView tvOk;
    private static final int REQUEST_UPLOAD_ICON_CODE = 1002;
    private static final int REQUEST_GO_JUBAO = 1003;
    /**
     * The three lists below are parallel and indexed by slot 0 to 3, so index i in each refers to
     * the same image slot as imgUrlList.get(i).
     */
    List<ImageView> imageViewList;
    List<ImageView> ivCleanList;
    List<LinearLayout> llUpList;
    // 999 means no image slot is waiting for an upload
    int click_index = 999;
    /**
     * One entry per slot; an empty URL marks a slot with no uploaded image, and the joins below
     * skip such entries.
     */
    List<ImgUrlModel> imgUrlList = new ArrayList<>();

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // Four empty entries are added up front so that get(click_index) and get(finalI) are
        // always in range for the four slots.
        imgUrlList.add(new ImgUrlModel(""));
        imgUrlList.add(new ImgUrlModel(""));
        imgUrlList.add(new ImgUrlModel(""));
        imgUrlList.add(new ImgUrlModel(""));
        imageViewList = new ArrayList<>();
        imageViewList.add(ivUp1);
        imageViewList.add(ivUp2);
        imageViewList.add(ivUp3);
        imageViewList.add(ivUp4);
        ivCleanList = new ArrayList<>();
        ivCleanList.add(ivClean1);
        ivCleanList.add(ivClean2);
        ivCleanList.add(ivClean3);
        ivCleanList.add(ivClean4);
        llUpList = new ArrayList<>();
        llUpList.add(llUp1);
        llUpList.add(llUp2);
        llUpList.add(llUp3);
        llUpList.add(llUp4);
    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!com.blankj.utilcode.util.StringUtils.isEmpty(etInfo.getText().toString())){
                    goJubao();
                }else{
                    showToast(getStrRes(R.string.fankuineirongbudewei));
                }
            }
        });
        // Each listener captures its own finalI, because the loop variable itself cannot be used
        // inside the anonymous class.
        for (int i = 0; i < ivCleanList.size(); i++) {
            final int finalI = i;
            ivCleanList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivCleanList.get(finalI).setVisibility(View.GONE);
                    // DeleteImg runs before the URL is cleared on the next line, because it reads
                    // imgUrlList.get(finalI) to name the file to delete.
                    DeleteImg(finalI);
                    imgUrlList.get(finalI).setUrl("");
                    imageViewList.get(finalI).setImageResource(R.drawable.ic_chatroom_pop_homepage_more_report_addimage);
                }
            });
        }
        for (int i = 0; i < imageViewList.size(); i++) {
            final int finalI = i;
            imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while another slot is picking or uploading, so only one
                    // upload is in flight and its reply is stored in the right slot.
                    if(click_index==999){
                        click_index = finalI;
                        // 24577 is the request code that onActivityResult matches to upload the
                        // picked image into click_index.
                        UtilsHelper.selectImageFromAlbum(mContext,24577);
                    }
                }
            });
        }
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 999 sends every non-empty URL for deletion before the screen closes.
                DeleteImg(999);
                finish();
            }
        });
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports the current length against 300, such as "42/300";
                // nothing here blocks longer input.
                tvTextNum.setText(s.length()+"/300");
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode){
                    case REQUEST_UPLOAD_ICON_CODE:
                        return JSON.parseObject(result,ApiStringResponse.class);
                    case REQUEST_GO_JUBAO:
                        return JSON.parseObject(result,ApiStringResponse.class);
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The dialog is closed before the request code is checked, so replies under any
                // code, including the delete request, close it.
                closeLoadingDialog();
                if(requestCode==REQUEST_UPLOAD_ICON_CODE){
                    ApiStringResponse stringResponse = (ApiStringResponse) result;
                    if(stringResponse!=null){
                        if(stringResponse.isSuccessed()){
                            if(!TextUtils.isEmpty(stringResponse.getResult())){
                                imgUrlList.get(click_index).setUrl(stringResponse.getResult());
                                loadImage(stringResponse.getResult(),imageViewList.get(click_index));
                                ivCleanList.get(click_index).setVisibility(View.VISIBLE);
                                // Only a slot before the last one reveals the next: a success in
                                // slot 1 shows llUpList index 2, while slot 3 reveals nothing.
                                if(click_index!=imageViewList.size()-1)
                                    llUpList.get(click_index+1).setVisibility(View.VISIBLE);
                                click_index=999;
                            }
                        }
                        // The server message is shown, and click_index is reset, whether or not
                        // the upload succeeded, so a new slot can be tapped afterwards.
                        showToast(stringResponse.getMsg());
                        click_index=999;
                    }
                }else if(requestCode==REQUEST_GO_JUBAO){
                    ApiStringResponse stringResponse = (ApiStringResponse) result;
                    if(stringResponse!=null){
                        if(stringResponse.isSuccessed()){
                            showToast(mContext.getStrRes(R.string.tijiaochenggong_7bceadff9f30371831a982370149c138));
                            finish();
                        }else{
                            showToast(getStrRes(R.string.tijiaoshibai)+stringResponse.getMsg());
                        }
                    }else{
                        showToast(getStrRes(R.string.tijiaoshibaifuwuduan));
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errCode, Exception e) {
                closeLoadingDialog();
                if(requestCode==REQUEST_UPLOAD_ICON_CODE){
                    // A failed upload frees click_index so the user can pick again; failures of
                    // other requests leave it as it is.
                    click_index=999;
                }
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the pick is cancelled or returns no items, click_index is reset to 999; otherwise
        // it stays set until the upload reply arrives.
        if (requestCode == 24577) {
            if (resultCode == RESULT_OK && null != data) {
                List<GLImage> previewList = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");

                if (null == previewList || previewList.isEmpty()) {
                    click_index = 999;
                    return;
                }
                // Only the first picked item is uploaded; any further items in the list are
                // dropped.
                String imagePath = previewList.get(0).getPath();
                uploadIcon(imagePath);
            } else {
                click_index = 999;
            }
        }else if(requestCode == 24578){
            if (null != data) {
                List<GLImage> previewList = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");

                if (null == previewList || previewList.isEmpty()) {
                    return;
                }
                String imagePath = previewList.get(0).getPath();
                uploadIcon(imagePath);
            }
        }
    }
    private void uploadIcon(String path) {
        showLoadingDialog(false);
        HashMap<String, String> baseParams = getBaseParams();

        // The reply comes back under REQUEST_UPLOAD_ICON_CODE, where the result string is taken as
        // the image URL.
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, baseParams, new File(path), REQUEST_UPLOAD_ICON_CODE);
    }

    private void goJubao(){
        showLoadingDialog(false);
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("wowo_id",mUser.getWowo_id());
        baseParams.put("info",etInfo.getText().toString());
        baseParams.put("contact",etId.getText().toString());
        // Empty slots are filtered out first, so the separator is placed only between real URLs:
        // slots ["a", "", "b", ""] give "a###b".
        List<ImgUrlModel> tempImgUrlList = new ArrayList<>();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if(!com.blankj.utilcode.util.StringUtils.isEmpty(imgUrlList.get(i).getUrl())){
                tempImgUrlList.add(imgUrlList.get(i));
            }
        }
        String imgs = "";
        for (int i = 0; i < tempImgUrlList.size(); i++) {
            if(!com.blankj.utilcode.util.StringUtils.isEmpty(tempImgUrlList.get(i).getUrl())){
                imgs += tempImgUrlList.get(i).getUrl();
                if(i!=tempImgUrlList.size()-1){
                    imgs +="###";
                }
            }
        }
        // With no images the value is an empty string, and the report is still sent.
        baseParams.put("imgs",imgs);
        startHttp("POST", InterfaceAddress.URL_GO_REPORT,
                baseParams, REQUEST_GO_JUBAO);
    }


    // 999 deletes every uploaded image, any other value only the image at that index
    private void DeleteImg(int i) {
        HashMap<String, String> baseParams = getBaseParams();
        String str = "";
        // The 999 case joins the URLs in the same "###" form that goJubao uses for the report.
        if(i==999){
            List<ImgUrlModel> tempImgUrlList = new ArrayList<>();
            for (int j = 0; j < imgUrlList.size(); j++) {
                if(!com.blankj.utilcode.util.StringUtils.isEmpty(imgUrlList.get(j).getUrl())){
                    tempImgUrlList.add(imgUrlList.get(j));
                }
            }
            for (int j = 0; j < tempImgUrlList.size(); j++) {
                if(!com.blankj.utilcode.util.StringUtils.isEmpty(tempImgUrlList.get(j).getUrl())){
                    str += tempImgUrlList.get(j).getUrl();
                    if(j!=tempImgUrlList.size()-1){
                        str +="###";
                    }
                }
            }
        }else{
            // A single slot sends its stored URL as it is, even if that slot's URL is empty.
            str = imgUrlList.get(i).getUrl();
        }
        baseParams.put("file_name",str);
        // Request code 9999 has no case in onParseCallback, so its reply parses to null and
        // neither success branch acts on it.
        startHttp("POST", InterfaceAddress.URL_USER_DELETE_IMG,
                baseParams, 9999);
    }
}
