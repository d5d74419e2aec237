/*
 * Screen for setting up a new chat room: a cover image, a name, a notice and a theme picked from a
 * server-supplied list. initView shows the user's icon as the default cover and requests the theme
 * list. Only after that list loads does this class give the save button its handler, which checks
 * the name, posts a CreateRoomEvent carrying the room type, user id, texts, theme name and chosen
 * image path, and then closes. If the theme request fails, the save button becomes a retry of that
 * request instead. The cover button opens an image picker, whose result comes back through
 * onActivityResult into fm_img_path.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.lorrotro.sweetchat.event.chatroom.CreateRoomEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomThemeModel;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomThemeAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HCreateRoomActivity extends BaseActivity {

    private static final int URL_GET_ROOM_THEME_REQUEST = 20001;
    private static final int URL_SET_ROOM_INFO_REQUEST = 20002;
    private static final int SELECT_PHOTO = 24577;//图片选择框
    @Bind(R.id.v_top) View vTop;
    @Bind(R.id.v_bg) View vBg;
    @Bind(R.id.iv_fm) ImageView ivFm;
    @Bind(R.id.rl_title) RelativeLayout rlTitle;
    @Bind(R.id.rv_theme) RecyclerView rvTheme;
    @Bind(R.id.et_roomname) EditText etRoomname;
    @Bind(R.id.et_roomnotice) EditText etRoomnotice;
    @Bind(R.id.tv_notice_title) TextView tvNoticeTitle;
    @Bind(R.id.tv_save) TextView tvSave;
    @Bind(R.id.tv_theme) TextView tvTheme;
    List<RoomThemeModel> list;
    RoomThemeAdapter roomThemeAdapter;
    @Bind(R.id.rl_fm) RelativeLayout rlFm;
    @Bind(R.id.rl_back) RelativeLayout rlBack;
    @Bind(R.id.tv_title) TextView tvTitle;
    int room_type = 0;
    /**
     * Stays empty until a picture is chosen; if none is chosen, the CreateRoomEvent carries an
     * empty path.
     */
    String fm_img_path = "";
    @Override
    public void initParam() {
        // An explicit room_type extra wins; otherwise the logged-in user's own room type is used.
        room_type = getIntent().getIntExtra("room_type",mContext.getUser_2().getRoom_type());
    }

    @Override
    public void initView() {
        // Pan mode shifts the window instead of resizing it when the keyboard opens for the text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.dialog_create_room_new);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        //设置房间封面
        loadRoundImage(mUser.getIcon_url(), ivFm, SizeUtils.dp2px(7));
        //设置房间主题颜色
        rvTheme.setVisibility(View.VISIBLE);
        tvTheme.setVisibility(View.VISIBLE);
        // This class sets no save handler until this request answers.
        GetRoomThemeList();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageFromAlbum(mContext, SELECT_PHOTO);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initAdapter() {
        // list is still null here unless the theme reply has already arrived; setNewData later
        // supplies the real items.
        roomThemeAdapter = new RoomThemeAdapter(this.mContext,list);
        // Themes are laid out three per row, with SpaceItemDecoration given 0, 0, 0 and 13dp
        // converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext,3);
        rvTheme.addItemDecoration(new SpaceItemDecoration(0,0,0, SizeUtils.dp2px(13)));
        rvTheme.setLayoutManager(gridLayoutManager); // 布局管理器。
        rvTheme.setAdapter(roomThemeAdapter);
    }
    public void initNetCallback() {
        this.mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String bodyString) throws IOException {
                switch (requestCode) {
                    case URL_GET_ROOM_THEME_REQUEST:
                        return JSON.parseObject(bodyString, new TypeReference<ApiListResponse<RoomThemeModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseData) {
                switch (requestCode) {
                    case URL_GET_ROOM_THEME_REQUEST:
                        ApiListResponse<RoomThemeModel> res_data = (ApiListResponse) responseData;
                        if (res_data != null) {
                            if (res_data.isSuccessed()) {
                                list = res_data.getResult();
                                // The first theme ends up checked whenever the list is non-empty,
                                // so saving without touching the grid uses its name.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(0).setIscheck(true);
                                }
                                roomThemeAdapter.setNewData(list);
                                // Installing the save handler here replaces any retry handler set
                                // after an earlier failed theme request.
                                tvSave.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The whitespace-stripped name is used only for the
                                        // emptiness check; the event below still sends both texts
                                        // exactly as typed.
                                        String mroom_name = UtilsHelper.replaceBlank(etRoomname.getText().toString());
                                        String mroom_notice = UtilsHelper.replaceBlank(etRoomnotice.getText().toString());

                                        if (!StringUtils.isEmpty(mroom_name)) {
                                            // Default theme name when no item is checked;
                                            // otherwise the last checked item in adapter order
                                            // wins, so items [false, true, true] give the third
                                            // item's name.
                                            String theme_color = mContext.getStrRes(R.string.xiangqin_5ecc9fa506626e039b8009ebc16c4a75);
                                            for (int i = 0; i < roomThemeAdapter.getData().size(); i++) {
                                                if (roomThemeAdapter.getData().get(i).isIscheck()) {
                                                    theme_color = roomThemeAdapter.getData().get(i).getName();
                                                }
                                            }
                                            EventUtil.post(new CreateRoomEvent(room_type,mContext.getUser_2().getWowo_id(),etRoomname.getText().toString(),etRoomnotice.getText().toString(),theme_color,fm_img_path));
                                            finish();

                                        } else {
                                            showToast(mContext.getStrRes(R.string.bixuanxinxibunengwei_0a2bed02f156a1bd73522309bce8a81b));
                                        }
                                    }
                                });
                            } else {
                                // A failed reply shows the server message and does not install the
                                // save handler.
                                showToast(res_data.getMsg());
                            }
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                // Failures of other request codes are ignored; for the theme request, the save
                // button is repurposed so that the next tap resends it.
                if (requestCode == URL_GET_ROOM_THEME_REQUEST) {
                    showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                    tvSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GetRoomThemeList();
                        }
                    });
                }
            }
        };
    }

    private void GetRoomThemeList(){
        HashMap<String, String> params = getBaseParams();
        // The user's wowo id is sent under the room_id key.
        params.put("room_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ROOM_THEME, params, URL_GET_ROOM_THEME_REQUEST);
    }
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<GLImage> images = (ArrayList<GLImage>) data
                    .getSerializableExtra("extra_result_items");
            if (images == null) {
                ToastHelper.showToastLong(this, R.string.msg_picker_image_error);
                return;
            }
            // Only the first picked image is used; selectImageFromAlbum sets the picker to single
            // selection.
            if (images.size()>0){
                fm_img_path = images.get(0).getPath();
                loadRoundImage(images.get(0).getPath(),ivFm, SizeUtils.dp2px(7));
            }else{
                showToast(getStrRes(R.string.xuanzetupianchucuo));
            }
        }

    }
    /**
     * Changes the option of the shared ImagePicker singleton (crop on, images only, single mode,
     * camera shown), then launches the grid activity for a result under reqCode with show_gif
     * false and share_img true.
     */
    protected static void selectImageFromAlbum(Activity activity, int reqCode) {
        ImagePickerOption mOption = DefaultImagePickerOption.getInstance()
                .setCrop(true);
        mOption.setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(false)
                .setShowCamera(true);
        ImagePicker.getInstance().setOption(mOption);
        Intent intent = new Intent(activity, HImageGridActivity.class);
        intent.putExtra("show_gif",false);
        intent.putExtra("share_img",true);
        activity.startActivityForResult(intent, reqCode);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is examined, and the event always continues to super so the
        // tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try{
                View v = getCurrentFocus();
                // When isShouldHideKeyboard approves the focused view and the touch, the keyboard
                // is hidden through etRoomname; any exception is printed and ignored.
                if (isShouldHideKeyboard(v, ev)) {
                    SoftKeyBoardListener.HideSoftKeyboard(etRoomname); //触摸任何非EditText隐藏键盘
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return super.dispatchTouchEvent(ev);
    }
}
