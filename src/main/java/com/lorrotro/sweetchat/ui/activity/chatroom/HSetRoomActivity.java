/*
 * Edits a room's settings starting from the RoomModel in the "roominfo" extra, which fills the
 * name, notice, cover and background fields and drives the theme-list request. The theme reply
 * replaces the list and checks the room's current theme. Picking a cover from the album stores its
 * path, and picking a background in HSetRoomBgActivity stores the chosen model. Saving checks the
 * name and sends a plain POST when no new cover was picked, or an upload with the picture
 * otherwise. Network replies are told apart by request code, and activity results by the album and
 * background codes.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.SetRoomInfoOkEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomBgModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.RoomThemeModel;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomThemeAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 房间设置: name, notice, theme, cover and background of the room in the "roominfo" extra.
 * Saving sends them to saveInfo_new and posts SetRoomInfoOkEvent with the saved room.
 */
public class HSetRoomActivity extends BaseActivity {

    /**
     * 20001 and 20002 label network replies in mCallback; 24577 and 24578 label activity results
     * in onActivityResult.
     */
    private static final int URL_GET_ROOM_THEME_REQUEST = 20001;
    private static final int URL_SET_ROOM_INFO_REQUEST = 20002;
    private static final int SELECT_PHOTO = 24577;
    private static final int SELECT_BG = 24578;
    @Bind(R.id.v_top) View vTop;
    @Bind(R.id.v_bg) View vBg;
    @Bind(R.id.rl_back) RelativeLayout rlBack;
    @Bind(R.id.rl_fm) RelativeLayout rlFm;
    @Bind(R.id.iv_fm) ImageView ivFm;
    @Bind(R.id.et_roomname) EditText etRoomname;
    @Bind(R.id.et_roomnotice) EditText etRoomnotice;
    @Bind(R.id.rv_theme) RecyclerView rvTheme;
    @Bind(R.id.rl_room_bg) RelativeLayout rlRoomBg;
    @Bind(R.id.tv_room_bg) TextView tvRoomBg;
    @Bind(R.id.tv_save) TextView tvSave;
    /**
     * Must be present in the intent: initView and both requests read it without a null check.
     */
    RoomModel roomModel;
    /**
     * Replaced by the server's list once themes arrive, then handed to the adapter.
     */
    List<RoomThemeModel> list = new ArrayList<>();
    RoomThemeAdapter roomThemeAdapter;
    /**
     * Empty means keep the current cover; a path means the save uploads that file.
     */
    String fm_img_path = "";
    /**
     * Stays null until a background is picked in this visit; only then is room_bg sent.
     */
    RoomBgModel bgModel;

    @Override
    public void initParam() {
        roomModel = (RoomModel) getIntent().getSerializableExtra("roominfo");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_room);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        loadRoundImage(roomModel.getRoom_icon(), ivFm, SizeUtils.dp2px(7));
        etRoomname.setText(roomModel.getRoom_name());
        etRoomnotice.setText(roomModel.getRoom_info());
        tvRoomBg.setText(roomModel.getRoom_bg_name());
        GetRoomThemeList();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HCreateRoomActivity.selectImageFromAlbum(mContext, SELECT_PHOTO);
            }
        });
        rlRoomBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HSetRoomBgActivity.class);
                intent.putExtra("room_id", roomModel.getRoom_id());
                // The background picked in this visit is preselected if there is one, otherwise
                // the room's current background.
                intent.putExtra("chooseId", bgModel != null ? bgModel.getId() : roomModel.getRoom_bg());
                launchActivityForResult(intent, SELECT_BG);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetRoomInfo();
            }
        });
    }

    @Override
    public void initAdapter() {
        roomThemeAdapter = new RoomThemeAdapter(mContext, list);
        rvTheme.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(13)));
        rvTheme.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvTheme.setAdapter(roomThemeAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String body) throws IOException {
                // Turns the body into the typed response for each request code; any other code
                // yields null.
                switch (requestCode) {
                    case URL_GET_ROOM_THEME_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<RoomThemeModel>>() {
                        });
                    case URL_SET_ROOM_INFO_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                switch (requestCode) {
                    case URL_GET_ROOM_THEME_REQUEST:
                        ApiListResponse<RoomThemeModel> themes = (ApiListResponse<RoomThemeModel>) data;
                        // A missing or unsuccessful reply leaves the empty initial list in place.
                        if (themes != null && themes.isSuccessed()) {
                            list = themes.getResult();
                            // The room's current theme starts checked.
                            for (int i = 0; i < list.size(); i++) {
                                // With themes A, B and C and a room theme of B, only B is checked;
                                // the comparison calls getName() on each item, so every name must
                                // be non-null.
                                list.get(i).setIscheck(list.get(i).getName().equals(roomModel.getRoom_theme()));
                            }
                            roomThemeAdapter.setNewData(list);
                        }
                        break;
                    case URL_SET_ROOM_INFO_REQUEST:
                        // The save's loading dialog closes on any reply, successful or not.
                        closeLoadingDialog();
                        ApiObjResponse<RoomModel> saved = (ApiObjResponse<RoomModel>) data;
                        if (saved != null && saved.isSuccessed()) {
                            EventUtil.post(new SetRoomInfoOkEvent(saved.getResult()));
                            showToast(getStrRes(R.string.set_room_saved));
                            finish();
                        } else if (saved != null) {
                            showToast(saved.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                // This runs for either request code, so a failed theme load also shows the network
                // toast.
                closeLoadingDialog();
                showToast(getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
            }
        };
    }

    private void GetRoomThemeList() {
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        startHttp("POST", InterfaceAddress.URL_GET_ROOM_THEME, params, URL_GET_ROOM_THEME_REQUEST);
    }

    private void SetRoomInfo() {
        // A name of only spaces is rejected, but a valid name is sent as typed, untrimmed.
        if (StringUtils.isEmpty(etRoomname.getText().toString().trim())) {
            showToast(getStrRes(R.string.bixuanxinxibunengwei_0a2bed02f156a1bd73522309bce8a81b));
            return;
        }
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        params.put("room_name", etRoomname.getText().toString());
        params.put("room_info", etRoomnotice.getText().toString());
        // Each checked theme overwrites room_theme, so the last checked one wins; with none
        // checked the key is not sent.
        for (int i = 0; i < roomThemeAdapter.getData().size(); i++) {
            if (roomThemeAdapter.getData().get(i).isIscheck()) {
                params.put("room_theme", roomThemeAdapter.getData().get(i).getName());
            }
        }
        if (bgModel != null) {
            params.put("room_bg", bgModel.getId());
        }
        showLoadingDialog(false);
        // Both paths send the same params to the same URL; the upload only adds the picked file.
        if (StringUtils.isEmpty(fm_img_path)) {
            startHttp("POST", InterfaceAddress.URL_SET_ROOM_INFO_NEW, params, URL_SET_ROOM_INFO_REQUEST);
        } else {
            startUploadPic(InterfaceAddress.URL_SET_ROOM_INFO_NEW, params, new File(fm_img_path), URL_SET_ROOM_INFO_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == SELECT_PHOTO) {
            ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
            // Only the first picked image becomes the cover and is previewed right away.
            if (images != null && images.size() > 0) {
                fm_img_path = images.get(0).getPath();
                loadRoundImage(fm_img_path, ivFm, SizeUtils.dp2px(7));
            }
        } else if (requestCode == SELECT_BG) {
            // The newly chosen background replaces any earlier pick, and its name is shown.
            bgModel = (RoomBgModel) data.getSerializableExtra("select_bg_info");
            tvRoomBg.setText(bgModel.getName());
        }
    }
}
