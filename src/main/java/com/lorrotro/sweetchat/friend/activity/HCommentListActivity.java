/*
 * Shows one comment, passed in through the intent, as a fixed head above its list of replies, and
 * lets the user like it, follow its author, post replies with emoji, and delete or report
 * comments. Every server call goes through startHttp with a request code; onParseCallback turns
 * the text into the typed response for that code, and onSuccessCallback or onFailureCallback acts
 * on it after closing the loading dialog and refresh header. Changes to the head's like and reply
 * counts are written to mCommentModel and sent out as EventBus events carrying mSelectPosition and
 * mLevel. The reply target is shared state: a row tap sets woId and woName, a ReMsgEvent sets
 * to_wowoid and to_id, and setReMsgHint clears them once the keyboard and emoji panel are both
 * closed, unless can_clean_to_id holds them. initParam must run before initView, which reads the
 * passed comment and builds the head view that initAdapter attaches.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.velvaza.emoji.EmojiBean;
import com.velvaza.emoji.EmojiExpressLayout;
import com.velvaza.emoji.EmojiUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.OnSheetItemCancelCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ReMsgEvent;
import com.lorrotro.sweetchat.friend.adapter.CommentListAdapter;
import com.lorrotro.sweetchat.friend.entity.CommentModel;
import com.lorrotro.sweetchat.friend.event.EventCommentLike;
import com.lorrotro.sweetchat.friend.event.EventCommentNum;
import com.lorrotro.sweetchat.friend.event.EventRefreshComment;
import com.lorrotro.sweetchat.friend.inter.CommentItemCallBack;
import com.lorrotro.sweetchat.friend.inter.CommentListItemListener;
import com.lorrotro.sweetchat.friend.util.TimeUtil;
import com.lorrotro.sweetchat.friend.util.UrlUtils;
import com.lorrotro.sweetchat.friend.views.DefaultItemAnimator;
import com.lorrotro.sweetchat.friend.views.ExpandTextView;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.msg_util.SystemUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 评论列表
 */

public class HCommentListActivity extends BaseActivity implements CommentItemCallBack{
    /**
     * Request codes: each is passed to startHttp and comes back as the what argument of
     * onParseCallback and onSuccessCallback, which switch on it to pick the response type and the
     * handler, so the values must stay distinct.
     */
    private static final int URL_GET_USER_ELATION_REQUEST = 0x186A2;
    private static final int REQUEST_COMMENT_LIST_DATA = 0x3E8;
    private static final int REQUEST_LIKE_DATA = 0x3E9;
    private static final int REQUEST_UNLIKE_DATA = 0x3EA;
    private static final int REQUEST_REPLY_COMMENT_DATA = 0x3EB;
    private static final int REQUEST_FOLLOW_DATA = 0x3EC;
    private static final int URL_SET_USER_ELATION_ATTENT_REQUEST = 0x3ED;
    private static final int REQUEST_DETELE_COMMENT_DATA = 0x3EE;
    @Bind(R.id.rl_bar)
    RelativeLayout rlToprl;
    @Bind(R.id.bg_status_color)
    View vBg;
    @Bind(R.id.statusbar_1px_line)
    View vTop;
    @Bind(R.id.rel_ret)
    RelativeLayout mBackRel;
    @Bind(R.id.tv_ret)
    TextView tvTitle;
    @Bind(R.id.mIv_more)
    ImageView ivMore;
    @Bind(R.id.comment_empty_ll)
    LinearLayout llNoData;

    ImageView btnBack;
    @Bind(R.id.chat_bottom_container_rl)
    RelativeLayout chatBarContainerRl;

    @Bind(R.id.comment_list_ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Bind(R.id.mTabto_et)
    EditText mCommentEt;

    @Bind(R.id.mSend_comment_iv)
    TextView mSendCommentIv;

    @Bind(R.id.activity_comment_export_layout)
    EmojiExpressLayout mExpressLayout;

    @Bind(R.id.send_bottom_rel)
    RelativeLayout bottomRelId;

    @Bind(R.id.input_comment_rl)
    RelativeLayout inputCommentRel;

    @Bind(R.id.mEmoji_iv)
    ImageView mEmojiIv;
    @Bind(R.id.comment_small_recyclerview)
    RecyclerView mCommentRecyclerView;
    /**
     * Created in initView and given its show/hide listener in initListener, so initView has to run
     * first; the listener keeps keyBoardIsShow current and clears the reply target on hide.
     */
    SoftKeyBoardListener softKeyBoardListener;

    /**
     * Inflated head layout that initAdapter adds as the adapter's header, so the head comment
     * scrolls above the replies in the same RecyclerView.
     */
    private View mHeadView;
    /**
     * The comment whose replies are listed. Its post id and id are the post_id and root of every
     * list and reply request, and assist and updateCommentNum change its like and comment counts
     * in place.
     */
    private CommentModel mCommentModel;
    /**
     * Sent back unchanged in EventRefreshComment, EventCommentNum and EventCommentLike so
     * receivers can find the item to update; it is 0 when the intent has no select_position.
     */
    private int mSelectPosition;//动态列表位置
    private HeadViewHolder mHeadViewHolder;
    private List<CommentModel> mCommentList;
    private CommentListAdapter mCommentListAdapter;
    /**
     * Time of the last accepted assist call in milliseconds; it starts at 0, so the first call
     * passes the 700 ms check.
     */
    private long mLasttime;
    /**
     * The position onReport records for the comment whose menu was opened, or -1 for the head
     * comment's menu; the delete success handler removes the row at this index, or closes the
     * screen at -1.
     */
    private int mSelectCommentPosition = -1;
    /**
     * Read from the intent's level extra (0 when absent) and passed into EventCommentNum and
     * EventCommentLike.
     */
    private int mLevel = 0;//评论层级，随事件向上传递

    /**
     * Set when a list row is tapped and cleared with the hint in setReMsgHint. While both are
     * non-empty, requestCommitComment prefixes the reply label and woName to every sent comment.
     */
    private String woId;
    private String woName;
    /**
     * Set to true in keyBoardShow and to false in keyBoardHide; setReMsgHint will not clear the
     * reply target while it is true.
     */
    private boolean keyBoardIsShow =false;

    /**
     * Holds the views of the head layout; the constructor binds them through ButterKnife, so every
     * field is set once new HeadViewHolder(mHeadView) returns.
     */
    public class HeadViewHolder {
        public LinearLayout mTopLinear;
        public ImageView mIconIv;
        public TextView mNickNameTv;
        public TextView mTimeTv;
        public ImageView mFollowIv;
        public ExpandTextView mExpandTextView;
        public ImageView mLikeIv;
        public ImageView mCommentIv;
        public TextView mCommentNumTv;
        public TextView mLikeNumTv;
        public ImageView sexIv;

        public HeadViewHolder(View view) {
            ButterKnife.bind(HeadViewHolder.this, view);
        }
    }

    /**
     * The launching intent must carry extras with a serialized CommentModel under "comment":
     * getExtras() returns null when there are no extras, and initView dereferences mCommentModel.
     * The list starts empty and is handed to the adapter in initAdapter.
     */
    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        mCommentModel = (CommentModel) bundle.getSerializable("comment");
        mSelectPosition = bundle.getInt("select_position", 0);
        mLevel = bundle.getInt("level", 0);
        mCommentList = new ArrayList<>();
    }

    @Override
    public void initView() {
        setContentView(R.layout.dynamics_activity_comment_list);
        ButterKnife.bind(this);
        EventUtil.register(this);
        setStatusBarColor(vBg, vTop);
        mHeadView = getLayoutInflater().inflate(R.layout.dynamics_activity_comment_list_head, null);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        softKeyBoardListener =new SoftKeyBoardListener( mContext);
        initPullToRefresh();
        setUi();
        requestCommentList(mCommentModel.getPost_id(), mCommentModel.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sets up a release-to-refresh header. With setPullToRefresh(false), a refresh starts only
     * when the user lets go after pulling past 1.2 times the header height. Horizontal drags are
     * ignored, and the content stays pinned. The header stays open while loading and is kept at
     * least 1500 ms even when the response comes sooner.
     */
    private void initPullToRefresh() {
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.setResistance(2.7f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(1000);
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setLoadingMinTime(1500);
        mPtrClassicFrameLayout.setPinContent(true);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the list 200 ms later on the frame's message queue; the header remains
                // until closePtrFrame runs from the response callback.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCommentList(mCommentModel.getPost_id(), mCommentModel.getId());
                        GetUserElation_Attent(mCommentModel.getWowo_id());
                    }
                }, 200);
            }
        });
    }

    /**
     * Called at the top of both onSuccessCallback and onFailureCallback, so every finished request
     * closes the refresh header, including requests that did not start from a pull.
     */
    private void closePtrFrame() {
        if (null != mPtrClassicFrameLayout) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    /**
     * Fills the head from mCommentModel and does nothing when it is null. The counts are shown as
     * plain numbers, and the content text goes through UrlUtils.formatUrlString before display.
     */
    public void setUi() {
        if (mCommentModel != null) {
            loadCircleImage(mCommentModel.getIcon_url(), mHeadViewHolder.mIconIv);
            mHeadViewHolder.mNickNameTv.setText(mCommentModel.getNickname());
            String time = TimeUtil.getTime(mContext, mCommentModel.getComment_time());
            mHeadViewHolder.mTimeTv.setText(time);
            mHeadViewHolder.mCommentNumTv.setText(mCommentModel.getComment_num() + "");
            mHeadViewHolder.mLikeNumTv.setText(mCommentModel.getLike_num() + "");
            // Only sex 1 gets the boy icon; every other value, including 0, gets the girl icon.
            if (mCommentModel.getSex() == 1) {
                mHeadViewHolder.sexIv.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                mHeadViewHolder.sexIv.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            //设置是否展开
            mHeadViewHolder.mExpandTextView.setExpand(false);
            // Stores each toggle back on the view, so the expanded or collapsed state follows the
            // user's last tap; it starts collapsed.
            mHeadViewHolder.mExpandTextView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    mHeadViewHolder.mExpandTextView.setExpand(isExpand);
                }
            });
            //是否点过赞
            if (mCommentModel.getIs_like() == 1) {
                mHeadViewHolder.mLikeIv.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
            } else {
                mHeadViewHolder.mLikeIv.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
            }
            mHeadViewHolder.mExpandTextView.setText(UrlUtils.formatUrlString(mCommentModel.getComment_content()));
            // The author is hidden from following only when mUser's wowo_id is non-null and equals
            // theirs. For anyone else the follow icon keeps its layout visibility until a relation
            // response or a follow success changes it.
            if (mUser.getWowo_id() != null && mUser.getWowo_id().equals(mCommentModel.getWowo_id())) {
                //是自己的如况隐藏关注按钮
                mHeadViewHolder.mFollowIv.setVisibility(View.GONE);
            } else {
                GetUserElation_Attent(mCommentModel.getWowo_id());
            }

        }
    }

    /**
     * The adapter shares mCommentList. mHeadView is added as its header before the RecyclerView is
     * bound, so the head comment is the first item and scrolls with the replies.
     */
    @Override
    public void initAdapter() {
        mCommentListAdapter = new CommentListAdapter(mContext, mCommentList, this);
        mCommentListAdapter.addHeaderView(mHeadView);
        // Tapping a reply row makes its author the reply target: woId and woName are stored, and
        // the hint becomes the huifu_ string followed by the name. requestCommitComment prefixes
        // that same text to the content until setReMsgHint clears the target.
        mCommentListAdapter.setListener(new CommentListItemListener() {
            @Override
            public void getItemClick(int position, String wowo_id, String name) {
                woId = wowo_id;
                woName =name;
                mCommentEt.setHint(mContext.getStrRes(R.string.huifu_44100683a6861415158b83bac43905ad) +name);
                goPoint("home_click_comment_other");
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentRecyclerView.setLayoutManager(linearLayoutManager);
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        mCommentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attaches the adapter to mCommentRecyclerView; the later setNewData, addData and
        // notifyDataSetChanged calls update this view.
        mCommentListAdapter.bindToRecyclerView(mCommentRecyclerView);

    }

    @Override
    public void initListener() {
        mBackRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadViewHolder.mIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile through enterUserInfo, and does nothing when no
                // comment was passed.
                if (mCommentModel != null) {
                    enterUserInfo(mCommentModel.getWowo_id());
                }
            }
        });

        //关注
        mHeadViewHolder.mFollowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a follow for the head comment's author; the reply arrives as
                // URL_SET_USER_ELATION_ATTENT_REQUEST, whose success hides this icon.
                requestFollow(mCommentModel.getWowo_id());
            }
        });

        //发送
        mSendCommentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input shows the empty-input toast
                // instead of sending a request; the analytics point is logged either way.
                String content = mCommentEt.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    requestCommitComment(content);
                } else {
                    ToastHelper.showToast(mContext,mContext.getStrRes(R.string.qingshurupinglun_24617321f53cb1c67021a1504b7f7642) );
                }
                goPoint("home_click_comment_other_send");
            }
        });
        //表情
        mEmojiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the keyboard open, the panel is not shown at once. can_clean_to_id is set
                // to false so the keyboard-hide callback's setReMsgHint keeps the reply target.
                // Then the keyboard is hidden, and message 2 on delayHandler toggles the panel 200
                // ms later. changeEmojiVisible then sets can_clean_to_id back to true.
                if (isSoftInputShow()) {
                    can_clean_to_id =false;
                    SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
                    delayHandler.sendEmptyMessageDelayed(2, 200);
                } else {
                    changeEmojiVisible();
                }
                goPoint("home_click_comment_other_bq");
            }
        });
        mHeadViewHolder.mCommentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentEt.setFocusable(true);
                mCommentEt.requestFocus();
                mCommentEt.setHint(getStrRes(R.string.fabiaopinglun));
                SoftKeyBoardListener.ShowSoftKeyboard(mCommentEt);
            }
        });
        //点赞
        mHeadViewHolder.mLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request follows the current is_like: 0 sends status 1, and any other value
                // sends 0. The icon and count change only later in assist, once the server reports
                // success.
                if (mCommentModel.getIs_like() == 0) {
                    requestLike(mCommentModel.getId(), 1);
                    goPoint("home_click_comment_other_xin");
                } else {
                    requestLike(mCommentModel.getId(), 0);
                    goPoint("home_click_comment_other_noxin");
                }
            }
        });

        mHeadViewHolder.mTopLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard and the emoji panel. setReMsgHint runs only if the panel was
                // open, and it clears the reply target only when the keyboard is also closed and
                // can_clean_to_id is true.
                if (isSoftInputShow()) {
                    SoftKeyBoardListener.HideSoftKeyboard(mCommentEt);
                }
                if (mExpressLayout.getVisibility() == View.VISIBLE) {
                    mExpressLayout.setVisibility(View.GONE);
                    setReMsgHint();
                }
            }
        });

        mCommentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the keyboard; the first also hides the emoji panel so the two
                // are not left open together.
                if (mExpressLayout.isShown()) {
                    mExpressLayout.setVisibility(View.GONE);
                    showSoftInput();
                } else {
                    showSoftInput();
                }
                goPoint("home_click_comment_other_input");
            }
        });

        mExpressLayout.setOnExpressSelListener(new EmojiExpressLayout.OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean emojiBean) {
                // Inserts the emoji's name at the cursor, re-renders the whole text with
                // EmojiUtils.text2Emoji at the field's text size, and puts the cursor after the
                // name. Example: with 2 chars of text and the cursor at 1, a 4-char name goes in
                // at index 1 and the cursor moves to 5. An exception, such as StringBuilder.insert
                // rejecting a cursor of -1, is printed and ignored.
                try {
                    int select = mCommentEt.getSelectionStart();
                    StringBuilder sb = new StringBuilder(mCommentEt.getText().toString());
                    sb.insert(select, emojiBean.getEmojiName());
                    SpannableString spannableString = EmojiUtils.text2Emoji(mContext, sb.toString(), mCommentEt.getTextSize());
                    mCommentEt.setText(spannableString);
                    mCommentEt.setSelection(select + emojiBean.getEmojiName().length());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onEmojiDelete() {
                // Delete is delivered as a DEL key-down event, so the EditText handles it as it
                // would a backspace.
                mCommentEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyBoardIsShow =true;
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide, setReMsgHint resets the hint and reply target unless the emoji panel is
                // showing or the emoji button has cleared can_clean_to_id. Exceptions are printed
                // and not rethrown.
                keyBoardIsShow =false;
                try {
                    setReMsgHint();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });


        //举报
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentModel != null) {
                    // The -1 here makes a successful delete from this menu close the screen. The
                    // head comment's own author gets the delete item and anyone else the report
                    // item; the dialog tells them apart by the label.
                    mSelectCommentPosition = -1;
                    if (mUser.getWowo_id().equals(mCommentModel.getWowo_id())) {
                        showReportDialog(mCommentModel.getWowo_id(), getString(R.string.del_info), mCommentModel.getId());
                    } else {
                        showReportDialog(mCommentModel.getWowo_id(), getStrRes(R.string.report), mCommentModel.getId());
                    }
                    goPoint("home_click_comment_other_more");
                }
            }
        });
    }

    /**
     * Clears both reply targets, woId/woName from a row tap and to_wowoid/to_id from ReMsgEvent,
     * and restores the default hint. This happens only when the emoji panel is hidden, the
     * keyboard is hidden and can_clean_to_id is true; otherwise the target stays for the next
     * send.
     */
    private void setReMsgHint(){
        if((!mExpressLayout.isShown()) && (!keyBoardIsShow) && can_clean_to_id) {
            mCommentEt.setHint(getStrRes(R.string.fabiaopinglun));
            to_wowoid="";
            to_id="";
            woId="";
            woName="";
        }
    }

    /**
     * Toggles only from GONE to VISIBLE; INVISIBLE also goes to GONE. Setting can_clean_to_id back
     * to true ends the hold placed by the emoji button.
     */
    private void changeEmojiVisible() {
        if (mExpressLayout.getVisibility() == View.GONE) {
            mExpressLayout.setVisibility(View.VISIBLE);
        } else {
            mExpressLayout.setVisibility(View.GONE);
        }
        can_clean_to_id =true;
    }
    /**
     * 判断是否显示键盘
     */
    public boolean isSoftInputShow() {
        // Any non-zero height that SystemUtils reports for this window counts as the keyboard
        // being shown.
        return SystemUtils.getKeyBoardHeight(this) != 0;
    }

    /**
     * Focus is requested before the keyboard opens so that typing goes to mCommentEt.
     */
    private void showSoftInput() {
        mCommentEt.setFocusable(true);
        mCommentEt.requestFocus();
        SoftKeyBoardListener.ShowSoftKeyboard(mCommentEt);
    }

    @Override
    public void initNetCallback() {
        // onParseCallback turns the response text into the typed object for a code.
        // onSuccessCallback receives that object and casts it back to the same type, so the two
        // switches must agree for each code.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String response) throws IOException {
                switch (what) {
                    case REQUEST_COMMENT_LIST_DATA:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<CommentModel>>() {
                        });
                    case URL_GET_USER_ELATION_REQUEST:
                        return JSON.parseObject(response,new TypeReference<ApiListResponse<UserModel>>(){});
                    case REQUEST_REPLY_COMMENT_DATA:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<CommentModel>>() {
                        });
                    // Delete, like, unlike and both follow codes all parse as ApiStringResponse,
                    // which the success handler reads only through isSuccessed and getMsg.
                    case REQUEST_DETELE_COMMENT_DATA:
                    case REQUEST_LIKE_DATA:
                    case REQUEST_UNLIKE_DATA:
                    case REQUEST_FOLLOW_DATA:
                    case URL_SET_USER_ELATION_ATTENT_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                }
                // Any code without a case parses to null.
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object response) {
                // The loading dialog and refresh header close first, whatever the code.
                closeLoadingDialog();
                closePtrFrame();
                switch (what) {
                    case REQUEST_COMMENT_LIST_DATA://评论列表
                        ApiListResponse<CommentModel> responseCommentList = (ApiListResponse<CommentModel>) response;
                        // On success the empty view is hidden. The list is replaced only when the
                        // result has at least one item, so an empty result keeps the rows already
                        // shown.
                        if (responseCommentList != null && responseCommentList.isSuccessed()) {
                            llNoData.setVisibility(View.GONE);
                            List<CommentModel> commentList = responseCommentList.getResult();
                            if (commentList != null && commentList.size() > 0) {
                                mCommentListAdapter.setNewData(commentList);
                            }
                        } else if (responseCommentList != null) {
                            if (responseCommentList != null) {
                                ToastHelper.showToast(mContext, responseCommentList.getMsg());
                            }
                            // On failure the server message is shown. The empty view appears only
                            // when that message contains the bucunzai_ string resource; any other
                            // message hides it.
                            if (responseCommentList.getMsg().indexOf(mContext.getStrRes(R.string.bucunzai_d7d11654a707d7e7b661c90295e58b20))!=-1){
                                llNoData.setVisibility(View.VISIBLE);
                            }else {
                                llNoData.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case URL_GET_USER_ELATION_REQUEST:
                        ApiListResponse<UserModel> userModelAApiListResponse = (ApiListResponse<UserModel>) response;
                        // A non-empty relation list hides the follow icon and an empty one shows
                        // it. A failed response shows the error prefix with the server message,
                        // and a null response shows the connection-failure toast.
                        if (response != null) {
                            if (userModelAApiListResponse!=null && userModelAApiListResponse.isSuccessed()) {
                                List<UserModel> result = userModelAApiListResponse.getResult();
                                if (result!=null && result.size()>0){
                                    mHeadViewHolder.mFollowIv.setVisibility(View.GONE);
                                }else{
                                    mHeadViewHolder.mFollowIv.setVisibility(View.VISIBLE);
                                }
                            } else if (userModelAApiListResponse!=null) {
                                showToast(getStrRes(R.string.user_page_error_net) + userModelAApiListResponse.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                        }
                        break;
                    case REQUEST_LIKE_DATA://点赞
                        ApiStringResponse responseLikeData = (ApiStringResponse) response;
                        // Only a successful response shows the message and lets assist update the
                        // local state and post the event.
                        if (responseLikeData != null && responseLikeData.isSuccessed()) {
                            ToastHelper.showToast(mContext, responseLikeData.getMsg());
                            assist(true);
                            UmengEventUtils.onEvent(mContext, "tj_comein_like");
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.dianzanshibai));
                        }
                        break;
                    case REQUEST_UNLIKE_DATA://取消点赞
                        ApiStringResponse responseUnLikeData = (ApiStringResponse) response;
                        // Unlike mirrors like, with assist(false) updating the local state before
                        // the toast.
                        if (responseUnLikeData != null && responseUnLikeData.isSuccessed()) {
                            assist(false);
                            ToastHelper.showToast(mContext, responseUnLikeData.getMsg());
                            UmengEventUtils.onEvent(mContext, "tj_comein_cancel_like");
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.quxiaoshibai_482e8539da4cbe1103fe2c05f85f9b50));
                        }
                        break;

                    case REQUEST_REPLY_COMMENT_DATA://回复成功后1。刷新列表 2.首页回传+1
                        ApiObjResponse<CommentModel> responseReplyData = (ApiObjResponse<CommentModel>) response;
                        // A non-null response counts as success when it carries a result model;
                        // isSuccessed is not checked, and a null result shows the server message
                        // instead.
                        if (responseReplyData != null) {
                            CommentModel data = responseReplyData.getResult();
                            if (data != null) {
                                // The returned reply gets the current user's icon, nickname and
                                // sex, then goes in at index 0 of the adapter's data, so it shows
                                // first under the head.
                                data.setIcon_url(mUser.getIcon_url());
                                data.setNickname(mUser.getNickname());
                                data.setSex(mUser.getSex());
                                mCommentListAdapter.addData(0, data);
                                // The full refresh runs 100 ms later through message 1. Then the
                                // input is cleared, EventRefreshComment carries the new reply with
                                // mSelectPosition, and updateCommentNum(true) raises the head
                                // count and posts the new total.
                                delayHandler.sendEmptyMessageDelayed(1, 100);
                                clearEditText();
                                EventUtil.post(new EventRefreshComment(mSelectPosition, data));
                                updateCommentNum(true);
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huifuchenggong_ac9f457a57b121512c0cebc126b77b9e));
                            } else {
                                if (responseReplyData != null) {
                                    ToastHelper.showToast(mContext, responseReplyData.getMsg());
                                }
                            }
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.huifushibai));
                        }
                        break;

                    case REQUEST_FOLLOW_DATA://关注
                        ApiStringResponse responseFollowData = (ApiStringResponse) response;
                        if (responseFollowData != null && responseFollowData.isSuccessed()) {

                            ToastHelper.showToast(mContext, responseFollowData.getMsg());
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.guanzhushibai_7aadc68fef7b467934919c2fd5f741ac));
                        }
                        break;

                    case URL_SET_USER_ELATION_ATTENT_REQUEST://关注
                        ApiStringResponse responseFollowData2 = (ApiStringResponse) response;
                        // Success here hides the follow icon; the REQUEST_FOLLOW_DATA branch above
                        // only shows a toast.
                        if (responseFollowData2 != null && responseFollowData2.isSuccessed()) {
                            ToastHelper.showToast(mContext, "关注成功");
                            mHeadViewHolder.mFollowIv.setVisibility(View.GONE);
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.guanzhushibai_7aadc68fef7b467934919c2fd5f741ac));
                        }
                        break;
                    case REQUEST_DETELE_COMMENT_DATA://删除成功后1.刷新列表 2.递减首页回传数量
                        try {
                            ApiStringResponse apiStringResponse = (ApiStringResponse) response;
                            if (apiStringResponse != null && apiStringResponse.isSuccessed()) {
                                List<CommentModel> commentModels = mCommentListAdapter.getData();
                                // The row is removed only when mSelectCommentPosition indexes the
                                // adapter's data. For example, position 2 with 5 rows removes the
                                // third reply, refreshes the list and lowers the count by one.
                                // remove(commentModel) drops the first element equal to that
                                // object.
                                if (commentModels != null && mSelectCommentPosition >= 0 && mSelectCommentPosition < commentModels.size()) {
                                    CommentModel commentModel = commentModels.get(mSelectCommentPosition);
                                    if (commentModel != null) {
                                        commentModels.remove(commentModel);
                                        mCommentListAdapter.notifyDataSetChanged();
                                        updateCommentNum(false);
                                    }
                                }
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchupinglunchengg_8e2f662943d12a6e196c427f61dfcb49));
                                // A negative position means the head comment was deleted from the
                                // top menu, so after the toast the screen closes without touching
                                // the list.
                                if (mSelectCommentPosition < 0) {
                                    finish();
                                }
                            } else {
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchushibai_acf0664a54dc58d9d0377bb56e162092));
                            }
                        } catch (Exception e) {
                            // Exceptions in this branch, such as a failed cast, are printed, and
                            // the response is otherwise ignored.
                            e.printStackTrace();
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int what, int state, Exception e) {
                // Every failed request shows the same generic toast, whatever the code.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    /**
     * 更新评论数量
     */
    private void updateCommentNum(boolean isIncrease) {
        // Changes the head count by one and clamps it at zero: a decrement from 0 gives -1, which
        // is stored as 0. The new total goes to the head view and out in EventCommentNum with
        // mSelectPosition and mLevel. Exceptions are printed.
        try {
            if (mCommentModel != null) {
                int num = mCommentModel.getComment_num();
                if (isIncrease) {
                    num++;
                } else {
                    num--;
                }
                if (num <= 0) {
                    num = 0;
                }
                mCommentModel.setComment_num(num);
                mHeadViewHolder.mCommentNumTv.setText("" + mCommentModel.getComment_num());
                EventUtil.post(new EventCommentNum(mSelectPosition, mCommentModel.getComment_num(), mLevel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clearEditText(){
        // Empties the input; if the keyboard is open it is then hidden through mEmojiIv.
        mCommentEt.setText("");
        if(isSoftInputShow()){
            SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
        }
    }

    /**
     * Runs delayed UI steps: message 1 refreshes the whole list after a reply is added, and
     * message 2 toggles the emoji panel after the keyboard hides. onDestroy removes pending
     * messages and drops this handler.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mCommentListAdapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                changeEmojiVisible();
            }
        }
    };


    /**
     * 点赞
     */
    private void assist(boolean isAssist) {
        // A call within 700 ms of the last accepted one is dropped entirely, with no local change
        // and no event. For example, a like success at 10,000 ms followed by an unlike success at
        // 10,500 ms leaves the comment liked. Otherwise is_like is set, the like count moves by
        // one with no lower bound, the icon and text are redrawn, and EventCommentLike reports the
        // new state.
        if ((System.currentTimeMillis() - mLasttime) < 700) {
            return;
        }
        mLasttime = System.currentTimeMillis();
        mCommentModel.setIs_like(isAssist ? 1 : 0);
        int likeNum = mCommentModel.getLike_num();
        if (isAssist) {
            likeNum++;
        } else {
            likeNum--;
        }
        mCommentModel.setLike_num(likeNum);
        if (isAssist) {
            mHeadViewHolder.mLikeIv.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
        } else {
            mHeadViewHolder.mLikeIv.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
        }
        mHeadViewHolder.mLikeNumTv.setText("" + mCommentModel.getLike_num());
        EventUtil.post(new EventCommentLike(mSelectPosition, mCommentModel.getIs_like(), mCommentModel.getLike_num(), mLevel));
    }

    /**
     * 请求点赞
     */
    private void requestLike(int commentId, int isLike) {
        // Like and unlike share URL_COMMENT_LIKE and differ only in the status parameter. The
        // request code is chosen from isLike so the success handler knows which way to move the
        // count.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());//用户id
        params.put("comment_id", commentId + "");//评论id
        params.put("status", isLike + "");//0取消点赞，1点赞
        if (isLike == 1) {
            startHttp("POST", InterfaceAddress.URL_COMMENT_LIKE, params, REQUEST_LIKE_DATA);
        } else {
            startHttp("POST", InterfaceAddress.URL_COMMENT_LIKE, params, REQUEST_UNLIKE_DATA);
        }
    }

    /**
     * 请求关注
     */
    private void requestFollow(String wowoId) {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());//用户id
        params.put("to_wowo_id", wowoId);//对方id
        params.put("status", 0 + "");//0关注，1取消关注

        // The reply is routed as URL_SET_USER_ELATION_ATTENT_REQUEST, whose success case hides the
        // head's follow icon.
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_SET_USER_ELATION_ATTENT_REQUEST);
    }




    /**
     * 提交评论
     */
    private void requestCommitComment(String comment) {
        // Every reply is posted under the head comment: post_id and root come from mCommentModel.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id() + "");//用户id
        params.put("post_id", mCommentModel.getPost_id() + "");//动态id
        params.put("root", mCommentModel.getId() + "");//父类id
        // When a row was tapped (woId and woName both non-empty), the content gets the same huifu_
        // label and name shown in the hint. A ReMsgEvent alone does not add this prefix.
        if(!TextUtils.isEmpty(woId)&&!TextUtils.isEmpty(woName)){
            params.put("comment_content",mContext.getStrRes(R.string.huifu_44100683a6861415158b83bac43905ad) +woName+ comment);//评论内容
        }else {
            params.put("comment_content",comment);//评论内容
        }

        // reply_to is to_id from the last ReMsgEvent when it is set; otherwise it is the head
        // comment's own reply_to value.
        if(!StringUtils.isEmpty(to_id)){
            params.put("reply_to", to_id+"");//被评论者的id
        }else {
            params.put("reply_to", mCommentModel.getReply_to() + "");//被评论者的id
        }

        startHttp("POST", InterfaceAddress.URL_REPLY_DATA, params, REQUEST_REPLY_COMMENT_DATA);
    }

    /**
     * 评论列表请求
     */
    private void requestCommentList(int post_id, int root) {
        // Asks for the replies under the comment passed as root within post post_id; the success
        // handler puts a non-empty result into the adapter.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());//用户id
        params.put("post_id", post_id + "");//动态id
        params.put("root", root + "");//父类id
        startHttp("POST", InterfaceAddress.URL_COMMENT_LIST, params, REQUEST_COMMENT_LIST_DATA);
    }

    private void GetUserElation_Attent(String wowoId) {
    }

    @Override
    public void onReply(String wowo_id, int position) {

    }

    @Override
    public void onAssist(View ivAssist, CommentModel commentModel, int position) {

    }

    @Override
    public void onComment(CommentModel commentModel, int position,int postion) {
        // Opens the keyboard on the input and leaves the hint and reply target as they are.
        showSoftInput();
    }

    @Override
    public void onReport(String wowoId, int commentId, int select) {
        // Records which row the menu is for before showing it, so the delete success handler can
        // remove that row. The user's own comment gets the delete item; other comments get the
        // report item.
        mSelectCommentPosition = select;
        if (mUser.getWowo_id().equals(wowoId)) {
            showReportDialog(wowoId, mContext.getStrRes(R.string.del_info), commentId);
        } else {
            showReportDialog(wowoId, mContext.getStrRes(R.string.jubao_bff74409a0b370361a03e4c48ce3a3ca), commentId);
        }
    }

    @Override
    public void onEnterUserInfo(String wowoId) {
        enterUserInfo(wowoId);
    }

    @Override
    public void initValue() {

    }

    /**
     * 进入用户详情
     */
    private void enterUserInfo(String wowoId) {
        // HUserPageActivity receives the user id under wowoid, with fromChat set to 0.
        Intent intent = new Intent(mContext, HUserPageActivity.class);
        intent.putExtra("wowoid", wowoId);
        intent.putExtra("fromChat", 0);
        mContext.launchActivity(intent);
    }

    //举报选择对话框
    public void showReportDialog(final String wowoId, final String msg, final int commentId) {
        // Shows a bottom sheet with one item labeled msg. On click it compares msg with the
        // del_info string: a match deletes the comment, and anything else opens HJuBaoActivity
        // with the user id. Cancel only logs an analytics point.
        HBottomDialog dialogFragment = new HBottomDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialogFragment.setCallBack(new OnSheetItemCancelCallBack() {
            @Override
            public void sheetCancel() {
                goPoint("home_click_comment_other_quxiao");
            }
        });
        dialogFragment.addSheetItem(msg,
                HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (getStrRes(R.string.del_info).equals(msg)) {
                            requestDeleteComment(commentId);
                        } else {
                            Intent intent = new Intent(mContext, HJuBaoActivity.class);
                            intent.putExtra("towowoid", wowoId);
                            mContext.launchActivity(intent);
                            goPoint("home_click_comment_other_jubao");
                        }
                    }
                });
        dialogFragment.show();
    }


    @Override
    protected void onDestroy() {
        // Pending delayed messages are removed first so no list refresh or panel toggle runs after
        // destroy; then the EventBus registration from initView is undone.
        if (null != delayHandler) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        EventUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * 删除评论
     */
    private void requestDeleteComment(int commentId) {
        // The reply comes back as REQUEST_DETELE_COMMENT_DATA and is handled using
        // mSelectCommentPosition, so that field must be set before this request is sent.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());//用户id
        params.put("comment_id", commentId + "");//评论id
        startHttp("POST", InterfaceAddress.URL_DELETE_COMMENT, params, REQUEST_DETELE_COMMENT_DATA);
    }

    /**
     * Reply target set by ReMsgEvent. to_id becomes reply_to in requestCommitComment, and
     * setReMsgHint resets both to empty.
     */
    String to_wowoid ="";
    String to_id ="";
    /**
     * False only between the emoji button hiding the keyboard and the delayed changeEmojiVisible;
     * while false, setReMsgHint leaves the reply target in place.
     */
    boolean can_clean_to_id =true;
    /**
     * EventBus delivers this on the main thread. It stores the event's target ids and closes the
     * emoji panel. It then focuses the input, sets the target's nickname in the hint and opens the
     * keyboard. woId and woName are not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReMsgEvent(ReMsgEvent re) {
        to_wowoid = re.getTo_wowoid();
        to_id = re.getId();

        if(mExpressLayout.isShown()){
            mExpressLayout.setVisibility(View.GONE);
        }
        mCommentEt.setFocusable(true);
        mCommentEt.requestFocus();
        mCommentEt.setHint(mContext.getStrRes(R.string.huifu_44100683a6861415158b83bac43905ad)+re.getTo_nickname());
        SoftKeyBoardListener.ShowSoftKeyboard(mCommentEt);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is checked. When isShouldHideKeyboard reports true for the focused view
        // and this touch, the keyboard is hidden. Every event is then passed to super, so the
        // views still receive it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // 隐藏软键盘
                if (isShouldHideKeyboard(getCurrentFocus(), event)) {
                    SoftKeyBoardListener.HideSoftKeyboard(mCommentEt);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return super.dispatchTouchEvent(event);
    }

}
