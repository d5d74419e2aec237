/*
 * Shows one post's detail screen: the post in a nested list inside a header view, a strip of liker
 * avatars, and a comment list that is sorted either by hot or by newest. There is also an input
 * bar with an emoji panel. Each request goes through startHttp with a request-code constant. The
 * parser in initNetCallback picks the response type from that code, and onSuccessCallback uses the
 * same code to update the lists, the header and the sort label. EventBus events from the comment
 * screens patch single comment rows, and this screen posts like, comment-count and deletion events
 * back out for the feed. The call order matters: initParam must run before initView, which needs
 * mPosId and mFriendItemModel, and initView must run before initAdapter and initListener, which
 * use mHeadViewHolder. initAdapter must also run before initListener, which attaches a click
 * listener to mCommentAdapter.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvaza.emoji.EmojiBean;
import com.velvaza.emoji.EmojiExpressLayout;
import com.velvaza.emoji.EmojiUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.OnDoubleClickListener;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.friend.adapter.CommentAdapter;
import com.lorrotro.sweetchat.friend.adapter.DynamicItemAdapter;
import com.lorrotro.sweetchat.friend.adapter.LikeAdapter;
import com.lorrotro.sweetchat.friend.control.NormalAudioControl;
import com.lorrotro.sweetchat.friend.entity.CommentModel;
import com.lorrotro.sweetchat.friend.entity.FriendItemModel;
import com.lorrotro.sweetchat.friend.entity.LikeRoleModel;
import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.friend.event.EventCommentLike;
import com.lorrotro.sweetchat.friend.event.EventCommentNum;
import com.lorrotro.sweetchat.friend.event.EventDeleteDynamics;
import com.lorrotro.sweetchat.friend.event.EventDynamicsCommentNum;
import com.lorrotro.sweetchat.friend.event.EventRefreshComment;
import com.lorrotro.sweetchat.friend.event.EventRefreshLike;
import com.lorrotro.sweetchat.friend.inter.CommentItemCallBack;
import com.lorrotro.sweetchat.friend.inter.DynamicItemCallBack;
import com.lorrotro.sweetchat.friend.views.DefaultItemAnimator;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.inter.Playable;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.utils.msg_util.SystemUtils;
import com.lorrotro.sweetchat.widget.FastScrollLinearLayoutManager;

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
 * Detail screen for a single post. It implements DynamicItemCallBack for taps on the post row and
 * CommentItemCallBack for taps on comment rows. Because the header view holds the post, every
 * comment at data index i sits at RecyclerView row i + 1.
 */
@SuppressLint("NonConstantResourceId")
public class HFriendItemDetailsActivity extends BaseActivity implements DynamicItemCallBack, CommentItemCallBack {
  /**
   * ButterKnife fills these view fields. Each bind call (in onCreate and again in initView after
   * setContentView) looks them up in whatever layout is set at that moment.
   */
  @Bind(R.id.iv_back) ImageView btnBack;
  @Bind(R.id.tv_title) TextView tvTitle;
  @Bind(R.id.iv_more) ImageView ivMore;
  @Bind(R.id.v_top) View vTop;
  @Bind(R.id.rl_toprl) RelativeLayout rlToprl;
  @Bind(R.id.v_bg) View vBg;
  @Bind(R.id.chat_bar_container_rl) RelativeLayout chatBarContainerRl;
  @Bind(R.id.comment_recycler_view) RecyclerView mCommentRecyclerView;
  @Bind(R.id.input_comment_rel) RelativeLayout inputCommentRel;
  @Bind(R.id.comment_et) EditText mCommentEt;
  @Bind(R.id.emoji_iv) ImageView mEmojiIv;
  @Bind(R.id.send_comment_iv) TextView mSendCommentIv;
  @Bind(R.id.emoji_express_layout) EmojiExpressLayout mExpressLayout;
  @Bind(R.id.bottom_rel_id) RelativeLayout bottomRelId;
  @Bind(R.id.pull_ptr_frame) PtrClassicFrameLayout mPtrClassicFrameLayout;
  @Bind(R.id.back_rel) RelativeLayout mBackRel;
  /**
   * Liker avatars shown by mLikeAdapter. After the first load they are replaced through setNewData
   * with each likes response.
   */
  private List<LikeRoleModel> mLikeRoleList;
  private LikeAdapter mLikeAdapter;
  private CommentAdapter mCommentAdapter;
  private List<CommentModel> mCommentList;//评论数据列表
  /**
   * Holds at most one post, the one shown at row 0 of mFriendItemAdapter. initParam adds it, a
   * single-post response clears and re-adds it, and a successful delete clears it.
   */
  private List<FriendItemModel> mListFriendModel;
  private DynamicItemAdapter mFriendItemAdapter;
  /**
   * Each code tags one request. The parser and the success switch both branch on it, so every code
   * must stay distinct. Like and unlike share a URL but have separate codes, so the success branch
   * knows whether to add or subtract one.
   */
  private static final int REQUEST_DELETE_DYNAMICS = 1010;
  private static final int REQUEST_SINGLE_DYNAMICS_DATA = 1009;
  private static final int REQUEST_DETELE_COMMENT_DATA = 1008;
  private static final int REQUEST_COMMENT_UNLIKE_DATA = 1007;
  private static final int REQUEST_COMMENT_LIKE_DATA = 1006;
  private static final int REQUEST_HOT_RANK_DATA = 1005;
  private static final int REQUEST_UNLIKE_DATA = 1004;
  private static final int REQUEST_LIKE_DATA = 1003;
  private static final int REQUEST_GET_COMMENT_LIST_DATA = 1002;
  private static final int REQUEST_GET_LIKE_LIST_DATA = 1001;
  private static final int REQUEST_SEND_COMMENT_DATA = 1000;
  /**
   * Any state other than GONE (VISIBLE or INVISIBLE) switches the panel to GONE. Only GONE makes
   * it visible.
   */
  private void changeEmojiVisible() {
    if (mExpressLayout.getVisibility() == View.GONE) {
      mExpressLayout.setVisibility(View.VISIBLE);
    } else {
      mExpressLayout.setVisibility(View.GONE);
    }
  }
  /**
   * Sends the comment text exactly as passed. The send button trims it and rejects empty text
   * before calling this.
   */
  private void requestCommitComment(int posId, String comment) {
    HashMap<String, String> params = getBaseParams();
    params.put("post_id", posId + "");
    params.put("wowo_id", mUser.getWowo_id());
    params.put("comment_content", comment);
    startHttp("POST", InterfaceAddress.URL_SEND_COMMENT_LIST, params, REQUEST_SEND_COMMENT_DATA);
  }
  /**
   * Asks for up to 7 likers. The likes branch of onSuccessCallback reads a full batch of 7 as
   * "there are more". It then shows the see-all icon and drops the last entry, so six avatars are
   * shown.
   */
  private void requestLikeList(int posId) {
    HashMap<String, String> params = getBaseParams();
    params.put("post_id", posId + "");
    params.put("num", 7 + "");
    startHttp("POST", InterfaceAddress.URL_GET_LIKE_LIST, params, REQUEST_GET_LIKE_LIST_DATA);
  }
  /**
   * Used only when the intent carried a post id but no post object. The response replaces row 0 of
   * the header list.
   */
  private void requestSingleDynamics(int postId) {
    HashMap<String, String> params = getBaseParams();
    params.put("post_id", postId + "");
    params.put("wowo_id", mUser.getWowo_id());
    startHttp("POST", InterfaceAddress.URL_SINGLE_DYNAMICS, params, REQUEST_SINGLE_DYNAMICS_DATA);
  }
  /**
   * Same endpoint and parameters as requestHotRank, minus the sort field. Its success branch sets
   * isHot to false and labels the list as newest.
   */
  private void requestCommentList(int posId) {
    HashMap<String, String> params = getBaseParams();
    params.put("wowo_id", mUser.getWowo_id());
    params.put("post_id", posId + "");
    params.put("root", 0 + "");
    startHttp("POST", InterfaceAddress.URL_COMMENT_LIST, params, REQUEST_GET_COMMENT_LIST_DATA);
  }
  /**
   * The "sort" = "hot" field is the only difference from requestCommentList. On success isHot
   * becomes true and the label switches to hot.
   */
  private void requestHotRank(int posId) {
    HashMap<String, String> params = getBaseParams();
    params.put("wowo_id", mUser.getWowo_id());
    params.put("post_id", posId + "");
    params.put("root", 0 + "");
    params.put("sort", "hot");
    startHttp("POST", InterfaceAddress.URL_COMMENT_LIST, params, REQUEST_HOT_RANK_DATA);
  }
  /**
   * Status 1 likes the post and any other value unlikes it. Both go to the same URL, and only the
   * request code tells the success branch which way to move the count.
   */
  private void requestLike(int posId, int status) {
    HashMap<String, String> params = getBaseParams();
    params.put("wowo_id", mUser.getWowo_id());
    params.put("post_id", posId + "");
    params.put("status", status + "");
    if (status == 1) {
      startHttp("POST", InterfaceAddress.URL_DYNAMIC_LIKE, params, REQUEST_LIKE_DATA);
    } else {
      startHttp("POST", InterfaceAddress.URL_DYNAMIC_LIKE, params, REQUEST_UNLIKE_DATA);
    }
  }
  /**
   * Works like requestLike, but for a comment id. The response does not say which comment it was,
   * so commentAssist uses the comment that onAssist stored before the call.
   */
  private void requestCommentLike(int commentId, int status) {
    HashMap<String, String> params = getBaseParams();
    params.put("wowo_id", mUser.getWowo_id());
    params.put("comment_id", commentId + "");
    params.put("status", status + "");
    if (status == 1) {
      startHttp("POST", InterfaceAddress.URL_COMMENT_LIKE, params, REQUEST_COMMENT_LIKE_DATA);
    } else {
      startHttp("POST", InterfaceAddress.URL_COMMENT_LIKE, params, REQUEST_COMMENT_UNLIKE_DATA);
    }
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set later in initView, which binds again once the views exist.
    ButterKnife.bind(this);
  }
  /**
   * Starts as the post passed in the intent, or null. A successful single-post response replaces
   * it. Most handlers dereference it without a null check.
   */
  private FriendItemModel mFriendItemModel;//动态数据源
  private NormalAudioControl mNormalAudioControl;
  private int mSelectPosition;
  private boolean mShouldScroll;                       //判断滚动足够时再调用的关键

  /**
   * Inflates the header and loads the first data. If a post object was passed, it fetches likers
   * and hot comments. If only an id was passed, it also fetches the post. If neither was passed,
   * it requests nothing.
   */
  public void initView() { //初始化view
    setContentView(R.layout.activity_friend_details);
    ButterKnife.bind(this);
    setStatusBarColor(vBg,vTop);
    // Inflated without a parent. initAdapter attaches it as the comment adapter's header, so it
    // scrolls with the comments.
    mHeadView = getLayoutInflater().inflate(R.layout.activity_friend_details_head, null);
    mHeadViewHolder = new HeadViewHolder(mHeadView);
    initPullToRefresh();
    if (mFriendItemModel != null) {
      requestLikeList(mFriendItemModel.getId());
      // The first comment load is in hot order, which matches isHot starting as true.
      requestHotRank(mFriendItemModel.getId());

    } else {
      // -1 is the default that initParam uses when the intent has no "pos_id" extra.
      if (mPosId != -1) {
        requestSingleDynamics(mPosId);
        requestLikeList(mPosId);
           requestHotRank(mPosId);
      }

    }
  }

  /**
   * 刷新评论列表
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshComment(EventRefreshComment eventBus) {
    // The event's position is a data index into the comment adapter, so the redraw uses position +
    // 1 to skip the header row. A first reply is set only when the comment has none yet. Any
    // exception from a stale position is caught and printed.
    if (eventBus != null) {
      try {
        int position = eventBus.getPosition();
        CommentModel cm = mCommentAdapter.getItem(position);
        if (cm != null && cm.getFirstReply() == null) {
          if (cm != null && eventBus.getCm() != null) {
            cm.setFirstReply(eventBus.getCm());
            mCommentAdapter.notifyItemChanged(position + 1);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 刷新评论页评论点赞数量
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshCommentLike(EventCommentLike mEventBus) {
    if (mEventBus != null) {
      try {
        int mPosition = mEventBus.getmPosition();
        CommentModel cm = mCommentAdapter.getItem(mPosition);
        if (cm != null) {
          // Level 0 means the event is about the top-level comment itself, which gets its counts
          // updated and its row redrawn. Any other level writes the values onto that comment's
          // first reply instead.
          if (mEventBus.getmLeve() == 0) {
            cm.setLike_num(mEventBus.getmLikeNum());
            cm.setIs_like(mEventBus.getmIslike());
            mCommentAdapter.notifyItemChanged(mPosition + 1);
          } else {
            CommentModel mFirstReply = cm.getFirstReply();
            if (mFirstReply != null) {
              mFirstReply.setLike_num(mEventBus.getmLikeNum());
              mFirstReply.setIs_like(mEventBus.getmIslike());
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 刷新评论页回复数量
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshCommentNum(EventCommentNum mEventBus) {
    if (mEventBus != null) {
      try {
        int mPosition = mEventBus.getmPosition();
        CommentModel cm = mCommentAdapter.getItem(mPosition);
        if (cm != null) {
          // Same level split as onRefreshCommentLike. Level 0 updates the comment's reply count
          // and redraws row mPosition + 1, and other levels update the first reply's count.
          if (mEventBus.getmLevel() == 0) {
            cm.setComment_num(mEventBus.getmCommentNum());
            mCommentAdapter.notifyItemChanged(mPosition + 1);
          } else {
            CommentModel mFirstReply = cm.getFirstReply();
            if (mFirstReply != null) {
              mFirstReply.setComment_num(mEventBus.getmCommentNum());
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 刷新动态流中评论重数量
   */
  private void updateCommentNum(boolean isAdd) {
    try {
      // This local variable shadows the field. It reads the post from row 0 of the header adapter,
      // which is the same object only while the adapter still holds it.
      FriendItemModel mFriendItemModel = mFriendItemAdapter.getItem(0);
      if (mFriendItemModel != null) {
        int comment_num = mFriendItemModel.getComment_num();
        if (isAdd) {
          comment_num++;
        } else {
          comment_num--;
        }
        // Keeps the count from going negative. For example, a count of 0 minus one deletion gives
        // -1, which is stored as 0.
        if (comment_num <= 0) {
          comment_num = 0;
        }
        mFriendItemModel.setComment_num(comment_num);
        // Redraws row 0 with a payload, so DynamicItemAdapter can rebind just part of the row
        // instead of the whole item.
        mFriendItemAdapter.notifyItemChanged(0, 0x03e9);

        // The post's id lets each feed page update its own row of this post.
        EventUtil.post(new EventDynamicsCommentNum(mFriendItemModel.getId(), mFriendItemModel.getComment_num()));

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    // Stops any voice clip so playback does not outlive the screen. It then drops pending
    // emoji-toggle messages, which would otherwise touch views after destruction.
    if (mNormalAudioControl != null) {
      mNormalAudioControl.stopAudio();
    }
    if (delayHandler != null) {
      delayHandler.removeCallbacksAndMessages(null);
      delayHandler = null;
    }
    super.onDestroy();
  }
  /**
   * Sets up the pull-to-refresh header. A refresh triggers after a pull of 1.2 times the header
   * height and holds the header for at least 1.5 s. The content stays pinned while the header
   * slides over it.
   */
  private void initPullToRefresh() {
    MaterialHeader header = new MaterialHeader(mContext);
    header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
    PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    header.setLayoutParams(layoutParams);
    header.setPadding(0, 30, 0, 30);
    header.setPtrFrameLayout(mPtrClassicFrameLayout);
    mPtrClassicFrameLayout.setHeaderView(header);

    mPtrClassicFrameLayout.setResistance(2.7f);
    mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
    mPtrClassicFrameLayout.setDurationToClose(200);
    mPtrClassicFrameLayout.setDurationToCloseHeader(1000);
    // With pull-to-refresh set to false, the refresh starts when the finger is released, not as
    // soon as the threshold is crossed.
    mPtrClassicFrameLayout.setPullToRefresh(false);
    mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
    mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
    mPtrClassicFrameLayout.addPtrUIHandler(header);

    mPtrClassicFrameLayout.setLoadingMinTime(1500);
    mPtrClassicFrameLayout.setPinContent(true);
    mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(final PtrFrameLayout frame) {
        // After a 200 ms delay it reloads the likers and the comments in the current sort order.
        // Nothing is requested while no post is loaded.
        frame.postDelayed(new Runnable() {
          @Override public void run() {
            if (mFriendItemModel != null) {
              requestLikeList(mFriendItemModel.getId());
              if (isHot) {
                requestHotRank(mFriendItemModel.getId());
              } else {
                requestCommentList(mFriendItemModel.getId());
              }
            }
          }
        }, 200);
      }
    });
  }
  /**
   * Called at the top of both the success and the failure callback, so any finished request ends a
   * running refresh animation.
   */
  private void closePtrFrame() {
    if (mPtrClassicFrameLayout != null) {
      mPtrClassicFrameLayout.refreshComplete();
    }
  }
  /**
   * Reads the intent extras and must run before initView. A passed post is put into
   * mListFriendModel right away, so row 0 can show it before any response arrives.
   */
  public void initParam() {//初始化一些参数
    mListFriendModel = new ArrayList<>();
    mCommentList = new ArrayList<>();
    mLikeRoleList = new ArrayList<>();
    mNormalAudioControl = new NormalAudioControl(mContext);
    Bundle bundle = getIntent().getExtras();
    mPosId = bundle.getInt("pos_id", -1);
    mFriendItemModel = (FriendItemModel) bundle.getSerializable("friendModel");
    mSelectPosition = bundle.getInt("select_position", 0);
    if (mFriendItemModel != null) {
      mListFriendModel.add(mFriendItemModel);
    }
  }
  /**
   * Built with the no-argument constructor during construction, so it runs on the main thread's
   * looper. Message 1 toggles the emoji panel; the emoji button sends it 200 ms after hiding the
   * keyboard, so the panel and keyboard do not show together.
   */
  private Handler delayHandler = new Handler() {
    @Override public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        changeEmojiVisible();
      }
    }
  };
  @Override public void initValue() {//给字段设置值
  }
  public void initListener() {//设置监听器在这里 setXXXXListener
    // A double tap on the title bar scrolls the comment list back to row 0, which is the header
    // with the post.
    rlToprl.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
      @Override public void onDoubleClick() {
        smoothMoveToPosition(0);
      }
    }));
    mBackRel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    mEmojiIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // If the keyboard is open, it is hidden first and the panel toggles after 200 ms through
        // delayHandler. Otherwise the panel toggles right away.
        if (isSoftInputShow()) {
          SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
          delayHandler.sendEmptyMessageDelayed(1, 200);
        } else {
          changeEmojiVisible();
        }
        goPoint("home_click_comment_bq");
      }
    });
    mHeadViewHolder.mHotLinear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Switches between the hot and newest order only when comments are loaded. isHot and the
        // label change later, in the success branch, so a failed request leaves the current order
        // in place.
        if(mCommentList!=null && mCommentList.size()>0){
          if (isHot) {
            requestCommentList(mFriendItemModel.getId());
          } else {
            requestHotRank(mFriendItemModel.getId());
          }
        }else {
          ToastHelper.showToast(mContext, getStrRes(R.string.dangqianmeiyoupinglu));
        }

      }
    });
    mCommentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // On touch-down in the comment list, it closes the keyboard and the emoji panel. Returning
        // false keeps the touch going to scrolling and row clicks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (isSoftInputShow()) {
            SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
          }
          if (mExpressLayout.getVisibility() == View.VISIBLE) {
            mExpressLayout.setVisibility(View.GONE);
          }
        }
        return false;
      }
    });
    // Same dismiss rule for touches on the post list inside the header.
    mHeadViewHolder.mDynamicsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (isSoftInputShow()) {
            SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
          }
          if (mExpressLayout.getVisibility() == View.VISIBLE) {
            mExpressLayout.setVisibility(View.GONE);
          }
        }
        return false;
      }
    });
    mCommentEt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the input closes the emoji panel if it is showing and then opens the keyboard.
        // Both branches open the keyboard.
        if (mExpressLayout.isShown()) {
          mExpressLayout.setVisibility(View.GONE);
          showSoftInput();
        } else {
          showSoftInput();
        }
        goPoint("home_click_comment_input");
      }
    });
    mSendCommentIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The trimmed text is kept in mComment. Blank or whitespace-only input shows a toast
        // instead of sending.
        mComment = mCommentEt.getText().toString().trim();
        if (!TextUtils.isEmpty(mComment)) {
          requestCommitComment(mFriendItemModel.getId(), mComment);
        } else {
          ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingshurupinglun_24617321f53cb1c67021a1504b7f7642));
        }
        goPoint("home_click_comment_send");
      }
    });
    // Opens the full liker list for this post. The icon is visible only when a full batch of 7
    // likers came back.
    mHeadViewHolder.mLookLikeIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("posId", mFriendItemModel.getId());
        launchActivity(HLikeListActivity.class, bundle);
        goPoint("home_dt_xin_list");
      }
    });
    mExpressLayout.setOnExpressSelListener(new EmojiExpressLayout.OnExpressSelListener() {
      @Override public void onEmojiSelect(EmojiBean bean) {
        try {
          // Inserts the emoji's name text at the cursor and converts the whole text into emoji
          // spans. The cursor is then placed after the inserted name. For example, with "hi", the
          // cursor at 2 and a 4-character name, the cursor moves to 6. With no cursor,
          // getSelectionStart returns -1, insert throws, and the catch leaves the text unchanged.
          int selectionIndex = mCommentEt.getSelectionStart();
          StringBuilder stringBuilder = new StringBuilder(mCommentEt.getText().toString());
          stringBuilder.insert(selectionIndex, bean.getEmojiName());
          SpannableString emojiText =
          EmojiUtils.text2Emoji(mContext, stringBuilder.toString(), mCommentEt.getTextSize());
          mCommentEt.setText(emojiText);
          int index = selectionIndex + bean.getEmojiName().length();
          mCommentEt.setSelection(index);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      @Override public void onEmojiDelete() {
        // Sends a backspace key event, so an emoji span is deleted the same way the keyboard would
        // delete it.
        mCommentEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
      }
    });

    mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap is ignored when Util.isDoubleClick reports a repeat tap. Otherwise it opens the
        // comment thread with the tapped comment and its position.
        if (!Util.isDoubleClick()) {
          CommentModel mCommentModel = (CommentModel) adapter.getItem(position);
          if (mCommentModel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("comment", mCommentModel);
            bundle.putInt("select_position", position);
            launchActivity(HCommentListActivity.class, bundle);
            goPoint("home_click_comment");
          }
        }
      }
    });
    ivMore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Acts on the post at row 0. The author gets a delete-post option carrying the post id.
        // Anyone else gets a report option with post id 0, which showReportDialog never uses for
        // deletion.
        if (mListFriendModel != null && mListFriendModel.size() > 0) {
          FriendItemModel server_data = mListFriendModel.get(0);
          if (server_data != null && server_data.getWowo_id() != null) {
            if (server_data.getWowoid().equals(mUser.getWowo_id())) {
              showReportDialog(server_data.getWowoid(), mContext.getStrRes(R.string.shanchudongtai_942d6218a91d7587d9f98a0abc71cfbe), server_data.getId());
            } else {
              showReportDialog(server_data.getWowoid(), getString(R.string.report_post), 0);
            }
          }
        }
      }
    });
  }
  public boolean isSoftInputShow() {
    // The keyboard counts as shown whenever SystemUtils reports a nonzero height for it.
    return SystemUtils.getKeyBoardHeight(this) != 0;
  }
  private void showSoftInput() {
    // Focus is requested before showing the keyboard, so the keyboard attaches to the comment
    // field.
    mCommentEt.setFocusable(true);
    mCommentEt.requestFocus();
    SoftKeyBoardListener.ShowSoftKeyboard(mCommentEt);
  }
  public void initAdapter() {//初始化适配器
    // The adapter wraps mCommentList itself. Adding the header here is what shifts every comment
    // to row index + 1.
    mCommentAdapter = new CommentAdapter(mContext, mCommentList, this);
    mCommentAdapter.addHeaderView(mHeadView);
    FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(mContext);
    linearLayoutManager.setSmoothScrollbarEnabled(true);
    linearLayoutManager.setAutoMeasureEnabled(true);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    //评论列表
    mCommentRecyclerView.setLayoutManager(linearLayoutManager);
    mCommentRecyclerView.setHasFixedSize(true);
    mCommentRecyclerView.setNestedScrollingEnabled(false);
    mCommentRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mCommentRecyclerView.setAdapter(mCommentAdapter);

    mCommentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This is the second step of a long scroll. smoothMoveToPosition sets mShouldScroll when
        // the target was below the visible rows. Once scrolling stops, it is called again so the
        // target row lands at the top.
        if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
          mShouldScroll = false;
          smoothMoveToPosition(mToPosition);
        }
      }
    });
    //动态头部recycler
    mFriendItemAdapter = new DynamicItemAdapter(mContext, mListFriendModel, this, false);
    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
    linearLayoutManager2.setSmoothScrollbarEnabled(true);
    linearLayoutManager2.setAutoMeasureEnabled(true);
    linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
    mHeadViewHolder.mDynamicsRecyclerView.setLayoutManager(linearLayoutManager2);
    mHeadViewHolder.mDynamicsRecyclerView.setHasFixedSize(true);
    mHeadViewHolder.mDynamicsRecyclerView.setNestedScrollingEnabled(false);
    mHeadViewHolder.mDynamicsRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mHeadViewHolder.mDynamicsRecyclerView.setAdapter(mFriendItemAdapter);

    //点赞列表
    mLikeAdapter = new LikeAdapter(HFriendItemDetailsActivity.this, mLikeRoleList);
    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(HFriendItemDetailsActivity.this);
    linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
    mHeadViewHolder.mLikeRecyclerView.setLayoutManager(linearLayoutManager3);
    mHeadViewHolder.mLikeRecyclerView.addItemDecoration( new SpaceItemDecoration(0, 0, 0,SizeUtils.dp2px(0)));
    mHeadViewHolder.mLikeRecyclerView.setAdapter(mLikeAdapter);
  }
  public void initNetCallback() { //初始化回调
    mCallback = new NetAndParseCallback() {
      // The parser picks a response type by request code. Send and single-post requests get an
      // object response. Comment lists and likers get list responses. Every like, unlike and
      // delete request gets a string response. Any other code yields null.
      @Override public Object onParseCallback(int returnType, String jsonResult) throws IOException {
        switch (returnType) {
          case REQUEST_SEND_COMMENT_DATA:
            return JSON.parseObject(jsonResult, new TypeReference<ApiObjResponse<CommentModel>>() {
            });
          case REQUEST_GET_COMMENT_LIST_DATA:
          case REQUEST_HOT_RANK_DATA:
            return JSON.parseObject(jsonResult, new TypeReference<ApiListResponse<CommentModel>>() {
            });
          case REQUEST_GET_LIKE_LIST_DATA:
            return JSON.parseObject(jsonResult, new TypeReference<ApiListResponse<LikeRoleModel>>() {
            });
          case REQUEST_LIKE_DATA:
          case REQUEST_UNLIKE_DATA:
          case REQUEST_COMMENT_LIKE_DATA:
          case REQUEST_COMMENT_UNLIKE_DATA:
          case REQUEST_DETELE_COMMENT_DATA:
          case REQUEST_DELETE_DYNAMICS:
            return JSON.parseObject(jsonResult, new TypeReference<ApiStringResponse>() {
            });
          case REQUEST_SINGLE_DYNAMICS_DATA:
            return JSON.parseObject(jsonResult, new TypeReference<ApiObjResponse<FriendItemModel>>() {
            });
        }
        return null;
      }





      // Each case casts data to the type its code was parsed to, so a new request code needs
      // matching cases in both switches.
      @Override public void onSuccessCallback(int requestType, Object data) {
        closeLoadingDialog();
        closePtrFrame();
        switch (requestType) {
          case REQUEST_SEND_COMMENT_DATA:
            ApiObjResponse<CommentModel> commentModelApiObjResponse = (ApiObjResponse<CommentModel>) data;
            if (commentModelApiObjResponse != null && commentModelApiObjResponse.isSuccessed()) {
              // After a successful send, it clears the input and hides the keyboard. It then adds
              // one to the post's comment count and reloads the comments in newest order.
              mCommentEt.setText("");
              if (isSoftInputShow()) {
                SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
              }
              updateCommentNum(true);
              requestCommentList(mFriendItemModel.getId());
              ToastHelper.showToast(mContext, getStrRes(R.string.fasongchenggong));

            } else {
              if (commentModelApiObjResponse != null) {
                ToastHelper.showToast(mContext, commentModelApiObjResponse.getMsg());
              }
            }
            break;
          case REQUEST_GET_COMMENT_LIST_DATA:
            ApiListResponse<CommentModel> mApiListResponse = (ApiListResponse<CommentModel>) data;
            if (mApiListResponse != null && mApiListResponse.isSuccessed()) {
              // A successful response switches the label to newest even when it returns no
              // comments. Only a non-empty result replaces the rows, and an empty one shows the
              // no-comment view.
              isHot=false;
              mHeadViewHolder.tv_sort_type.setText(R.string.new_room);
              List<CommentModel> commentModels = mApiListResponse.getResult();
              if(commentModels!=null && commentModels.size()>0){
                if(mCommentList!=null){
                  mCommentList.clear();
                }
                mCommentList.addAll(commentModels);

                mCommentAdapter.setNewData(mCommentList);

                mHeadViewHolder.llNodate.setVisibility(View.GONE);

              }else {
                mHeadViewHolder.llNodate.setVisibility(View.VISIBLE);
              }
            } else {

              if (mApiListResponse != null) {
                showToast(mApiListResponse.getMsg());
              }
            }

            break;
          case REQUEST_GET_LIKE_LIST_DATA:
            ApiListResponse<LikeRoleModel> mLikeListResponse = (ApiListResponse<LikeRoleModel>) data;
            if(mLikeListResponse!=null){
              try {
                List<LikeRoleModel> likeNum = mLikeListResponse.getResult();
                if(likeNum!=null && likeNum.size()>0){
                  // A batch of 7 or more means more likers exist, so it shows the see-all icon and
                  // drops the last one. With fewer, the list is complete, so its size is written
                  // as the post's like count and row 0 is redrawn. For example, 4 likers returned
                  // makes the like count 4.
                  if(likeNum.size()>= 7){
                    mHeadViewHolder.mLookLikeIv.setVisibility(View.VISIBLE);
                    likeNum.remove(likeNum.size()-1);
                  }else {
                    mHeadViewHolder.mLookLikeIv.setVisibility(View.GONE);
                    if (mFriendItemModel != null) {
                      mFriendItemModel.setLike_num(likeNum.size());
                      mFriendItemAdapter.notifyItemChanged(0,0x03e8);
                    }
                  }
                  mLikeAdapter.setNewData(likeNum);
                  mHeadViewHolder.mLikeRel.setVisibility(View.VISIBLE);
                }else {
                  // An empty or missing liker list hides the whole like strip.
                  mHeadViewHolder.mLikeRel.setVisibility(View.GONE);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }else {
              mHeadViewHolder.mLikeRel.setVisibility(View.GONE);
            }

            break;
          case REQUEST_SINGLE_DYNAMICS_DATA:
            ApiObjResponse<FriendItemModel> mSingleResponse = (ApiObjResponse<FriendItemModel>) data;
            if (mSingleResponse != null && mSingleResponse.isSuccessed()) {
              // The fetched post replaces both the field and row 0 of the header list. A null
              // result changes nothing.
              mFriendItemModel = mSingleResponse.getResult();
              if(mFriendItemModel!=null){
                if(mListFriendModel!=null && mListFriendModel.size()>0){
                  mListFriendModel.clear();
                }
                mListFriendModel.add(mFriendItemModel);
                mFriendItemAdapter.notifyDataSetChanged();
              }
            } else {
              if (mSingleResponse != null) {
                ToastHelper.showToast(mContext, mSingleResponse.getMsg());

              }

            }
            break;
          case REQUEST_HOT_RANK_DATA:
            ApiListResponse<CommentModel> mHotRankResponse = (ApiListResponse<CommentModel>) data;
            if (mHotRankResponse != null && mHotRankResponse.isSuccessed()) {
              // Same handling as the newest-order branch, but it sets isHot to true and the hot
              // label.
              isHot=true;
              mHeadViewHolder.tv_sort_type.setText(R.string.hot);
              List<CommentModel> commentModels = mHotRankResponse.getResult();
              if(commentModels!=null && commentModels.size()>0){
                if(mCommentList!=null){
                  mCommentList.clear();
                }
                mCommentList.addAll(commentModels);

                mCommentAdapter.setNewData(mCommentList);
                mHeadViewHolder.llNodate.setVisibility(View.GONE);

              }else {
                mHeadViewHolder.llNodate.setVisibility(View.VISIBLE);
              }
            } else {
              showToast(mHotRankResponse != null ? mHotRankResponse.getMsg() : "");
            }

            break;

          case REQUEST_LIKE_DATA: //点赞成功
            ApiStringResponse mLikeResponse = (ApiStringResponse) data;
            if (mLikeResponse != null && mLikeResponse.isSuccessed()) {
              ToastHelper.showToast(mContext, mLikeResponse.getMsg());
              // The count changes only after the server confirms, through assist(true).
              assist(true);
              UmengEventUtils.onEvent(mContext, "tj_comein_like");

            } else {
              ToastHelper.showToast(mContext, getStrRes(R.string.dianzanshibai));
            }
            break;
          case REQUEST_UNLIKE_DATA:
            ApiStringResponse mMsgResponse = (ApiStringResponse) data;
            if (mMsgResponse != null && mMsgResponse.isSuccessed()) {
              // No toast on success here, unlike the like branch. assist(false) subtracts one and
              // refetches the likers.
              assist(false);
              UmengEventUtils.onEvent(mContext, "tj_comein_cancel_like");
            } else {
              ToastHelper.showToast(mContext, mContext.getStrRes(R.string.quxiaoshibai_482e8539da4cbe1103fe2c05f85f9b50));
            }
            break;
          case REQUEST_COMMENT_LIKE_DATA:
            ApiStringResponse mMsgResponse1 = (ApiStringResponse) data;
            if (mMsgResponse1 != null && mMsgResponse1.isSuccessed()) {
              ToastHelper.showToast(mContext, mMsgResponse1.getMsg());
              // Updates the comment and row that onAssist stored before sending this request.
              commentAssist(true);
              UmengEventUtils.onEvent(mContext, "tj_comein_comment_ok");

            } else {
              ToastHelper.showToast(mContext, getStrRes(R.string.dianzanshibai));
            }
            break;
          case REQUEST_COMMENT_UNLIKE_DATA:
            ApiStringResponse mMsgResponse2 = (ApiStringResponse) data;
            if (mMsgResponse2 != null && mMsgResponse2.isSuccessed()) {
              ToastHelper.showToast(mContext, mMsgResponse2.getMsg());
              commentAssist(false);
            } else {
              ToastHelper.showToast(mContext, mContext.getStrRes(R.string.quxiaodianzanshibai_e966a6ca45646e550891d5e3341b95a6));
            }




            break;
          case REQUEST_DELETE_DYNAMICS:
            ApiStringResponse mDeleteResponse = (ApiStringResponse) data;
            if (mDeleteResponse != null && mDeleteResponse.isSuccessed()) {
              // After deletion, the header list is emptied and the event goes out before the
              // screen finishes.
              if (mListFriendModel != null) {
                mListFriendModel.clear();
              }
              mFriendItemAdapter.notifyDataSetChanged();
              // The feed is told which post to drop before this screen closes.
              EventUtil.post(new EventDeleteDynamics(mFriendItemModel.getId()));
              ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchudongtaichengg_17fce0d9deab2df9371d8bcd97cbc6f1));
              mContext.finish();
            } else {
              ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchudongtaishibai_712fdc3695c78a06bdf0ea1ed3f87be1));

            }
            break;
          case REQUEST_DETELE_COMMENT_DATA:
            ApiStringResponse mDeleteCommentResponse = (ApiStringResponse) data;
            if (mDeleteCommentResponse != null && mDeleteCommentResponse.isSuccessed()) {
              ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchuchenggong_0007d170de017dafc266aa03926d7f00));
              // mSelectCommentPosition comes from onReport and indexes mCommentList directly. The
              // bounds check skips removal if the list changed since the dialog opened. A
              // successful removal also subtracts one from the post's comment count.
              if (mSelectCommentPosition != -1 && mSelectCommentPosition < mCommentList.size()) {
                CommentModel mCommentModel = mCommentList.get(mSelectCommentPosition);
                if (mCommentModel != null) {
                  mCommentList.remove(mCommentModel);
                  mCommentAdapter.notifyDataSetChanged();
                  updateCommentNum(false);
                }
              }

            } else {
              ToastHelper.showToast(mContext, getStrRes(R.string.shanchupinglunshibai));

            }
            break;

          default:
            break;
        }
      }
      @Override public void onFailureCallback(int returnType, int errorCode, Exception e) {
        // Every failed request, whatever its code, ends the loading dialog and refresh, then shows
        // the same generic failure toast.
        closeLoadingDialog();
        closePtrFrame();
        ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));

      }
    };
  }
  /**
   * Updates the post's like state and count locally, redraws row 0, refetches the avatars, and
   * posts the new state so the feed can update its row of this post.
   */
  private void assist(boolean isLike) {
    mFriendItemModel.setIs_like(isLike ? 1 : 0);
    int likeNum = mFriendItemModel.getLike_num();
    if (isLike) {
      likeNum++;
    } else {
      likeNum--;
    }
    mFriendItemModel.setLike_num(likeNum);
    mFriendItemAdapter.notifyItemChanged(0, 0x03e8);
    requestLikeList(mFriendItemModel.getId());
    //更新动态宝流中动态
    EventUtil.post(new EventRefreshLike(mFriendItemModel.getId(), mFriendItemModel.getIs_like(), mFriendItemModel.getLike_num()));
  }
  private void commentAssist(boolean isLike) {
    // Uses mCommentModel and mPostion as stored by onAssist. The redraw targets row mPostion + 1,
    // since the header occupies row 0. For example, a like on comment index 2 gives it like_num +
    // 1 and redraws row 3.
    mCommentModel.setIs_like(isLike ? 1 : 0);
    int likeNum = mCommentModel.getLike_num();
    if (isLike) {
      likeNum++;
    } else {
      likeNum--;
    }
    mCommentModel.setLike_num(likeNum);
    mCommentAdapter.notifyItemChanged(mPostion + 1, 0x03e9);
  }

  /**
   * This timestamp is shared by both onAssist overloads. A post-like tap within 1000 ms of any
   * earlier like tap is dropped, and a comment-like tap within 700 ms is dropped.
   */
  private long mLasttime;
  /**
   * 点赞
   */
  @Override public void onAssist(FriendItemModel mFriendItemModel, int mSelectPosition) {
    // The parameter shadows the field. The request uses the tapped post's id and like flag, while
    // assist later updates the field's copy.
    if (System.currentTimeMillis() - mLasttime < 1000) {
      return;
    }
    mLasttime = System.currentTimeMillis();
    if (mFriendItemModel.getIs_like() == 0) {
      requestLike(mFriendItemModel.getId(), 1);
    } else {
      requestLike(mFriendItemModel.getId(), 0);
    }
  }

  @Override public void onComment(FriendItemModel mFriendItemModel, int mSelectPosition) {
    // Commenting on the post opens the keyboard on the shared input bar and closes the emoji panel
    // if it is open.
    if (mExpressLayout.isShown()) {
      mExpressLayout.setVisibility(View.GONE);
      showSoftInput();
    } else {
      showSoftInput();
    }
  }
  @Override public void onReply(String replyMsg, int mPostion) {

  }

  @Override public void onEnterRoom(String mRoomId) {
    // The room id is wrapped in a RoomModel, turned into JSON and posted on the event bus. Joining
    // the room is left to whoever subscribes to ReadyJoinRoomEvent.
    RoomModel roomModel = new RoomModel();
    roomModel.setRoom_id(mRoomId);
    String roomModelJson = BaseJson.toJson(roomModel);
    EventUtil.post(new ReadyJoinRoomEvent(mContext, roomModelJson));
  }

  /**
   * These remember which comment and adapter position the pending comment-like request is for. A
   * tap that passes the 700 ms gate overwrites them.
   */
  private CommentModel mCommentModel;
  private int mPostion;
  @Override public void onAssist(View view, CommentModel mCommentModel, int mPostion) {
    if (System.currentTimeMillis() - mLasttime < 700) {
      return;
    }
    mLasttime = System.currentTimeMillis();
    this.mCommentModel = mCommentModel;
    this.mPostion = mPostion;
    if (mCommentModel.getIs_like() == 0) {
      requestCommentLike(mCommentModel.getId(), 1);

    } else {

      requestCommentLike(mCommentModel.getId(), 0);
    }
  }
  @Override public void onComment(CommentModel mCommentModel, int mSelectedPosition, int level) {
    // Opens the reply thread with the comment, its position and its level. A repeated tap is
    // ignored.
    if (!Util.isDoubleClick()) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("comment", mCommentModel);
      bundle.putInt("level", level);
      bundle.putInt("select_position", mSelectedPosition);
      launchActivity(HCommentListActivity.class, bundle);
    }
  }
  @Override public void onReport(String woid, int postId, int position) {
    // Stores the position for the delete-comment branch. For the user's own comment, postId is the
    // comment id, which showReportDialog sends to requestDeleteComment.
    mSelectCommentPosition = position;
    if (mUser.getWowo_id().equals(woid)) {
      showReportDialog(woid, mContext.getStrRes(R.string.del_info), postId);
    } else {
      showReportDialog(woid, mContext.getStrRes(R.string.jubao_bff74409a0b370361a03e4c48ce3a3ca), postId);
    }

  }
  @Override public void onReport(FriendItemModel mFriendItemModel, int selectPosition) {
    // Same owner split as the title bar's more button. The author gets delete-post with the post
    // id, and anyone else gets report with 0.
    if (mFriendItemModel.getWowoid().equals(mUser.getWowo_id())) {
      showReportDialog(mFriendItemModel.getWowoid(), mContext.getStrRes(R.string.shanchudongtai_942d6218a91d7587d9f98a0abc71cfbe), mFriendItemModel.getId());
    } else {
      showReportDialog(mFriendItemModel.getWowoid(), mContext.getStrRes(R.string.jubao_bff74409a0b370361a03e4c48ce3a3ca), 0);
    }
  }
  @Override public void onEnterUserInfo(String wowoId) {
    // Opens the user's profile page. A repeated tap is ignored.
    if (!Util.isDoubleClick()) {
      Intent mUserIntent = new Intent(mContext, HUserPageActivity.class);
      mUserIntent.putExtra("wowoid", wowoId);
      mUserIntent.putExtra("fromChat", 0);
      mContext.launchActivity(mUserIntent);
    }
  }
  @Override public void onPlaySound(View view, AnimationDrawable mFrameAnimation, ImageView ivPlay, TextView timeTv, String audioUrl, long duration, int selectPosition) {
    // Pulses the play icon to 1.1 times its size and back over 500 ms, whether the tap starts or
    // stops playback.
    ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivPlay, "scaleY", 1, 1.1f, 1);
    ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivPlay, "scaleX", 1, 1.1f, 1);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(500L);
    animatorSet.play(animator1).with(animator2);
    animatorSet.start();
    // If any clip is playing, the tap stops it and resets this row's animation to frame 0.
    // Otherwise it stops any earlier audio, starts the animation and plays this clip through the
    // loudspeaker, not the earpiece.
    if (mNormalAudioControl.isPlayingAudio()) {
      mFrameAnimation.selectDrawable(0);
      mFrameAnimation.stop();
      mNormalAudioControl.stopAudio();
    } else {
      SoundModel sound = new SoundModel();
      sound.setUrl(audioUrl);
      sound.setDuration(duration);
      mNormalAudioControl.setEarPhoneModeEnable(false);
      mNormalAudioControl.stopAudio();
      mFrameAnimation.start();
      mNormalAudioControl.startPlayAudio(sound, new BaseAudioControl.AudioControlListener() {
        @Override public void onAudioControllerReady(Playable playable) {
        }
        @Override public void updatePlayingProgress(Playable playable, long curr) {
          // Each progress tick rewrites the row's time text as the time still remaining.
          updateTimeTv(timeTv, playable, curr);
        }
        @Override public void onEndPlay(Playable playable) {
          try {
            mFrameAnimation.selectDrawable(0);
            mFrameAnimation.stop();
          } catch (Exception e) {
            e.printStackTrace();
          }
          endPlay(timeTv, playable);
          ivPlay.setSelected(false);
        }
      });
    }
  }
  @Override public void onPlayVideo(FriendItemModel mFriendItemModel, boolean play) {
    // Starting a video closes the keyboard and emoji panel. Stopping one changes nothing here.
    if (play) {
      if (isSoftInputShow()) {
        SoftKeyBoardListener.HideSoftKeyboard(mEmojiIv);
      }
      if (mExpressLayout.getVisibility() == View.VISIBLE) {
        mExpressLayout.setVisibility(View.GONE);
      }
    }
  }
  private void endPlay(TextView timeTv, Playable playable) {
    try {
      // Dividing by 1000 turns the duration into whole seconds, so the label goes back to the
      // clip's full length. For example, 65000 becomes 65 seconds for getStandardTime.
      int length = (int) (playable.getDuration() / 1000);
      timeTv.setText(MyCommonUtil.getStandardTime(length));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void updateTimeTv(TextView timeTv, Playable playable, long curr) {
    try {
      // Remaining time is the duration minus progress, clamped to the range 0 to duration. For
      // example, 30000 − 12500 = 17500, which shows as 17 seconds.
      long leavetime = playable.getDuration() - curr;
      if (leavetime <= 0) {
        leavetime = 0;
      }
      if (leavetime >= playable.getDuration()) {
        leavetime = playable.getDuration();
      }
      int length = (int) (leavetime / 1000);
      String timeFormart = MyCommonUtil.getStandardTime(length);
      timeTv.setText(timeFormart);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Shows a sheet with one item labelled accid. On tap, the label text decides the action: the
   * delete-comment text deletes comment postId, and the delete-post text deletes post postId. Any
   * other label opens the report screen for woid, so editing those string resources changes the
   * behaviour.
   */
  public void showReportDialog(String woid, String accid, int postId) {
    HBottomDialog mChooseDialog = new HBottomDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
    mChooseDialog.addSheetItem(accid, HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
      @Override public void onClick(int which) {
        String shanchu = mContext.getStrRes(R.string.del_info);
        String shanchudt = mContext.getStrRes(R.string.shanchudongtai_942d6218a91d7587d9f98a0abc71cfbe);
        if (shanchu.equals(accid)) {
          requestDeleteComment(postId);
        } else if (shanchudt.equals(accid)) {
          requestDeleteDynamics(postId);
        } else {
          Intent mUserIntent = new Intent(mContext, HJuBaoActivity.class);
          mUserIntent.putExtra("towowoid", woid);
          mContext.launchActivity(mUserIntent);
        }
      }
    });
    mChooseDialog.show();
  }
  private String mComment;
  private View mHeadView;
  private HeadViewHolder mHeadViewHolder;

  /**
   * Holds the views inside the inflated header. ButterKnife binds them against the header view,
   * not the activity layout.
   */
  public class HeadViewHolder {
    @Bind(R.id.rv_detail_dynamics)
    public  RecyclerView mDynamicsRecyclerView;
    @Bind(R.id.rl_like)
    public RelativeLayout mLikeRel;
    @Bind(R.id.ll_hot)
    public LinearLayout mHotLinear;
    @Bind(R.id.tv_sort_type)
    public TextView tv_sort_type;
    @Bind(R.id.rv_like)
    public RecyclerView mLikeRecyclerView;
    @Bind(R.id.iv_look_like)
    public ImageView mLookLikeIv;
    @Bind(R.id.ll_no_comment)
    LinearLayout llNodate;

    public HeadViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

  }
  /**
   * -1 means no comment has been chosen through onReport yet, so the delete branch skips removal.
   */
  private int mSelectCommentPosition = -1;
  private void requestDeleteDynamics(int postId) {
    HashMap<String, String> params = getBaseParams();
    params.put("wowo_id", mUser.getWowo_id());
    params.put("post_id", postId + "");
    startHttp("POST", InterfaceAddress.URL_DELETE_DYNAMIC, params, REQUEST_DELETE_DYNAMICS);
  }
  private void requestDeleteComment(int postId) {
    HashMap<String, String> params = getBaseParams();
    params.put("wowo_id", mUser.getWowo_id());
    params.put("comment_id", postId + "");
    startHttp("POST", InterfaceAddress.URL_DELETE_COMMENT, params, REQUEST_DETELE_COMMENT_DATA);
  }
  private int mPosId = -1;
  /**
   * Tracks the sort order on display. It starts true to match the first requestHotRank, and only
   * the success branches change it.
   */
  boolean isHot=true;
  private void smoothMoveToPosition(int mPosition) {
    try {
      // These are the adapter positions of the first and last rows on screen. Any exception is
      // swallowed and nothing scrolls.
      int firstItem = mCommentRecyclerView.getChildLayoutPosition(mCommentRecyclerView.getChildAt(0));
      int LastItem = mCommentRecyclerView.getChildLayoutPosition(mCommentRecyclerView.getChildAt(mCommentRecyclerView.getChildCount() - 1));
      // Case one: a target above the screen is scrolled into view, and the list stops once the row
      // is visible.
      if (mPosition < firstItem) {
        mCommentRecyclerView.smoothScrollToPosition(mPosition);
      } else if (mPosition <= LastItem) {
        // Case two: a target already on screen is scrolled by its child's top offset, so it ends
        // at the top. For example, with rows 3 to 8 visible and a target of 5, child 2 is used.
        int movePosition = mPosition - firstItem;
        if (movePosition >= 0 && movePosition < mCommentRecyclerView.getChildCount()) {
          int top = mCommentRecyclerView.getChildAt(movePosition).getTop();
          mCommentRecyclerView.smoothScrollBy(0, top);
        }
      } else {
        // Case three: a target below the screen only comes into view at the bottom. The flag makes
        // the scroll listener run this method again when scrolling stops, and case two then moves
        // the row to the top.
        mCommentRecyclerView.smoothScrollToPosition(mPosition);
        mToPosition = mPosition;
        mShouldScroll = true;
      }
    } catch (Exception e) {
    }
  }
  private int mToPosition;
  @Override public void onBackPressed() {
    try {
      // If the video player handles the back press, for example by leaving full screen, the
      // activity stays open.
      if (Jzvd.backPress()) {
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onBackPressed();
  }
  @Override protected void onPause() {
    super.onPause();
    try {
      // Any playing video is released whenever the screen is paused.
      Jzvd.releaseAllVideos();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**退出房间*/
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
    LogUtil.e("test","SearchActivity接收到关闭事件");
    try {
      // A closed chat room starts the main screen with a plain intent. This activity is not
      // finished.
      Intent intent = new Intent(mContext, HMainActivity.class);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
