/*
 * Shows a playlist sheet for the room's background music and drives playback through the
 * audio-mixing calls on the room dialog's mRtcEngine. The list lives in chatRoomDialog.mp3Models
 * and is shared with the room. Each entry's play status is 0 when idle, 1 while playing and 2 when
 * paused. The toggle, the previous and next buttons, row delete and the EventBus handlers all
 * change that list, mostly by resetting it with cz_mp3_status and then marking one entry. They
 * then hand the list back to the adapter with setNewData, and RefreshUI recomputes the count and
 * empty state. The dialog registers for events on construction and unregisters in dismiss.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.event.ChangeMusicClickEvent;
import com.lorrotro.sweetchat.event.OneMusicPlayOverEvent;
import com.lorrotro.sweetchat.event.PlayMusicOnclickEvent;
import com.lorrotro.sweetchat.event.RefreshMp3Event;
import com.lorrotro.sweetchat.ui.activity.chatroom.HGetMp3Activity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.PlayMp3Adapter;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.BaseRoomDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPlayMusicDialog extends BaseDialog {

    /**
     * Inflated once in the constructor but attached only in onCreate, so the bound views exist
     * before the dialog is first shown.
     */
    private View mView;
    PlayMp3Adapter mAdapter;
    /**
     * Time in milliseconds of the last accepted row delete, used for a 500 ms debounce.
     */
    long clicktime = 0;
    int[] music_mode_resid = {R.drawable.new_music_icon_cycle_switch, R.drawable.new_music_icon_repeat_switch,
            R.drawable.new_music_icon_random_switch};
    TextView tvMp3Num;
    ImageView ivAddMp3;
    TextView tvAddMp3;
    LinearLayout llAddMp3;
    RecyclerView rvList;
    TextView tvNone;
    ImageView ivMusicUp;
    RelativeLayout rlMusicUp;
    CheckBox cbPlay;
    ImageView ivMusicNext;
    RelativeLayout rlMusicNext;
    RelativeLayout rlPlay;
    LinearLayout llDialog;
    RelativeLayout rlBg;
    /**
     * Owner of the shared playlist and of the RTC engine; the handlers below read and write its
     * fields directly.
     */
    BaseRoomDialog chatRoomDialog;

    public HPlayMusicDialog(BaseActivity mContext, BaseRoomDialog chatRoomDialog) {
        super(mContext);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_music, null);
        // Binding must come before any use of cbPlay or the other view fields below, which are
        // null until then.
        ButterKnife.bind(this, mView);
        EventUtil.register(this);
        this.chatRoomDialog=chatRoomDialog;

        // Restores the saved mixing volume stored under MUSIC_NUM, defaulting to 50 when nothing
        // is saved.
        chatRoomDialog.mRtcEngine.adjustAudioMixingVolume((Integer) SharedPreferencesUtils.getParam(mContext, "MUSIC_NUM", 50));//调小音乐音量

        // The toggle is set from the list before initListener attaches its listener, so this first
        // setChecked does not start, resume or pause anything. It ends up checked only if some
        // entry has status 1; a paused entry at 2 leaves it unchecked.
        cbPlay.setChecked(false);
        cbPlay.setEnabled(true);
        for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
            if (chatRoomDialog.mp3Models.get(i).getPlay_status()==1){
                cbPlay.setChecked(true);
            }
        }
        initAdapter();
        initListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached only while the host activity still has a window; otherwise creation
        // ends with no content set.
        if (mContext.getWindow() != null) {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setContentView(mView);
        }else {
            return;
        }
    }

    private void initAdapter() {
        mAdapter = new PlayMp3Adapter(mContext, chatRoomDialog.mp3Models);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0,
                0, 0));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mAdapter);
        RefreshUI();
    }

    private void initListener() {
        // Checking resumes the entry paused at 2, or starts entry 0 when every status is 0.
        // Unchecking pauses the entry at 1. Callers that set a status before calling setChecked
        // make this a no-op; for example, after next marks a track 1, checking finds no entry at 2
        // and leaves playback alone.
        cbPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean is_music_list_have_status=false;
                    for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
                        if (chatRoomDialog.mp3Models.get(i).getPlay_status()!=0){
                            is_music_list_have_status=true;
                        }
                    }
                    if (is_music_list_have_status) {
                        for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
                            if (chatRoomDialog.mp3Models.get(i).getPlay_status()==2){
                                cz_mp3_status();
                                chatRoomDialog.mp3Models.get(i).setPlay_status(1);
                                chatRoomDialog.mRtcEngine.resumeAudioMixing();
                                break;
                            }
                        }
                    } else {
                        // Reached only when every status is 0. RefreshUI disables the toggle while
                        // the list is empty, so the user cannot check it with no entries.
                        chatRoomDialog.mp3Models.get(0).setPlay_status(1);
                        chatRoomDialog.mRtcEngine.startAudioMixing(chatRoomDialog.mp3Models.get(0).getPath(), false, false, 1);
                    }
                } else {
                    for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
                        if (chatRoomDialog.mp3Models.get(i).getPlay_status()==1){
                            cz_mp3_status();
                            chatRoomDialog.mp3Models.get(i).setPlay_status(2);
                            chatRoomDialog.mRtcEngine.pauseAudioMixing();
                            break;
                        }
                    }
                }
                // Hands the changed shared list back to the adapter so each row redraws its new
                // status.
                mAdapter.setNewData(chatRoomDialog.mp3Models);
            }

        });

        rlMusicNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the entry after the first one with a nonzero status, wrapping at the
                // end. Starting at -1 means an all-idle list plays entry 0. With three entries and
                // entry 2 active, 2 + 1 = 3 wraps to 0.
                if (chatRoomDialog.mp3Models != null && chatRoomDialog.mp3Models.size() >0) {
                    int next_position=-1;
                    for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
                        if (chatRoomDialog.mp3Models.get(i).getPlay_status()!=0){
                            next_position=i;
                            break;
                        }
                    }
                    next_position=next_position+1;
                    if (next_position >= chatRoomDialog.mp3Models.size()) {
                        next_position = 0;
                    }
                    cz_mp3_status();
                    chatRoomDialog.mp3Models.get(next_position).setPlay_status(1);
                    // The chosen entry is started again from its path rather than resumed, even if
                    // it was paused.
                    chatRoomDialog.mRtcEngine.startAudioMixing(chatRoomDialog.mp3Models.get(next_position).getPath(), false, false, 1);
                    mAdapter.setNewData(chatRoomDialog.mp3Models);
                    // The status is already 1 here, so if the toggle was unchecked its listener
                    // finds no entry at 2 and does not start playback a second time.
                    cbPlay.setChecked(true);
                }
            }

        });

        rlMusicUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors next. Starting at 0 means an all-idle list computes 0 - 1 = -1 and wraps
                // to the last entry. With three entries and entry 0 active, the result is also 2.
                if (chatRoomDialog.mp3Models != null&& chatRoomDialog.mp3Models.size() >0) {
                    int next_position=0;
                    for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
                        if (chatRoomDialog.mp3Models.get(i).getPlay_status()!=0){
                            next_position=i;
                            break;
                        }
                    }
                    next_position = next_position - 1;
                    if (next_position < 0) {
                        next_position =chatRoomDialog.mp3Models.size() -1;
                    }
                    cz_mp3_status();
                    chatRoomDialog.mp3Models.get(next_position).setPlay_status(1);
                    chatRoomDialog.mRtcEngine.startAudioMixing(chatRoomDialog.mp3Models.get(next_position).getPath(), false, false, 1);
                    mAdapter.setNewData(chatRoomDialog.mp3Models);
                    cbPlay.setChecked(true);
                }
            }

        });

        llAddMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, HGetMp3Activity.class);
                    // Passes the current list as JSON under mp3list. Any exception from building
                    // or launching the intent is caught and printed, leaving the dialog open.
                    intent.putExtra("mp3list", BaseJson.toJson(chatRoomDialog.mp3Models));
                    mContext.launchActivity(intent);
                    goPoint("room_jia_music_add");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Tapping the background closes the dialog, which also unregisters it from events.
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes the tapped entry from the database and from the shared list, at most
                // once per 500 ms. Whether the entry was active is read before removal, because
                // afterwards the index no longer points at it.
                if (System.currentTimeMillis() - clicktime > 500) {
                    boolean was_active = chatRoomDialog.mp3Models.get(position).getPlay_status() != 0;
                    DbHelper.getInstance().getmDaoSession().getMp3ModelDao().delete(chatRoomDialog.mp3Models.get(position));
                    chatRoomDialog.mp3Models.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    if (was_active) {
                        // Pausing the mixer and unchecking the toggle stop the removed track's
                        // audio. The unchecked listener then searches the remaining entries for
                        // one at status 1.
                        chatRoomDialog.mRtcEngine.pauseAudioMixing();
                        cbPlay.setChecked(false);
                    }
                    RefreshUI();
                    clicktime = System.currentTimeMillis();
                }
            }

        });

        // An empty listener makes the panel consume its own taps, so they do nothing instead of
        // reaching the view beneath.
        llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });

    }

    @Override
    public void show() {
        super.show();
        // Window settings are applied after super.show so they act on the window being shown:
        // anchored to the bottom, using the action-sheet animation style, sized to the full
        // screen.
        Window dialogWindow =getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);  //添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initNetCallback() {

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMp3Event(RefreshMp3Event event) {
        // Reloads the whole playlist from the database and replaces the room's list reference.
        // Later actions then work on the reloaded entries and their stored statuses.
        chatRoomDialog.mp3Models= DbHelper.getInstance().getmDaoSession().getMp3ModelDao().queryBuilder().build().list();
        mAdapter.setNewData(chatRoomDialog.mp3Models);
        RefreshUI();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void OneMusicPlayOverEvent(OneMusicPlayOverEvent event) {
        try {
            // Redraws the rows and count from the current list and checks the toggle. If the
            // toggle was unchecked, its listener then resumes an entry at 2 or, when all are 0,
            // starts entry 0. Any exception here is printed and ignored.
            mAdapter.setNewData(chatRoomDialog.mp3Models);
            RefreshUI();
            cbPlay.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayMusicOnclickEvent(PlayMusicOnclickEvent event) {
        // Handles a row's play tap by its current status. An idle entry is started from its path
        // and ChangeMusicClickEvent is posted; a playing entry is paused; a paused one is resumed.
        // Each branch sets the new status before changing the toggle, so the toggle listener finds
        // nothing to do and the engine call is the only playback change. Any other status changes
        // nothing but the adapter refresh.
        switch (chatRoomDialog.mp3Models.get(event.getIndex()).getPlay_status()) {
                /*选中了未播放点击后改成播放状态*/
            case 0:
                cz_mp3_status();
                EventUtil.post(new ChangeMusicClickEvent());
                chatRoomDialog.mp3Models.get(event.getIndex()).setPlay_status(1);
                cbPlay.setEnabled(true);
                cbPlay.setChecked(true);
                chatRoomDialog.mRtcEngine.startAudioMixing(chatRoomDialog.mp3Models.get(event.getIndex()).getPath(), false, false, 1);
                break;
            case 1:
                cz_mp3_status();
                chatRoomDialog.mp3Models.get(event.getIndex()).setPlay_status(2);
                cbPlay.setEnabled(true);
                cbPlay.setChecked(false);
                chatRoomDialog.mRtcEngine.pauseAudioMixing();
                break;
            case 2:
                cz_mp3_status();
                chatRoomDialog.mp3Models.get(event.getIndex()).setPlay_status(1);
                cbPlay.setEnabled(true);
                cbPlay.setChecked(true);
                chatRoomDialog.mRtcEngine.resumeAudioMixing();
                break;
        }
        mAdapter.setNewData(chatRoomDialog.mp3Models);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in the constructor; show does not register again, so a dismissed
        // dialog stays unsubscribed if shown again.
        EventUtil.unregister(this);
    }

    private void RefreshUI() {
        // A null or empty list shows the placeholder, labels the header with (0) and disables the
        // toggle. Otherwise the header shows the count; three entries give the playlist label
        // followed by (3).
        if (chatRoomDialog.mp3Models != null && chatRoomDialog.mp3Models.size() >0) {
            tvNone.setVisibility(View.GONE);
            tvMp3Num.setText(mContext.getStrRes(R.string.playlist) + "(" + chatRoomDialog.mp3Models.size() + ")");
            cbPlay.setEnabled(true);
        } else {
            tvNone.setVisibility(View.VISIBLE);
            tvMp3Num.setText(mContext.getStrRes(R.string.playlist) + "(0)");
            cbPlay.setEnabled(false);
        }
    }

    private void cz_mp3_status() {
        // Resets every entry to 0 without touching the engine. Callers then mark one entry and
        // make the matching start, pause or resume call.
        for (int i = 0; i < chatRoomDialog.mp3Models.size(); i++) {
            chatRoomDialog.mp3Models.get(i).setPlay_status(0);
        }
    }
}
