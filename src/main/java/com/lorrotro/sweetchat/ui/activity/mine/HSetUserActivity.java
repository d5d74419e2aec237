/*
 * Shows the signed-in user's profile and lets them change the avatar, the age-group value, and,
 * through HSetNicknameAndSignActivity, the nickname and signature. Every network call passes a
 * request code, and the shared mCallback routes on that code to parse the JSON and then update the
 * screen. onStart fetches the profile and the photo wall again, so the screen is refreshed
 * whenever it becomes visible. Changing the avatar runs as a chain: album picker,
 * onActivityResult, upload, modifyIcon, then a modify-user request whose reply is stored with
 * setUser and pushed to the chat SDK's avatar field.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshPhotoWallEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.nim.UserUpdateHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.UserPhotoChangeAdapter;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSetUserActivity extends BaseActivity {

    /**
     * These request codes are the keys that onParseCallback and onSuccessCallback switch on. Each
     * one must stay distinct from the others.
     */
    private static final int URL_GET_USER_ID = 100001;
    private static final int REQUEST_UPLOAD_ICON_CODE = 100002;
    private static final int REQUEST_MODIFY_USER_INFO = 100003;
    private static final int INT_PHOTO_WALL = 700306;

    /**
     * These fields are filled by ButterKnife.bind in initView. They stay null until that call
     * runs.
     */
    ImageView btnBack;
    RelativeLayout rlTop;
    ImageView iv1;
    ImageView ivIcon;
    RelativeLayout rlHead;
    TextView tvNickname;
    ImageView iv2;
    RelativeLayout rlNickname;
    ImageView tvSex;
    RelativeLayout rlSex;
    TextView tvBirthday;
    ImageView iv4;
    RelativeLayout rlBirthday;
    TextView tvSign;
    ImageView iv5;
    RelativeLayout rlSign;
    View vTop;
    View vBg;
    RecyclerView rvHead;

    /**
     * The adapter is created in initAdapter and receives the photo-wall list in onSuccessCallback.
     * initAdapter must therefore run before any INT_PHOTO_WALL reply arrives.
     */
    private UserPhotoChangeAdapter changeAdapter;

    @Override
    public void initParam() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // content view.
        setContentView(R.layout.activity_setuserinfo);
        ButterKnife.bind(this);


        // vBg and vTop are only usable after the bind on the line above.
        setStatusBarColor(vBg, vTop);
        UmengEventUtils.onEvent(mContext, "tj_comein_set_my_info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both requests run on every start, not just once. Coming back from the nickname or
        // signature editor therefore reloads the profile text and reattaches the row listeners
        // with the fresh model.
        GetUserInfo();
        photoWall();
    }

    @Override
    public void initListener() {
        // btnBack is assigned in initView, so this method must run after it.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        // The grid has four columns, so the photo wall wraps after every fourth item, including
        // the trailing add tile.
        rvHead.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvHead.setHasFixedSize(true);
        changeAdapter = new UserPhotoChangeAdapter(mContext);
        // bindToRecyclerView attaches this adapter to rvHead. Later calls to setNewData therefore
        // redraw the grid directly.
        changeAdapter.bindToRecyclerView(rvHead);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // URL_GET_USER_ID and REQUEST_MODIFY_USER_INFO both parse to
                // ApiObjResponse<UserModel>. onSuccessCallback depends on that when it casts the
                // result.
                switch (requestCode) {
                    case URL_GET_USER_ID:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case REQUEST_UPLOAD_ICON_CODE:
                        return JSON.parseObject(result, ApiStringResponse.class);
                    case REQUEST_MODIFY_USER_INFO:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });

                    case INT_PHOTO_WALL:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<PhotoModel>>() {
                        });
                }
                // Any other request code gives null, which the success branches treat as a failed
                // response.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The plain loading dialog is closed for every request code. The upload also needs
                // the special dialog closed, which happens in its own case.
                closeLoadingDialog();
                switch (requestCode) {
                    case INT_PHOTO_WALL:
                        try {
                            ApiListResponse<PhotoModel> objResponse = (ApiListResponse<PhotoModel>) result;
                            if (objResponse != null && objResponse.isSuccessed()) {
                                List<PhotoModel> models = objResponse.getResult();
                                // A fresh list is built so that a marker item can be appended
                                // without changing the list the response holds.
                                List<PhotoModel> models2 = new ArrayList<>();
                                if (models != null) {
                                    models2.addAll(models);
                                    // The item with isAdd set to "1" becomes the tile for adding a
                                    // photo. With 3 photos the grid shows 4 items; with a null
                                    // list it shows only the add tile.
                                    PhotoModel addModel = new PhotoModel();
                                    addModel.setIsAdd("1");
                                    models2.add(addModel);

                                } else {
                                    PhotoModel addModel = new PhotoModel();
                                    addModel.setIsAdd("1");
                                    models2.add(addModel);
                                }
                                changeAdapter.setNewData(models2);
                            } else {
                                if (objResponse != null) {
                                    showToast(objResponse.getMsg());
                                } else {
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_GET_USER_ID:
                        ApiObjResponse<UserModel> response = (ApiObjResponse<UserModel>) result;
                        // result is checked before response is used, so a null parse result shows
                        // the error text with the request code added instead of crashing on
                        // isSuccessed.
                        if (result != null) {
                            if (response.isSuccessed()) {
                                final UserModel model = response.getResult();
                                loadCircleImage(model.getIcon_url(), ivIcon);
                                tvNickname.setText(model.getNickname());
                                // A sex value of 1 chooses the boy icon. Every other value,
                                // including 0 or an unset value, falls to the other icon.
                                if (model.getSex() == 1) {
                                    tvSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                                } else {
                                    tvSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                                }
                                tvBirthday.setText(model.getAge_group());
                                tvSign.setText(model.getUser_sign());

                                // These row listeners are only attached after the first successful
                                // profile fetch, so tapping a row before then does nothing. Each
                                // fetch replaces them, and the new ones capture the latest model.
                                rlHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The request code 24577 must match the first branch in
                                        // onActivityResult, which uploads the picked image.
                                        UtilsHelper.selectImageFromAlbum_ShowGif(mContext, 24577);
                                        goPoint(" own_click_more_edit_icon");
                                    }
                                });
                                rlBirthday.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShowBirthdaySelectDialog(tvBirthday);
                                        goPoint(" own_click_more_edit_age");
                                    }
                                });

                                rlNickname.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, HSetNicknameAndSignActivity.class);
                                        intent.putExtra("page_type", getString(R.string.user_edit_nickname_go));
                                        // The current nickname is passed as "default_data" so the
                                        // editor opens already filled. The signature row below
                                        // does the same with user_sign.
                                        intent.putExtra("default_data", model.getNickname());
                                        launchActivity(intent);
                                        goPoint(" own_click_more_edit_name");
                                    }
                                });

                                rlSign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, HSetNicknameAndSignActivity.class);
                                        intent.putExtra("page_type", getString(R.string.user_edit_signature_go));
                                        intent.putExtra("default_data", model.getUser_sign());
                                        launchActivity(intent);
                                        goPoint(" own_click_more_edit_qianming");
                                    }
                                });
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + response.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case REQUEST_MODIFY_USER_INFO:
                        ApiObjResponse<UserModel> response2 = (ApiObjResponse<UserModel>) result;
                        if (result != null && response2.isSuccessed()) {
                            showToast(getStrRes(R.string.user_edit_success_set));
                            UserModel user = response2.getResult();
                            if (user != null) {
                                try {
                                    // Mic identity, identity and online status are copied from the
                                    // stored user because the modify reply's values are not kept
                                    // for them. If the copy throws, the catch still lets setUser
                                    // run with the reply's own values.
                                    user.setMic_identity(mContext.getUser_2().getMic_identity());
                                    user.setIdentity(mContext.getUser_2().getIdentity());
                                    user.setIs_online(mContext.getUser_2().getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // setUser stores the updated user before the avatar is pushed to
                                // the chat SDK.
                                setUser(user);
                                // The reply to a birthday change also carries icon_url. Whenever
                                // it is non-empty, the avatar is pushed again.
                                if (!TextUtils.isEmpty(user.getIcon_url())) {
                                    updateYunXinHead(user.getIcon_url());
                                }
                            }
                        } else {
                            showToast(getStrRes(R.string.user_edit_fail_set) + (response2 != null ? response2.getMsg() : ""));
                        }
                        break;
                    case REQUEST_UPLOAD_ICON_CODE:
                        // This closes the dialog opened by showSpecialLoadingDialog in uploadIcon.
                        closeSpecialLoadingDialog();
                        ApiStringResponse response1 = (ApiStringResponse) result;
                        if (response1 != null) {
                            if (response1.isSuccessed()) {
                                if (!TextUtils.isEmpty(response1.getResult())) {
                                    // The returned string is the uploaded image's address. It is
                                    // shown at once and then saved to the profile through
                                    // modifyIcon, which starts the REQUEST_MODIFY_USER_INFO round
                                    // trip.
                                    loadCircleImage(response1.getResult(), ivIcon);
                                    modifyIcon(response1.getResult());
                                }
                            } else {
                                showToast(response1.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                closeLoadingDialog();
                // The special dialog only exists for uploads, so other failures close just the
                // plain dialog.
                if (requestCode == REQUEST_UPLOAD_ICON_CODE) closeSpecialLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again));
            }

        };
    }

    public void updateYunXinHead(String image) {
        // Pushes the new avatar address to the chat SDK's user record under the AVATAR field.
        UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, image);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        // Code 24577 comes from the avatar row, and only RESULT_OK with data goes ahead. The 24578
        // branch below does not check resultCode, so any returned intent carrying images is
        // uploaded.
        if (requestCode == 24577) {
            if (resultCode == RESULT_OK && intent != null) {
                ArrayList<GLImage> imgList =
                        (ArrayList<GLImage>) intent.getSerializableExtra("extra_result_items");
                // Only the first picked image is used. An empty or missing list ends here without
                // uploading.
                if (imgList == null || imgList.isEmpty()) return;
                final String filePath = imgList.get(0).getPath();
                uploadIcon(filePath);
            }
        } else if (requestCode == 24578) {
            if (intent == null) return;
            final ArrayList<GLImage> selectedList = (ArrayList<GLImage>) intent.getSerializableExtra("extra_result_items");
            if (selectedList == null || selectedList.isEmpty())
                return;
            final String filePath = selectedList.get(0).getPath();

            uploadIcon(filePath);
        }
    }

    private String getTime(Date date) {
        // Locale.US keeps the digits and separators fixed regardless of the device language. A
        // date picked in the sixth month of year 2000, day 3, becomes "2000-06-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(date);
    }

    private void ShowBirthdaySelectDialog(TextView tvBirthday) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tvBirthday.setText(getTime(date));
                // The label is changed before the server replies. A failed request leaves the new
                // text shown until the next onStart reload.
                modifyBirthday(getTime(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 5 opens the picker on the sixth month of 1998, day 1.
        calendar.set(1998, 5, 1);
        pvTime.setDate(calendar);
        pvTime.show();
    }

    private void uploadIcon(final String filePath) {
        // This dialog stays open until the upload either succeeds or fails in mCallback.
        showSpecialLoadingDialog();
        HashMap paramsMap = getBaseParams();
        paramsMap.put("type", "upload_head");
        // getSafeUser supplies the current user's wowo_id. The upload is tagged "upload_head" and
        // its reply is routed by REQUEST_UPLOAD_ICON_CODE.
        paramsMap.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, paramsMap, new File(filePath), REQUEST_UPLOAD_ICON_CODE);
    }

    private void GetUserInfo() {
        HashMap paramsMap = getBaseParams();
        // The user_id sent here identifies whose profile URL_GET_USER_ID fills into the views.
        paramsMap.put("user_id", mContext.getSafeUser().getUser_id());
        startHttp("POST", InterfaceAddress.GET_USERINFO, paramsMap, URL_GET_USER_ID);
    }

    private void modifyIcon(String result) {
        // An empty address sends no request, so the avatar on the server is left as it was.
        if (!TextUtils.isEmpty(result)) {
            HashMap paramsMap = getBaseParams();
            paramsMap.put("user_id", mContext.getSafeUser().getUser_id());
            paramsMap.put("icon_url", result);
            startHttp("POST", InterfaceAddress.URL_MODIFY_USERINFO, paramsMap, REQUEST_MODIFY_USER_INFO);
            jointPoint("hl_EditUserInfo");
        }
    }

    private void modifyBirthday(String result) {
        // The argument false is passed to showLoadingDialog, and onSuccessCallback or
        // onFailureCallback closes the dialog when the modify reply comes back.
        showLoadingDialog(false);
        HashMap paramsMap = getBaseParams();
        paramsMap.put("user_id", mContext.getSafeUser().getUser_id());
        LogUtil.e("xxx", "age_group==" + result);

        // The picker's yyyy-MM-dd string is sent as age_group, which is the same field that
        // tvBirthday shows after each profile fetch.
        paramsMap.put("age_group", result);
        startHttp("POST", InterfaceAddress.URL_MODIFY_USERINFO, paramsMap, REQUEST_MODIFY_USER_INFO);
        jointPoint("hl_EditUserInfo");
    }

    private void photoWall() {
        try {
            HashMap paramsMap = getBaseParams();
            // Sending the user's own wowo_id as both wowo_id and to_wowo_id asks for the signed-in
            // user's own wall. Any exception while building the request is caught and printed, and
            // no request is sent.
            paramsMap.put("wowo_id", mContext.getSafeUser().getWowo_id());
            paramsMap.put("to_wowo_id", mContext.getSafeUser().getWowo_id());
            startHttp("POST", InterfaceAddress.URL_PHOTO_WALL, paramsMap, INT_PHOTO_WALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On a RefreshPhotoWallEvent this handler runs on the main thread and fetches the wall again.
     * The reply replaces the grid through the INT_PHOTO_WALL branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPhotoWallEvent(RefreshPhotoWallEvent event) {
        photoWall();
    }
}
