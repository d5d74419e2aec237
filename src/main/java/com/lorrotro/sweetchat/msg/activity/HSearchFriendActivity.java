/*
 * Screen for finding other users by keyword, which first shows random recommended users while it
 * waits for a search. On open it posts a random-user request, and the search button posts a
 * keyword request. Both answers go through the same parse and success callback into one shared
 * list behind one adapter. The `searched` flag stops a late random-user answer from overwriting
 * real search results. The close icon and the back key first hide the result panel and only leave
 * on the next press; tapping a row opens that user's page, and touching outside the input hides
 * the keyboard.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.adapter.FriendResultAdapter;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HSearchFriendActivity extends BaseActivity {
    private static final int URL_GET_FRIEND_TAG_REQUEST = 1000;
    /**
     * Request codes passed to startHttp and switched on in mCallback; each one routes its response
     * to its own branch of the parse and success handlers.
     */
    private static final int URL_GET_FRIEND_RESULT_REQUEST = 1001;
    private static final int URL_GET_RANDOM_USER_RESULT_REQUEST = 1002;
    private FriendResultAdapter mFriendResultAdapter;
    private List<UserModel> mFriendResultList;
    @Bind(R.id.et_search)
    EditText searchEditText;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_pageRequest)
    LinearLayout llPageRequest;
    @Bind(R.id.rv_user_request)
    RecyclerView rvUserRequest;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_new_open_room)
    TextView tvNewOpenRoom;
    @Bind(R.id.v_top)
    View vTop;

    @Bind(R.id.v_bg)
    View vBg;

    RelativeLayout viewSearchBarContainerRl;

    ImageView actionbarSearchLeft;

    /**
     * Becomes true only after a keyword search returns a non-empty list, and nothing shown resets
     * it. From then on, random-user responses are ignored.
     */
    boolean searched;

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_activity_search_friend);
        ButterKnife.bind(this);
        setStatusBarColor(vBg,vTop);
        // Recommendations are requested as soon as the views are bound, and they fill the same
        // list that search results later replace.
        getRandomUser();

        try {
            // Under an Arabic system language the field accepts only the ASCII digits 0 to 9. Any
            // exception here is swallowed, so the screen still opens with the default key
            // listener.
            if ("ar".equals(UtilsHelper.getSystemLanguage())) {
                searchEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When results are showing, the first press only hides the panel; a press with the
                // panel already hidden finishes the activity.
                if (llPageRequest.getVisibility() == View.VISIBLE) {
                    llPageRequest.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and shows the
                // prompt toast instead of sending a request. The analytics point is logged in both
                // cases.
                String content = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchContent(content);
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingshurusousuoneiro_063e9a054a0da4622b295ea7e63760a7));
                }
                goPoint("home_msg_friend_add_search");

            }
        });
        // Uses mFriendResultAdapter, which initAdapter creates, so this must run after initAdapter
        // or it throws a NullPointerException.
        mFriendResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserModel userModel = mFriendResultAdapter.getItem(position);
                if (userModel != null) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", userModel.getWowo_id());
                    mContext.launchActivity(intent);

                    // The label is visible only while the list holds random recommendations,
                    // because a successful search hides it. That lets the event name tell a
                    // recommended-user tap apart from a search-result tap.
                    if (tvNewOpenRoom.getVisibility() == View.VISIBLE) {
                        goPoint("home_msg_friend_add_search_tuijian_head");
                    } else {
                        goPoint("home_msg_friend_add_search_head");
                    }
                }
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("home_msg_friend_add_search_input");
            }
        });
    }

    @Override
    public void initAdapter() {
        mFriendResultList = new ArrayList<>();

        mFriendResultAdapter = new FriendResultAdapter(mContext, R.layout.msg_search_item_user_search_request, mFriendResultList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        // Adds 8dp of top spacing before each row, converted to pixels for the current screen
        // density.
        rvUserRequest.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), 0, 0));
        rvUserRequest.setLayoutManager(layoutManager);
        rvUserRequest.setAdapter(mFriendResultAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Search and random-user responses share the ApiListResponse<UserModel> JSON
                // shape. Any other code yields null, and the success handler then does nothing for
                // it.
                switch (requestCode) {
                    case URL_GET_FRIEND_RESULT_REQUEST:
                    case URL_GET_RANDOM_USER_RESULT_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<UserModel>>() {
                        });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case URL_GET_FRIEND_RESULT_REQUEST:
                        // The cast matches what onParseCallback returned for this code; result is
                        // null only if parsing produced nothing.
                        ApiListResponse<UserModel> friendResultResponse = (ApiListResponse<UserModel>) result;
                        if (friendResultResponse != null) {
                            if (friendResultResponse.isSuccessed()) {
                                List<UserModel> friendResultModels = friendResultResponse.getResult();
                                // Only a non-empty list replaces the rows. An empty or null list
                                // leaves the current rows in place and shows a nothing-found
                                // toast.
                                if (friendResultModels != null && friendResultModels.size() > 0) {
                                    mFriendResultList.clear();
                                    mFriendResultList.addAll(friendResultModels);
                                    llPageRequest.setVisibility(View.VISIBLE);
                                    // The adapter is handed the same list instance it was built
                                    // with, after clearing and refilling it, so both keep pointing
                                    // at one list.
                                    mFriendResultAdapter.setNewData(mFriendResultList);
                                    rvUserRequest.scrollToPosition(0);
                                    hideKeyboard(mContext, searchEditText);
                                    tvNewOpenRoom.setVisibility(View.GONE);
                                    searched = true;
                                } else {
                                    ToastHelper.showToast(mContext, getStrRes(R.string.weisousuodaoxianggua));

                                }
                            } else {
                                showToast(friendResultResponse.getMsg());
                            }
                        }
                        break;
                    case URL_GET_RANDOM_USER_RESULT_REQUEST:
                        ApiListResponse<UserModel> userResponse = (ApiListResponse<UserModel>) result;
                        // Dropped once a search has succeeded, so a slow recommendation answer
                        // cannot replace the user's search results.
                        if (userResponse != null && !searched) {
                            if (userResponse.isSuccessed()) {
                                List<UserModel> friendResultModels = userResponse.getResult();
                                // The recommendation label is shown even when the returned list is
                                // empty.
                                tvNewOpenRoom.setVisibility(View.VISIBLE);
                                if (friendResultModels != null && friendResultModels.size() > 0) {
                                    mFriendResultList.clear();
                                    mFriendResultList.addAll(friendResultModels);
                                    llPageRequest.setVisibility(View.VISIBLE);
                                    mFriendResultAdapter.setNewData(mFriendResultList);
                                    rvUserRequest.scrollToPosition(0);
                                }
                            } else {
                                showToast(userResponse.getMsg());
                            }
                        }
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int errorType, Exception e) {
                // Any request code ends up here on network failure. The loading dialog is closed
                // and a toast is shown, and the list and `searched` are left unchanged.
                closeLoadingDialog();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.wangluolianjieshibai_214be4847ecb61631f5b56cb81808caa));
            }
        };
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(Context mContext, View mEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the result panel is visible, super is skipped so this
        // press only hides the panel and does not leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llPageRequest.getVisibility() == View.VISIBLE) {
                llPageRequest.setVisibility(View.GONE);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void searchContent(String content) {
        HashMap params = getBaseParams();
        params.put("keyword", content);
        params.put("type", "2");// 2: search users
        // The response comes back through mCallback under code 1001 and is handled by the search
        // branch.
        startHttp("POST", InterfaceAddress.URL_GET_SEARCH_REQUEST, params, URL_GET_FRIEND_RESULT_REQUEST);

    }

    public void getRandomUser() {

        HashMap params = getBaseParams();
        // Sends the signed-in user's wowo_id; the answer is handled under code 1002.
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());

        startHttp("POST", InterfaceAddress.URL_GET_Random_user_REQUEST, params, URL_GET_RANDOM_USER_RESULT_REQUEST);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            // Exceptions are swallowed so that the touch event is always passed on to super below.
            try {
                View v = getCurrentFocus();//得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
                if (isShouldHideKeyboard(v, ev)) { //判断用户点击的是否是输入框以外的区域
                    SoftKeyBoardListener.HideSoftKeyboard(searchEditText);   //收起键盘
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
