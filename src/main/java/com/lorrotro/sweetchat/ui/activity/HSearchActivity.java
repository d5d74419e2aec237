/*
 * Runs a search screen with a keyword box, two tabs (rooms and users) in a ViewPager driven by a
 * MagicIndicator, and a list of recent keywords. The recent keywords live in searchRecordModels
 * and are stored as JSON in shared preferences under SEARCH_HISTORY_JSON. Submitting a keyword, by
 * the search text or the keyboard's search action, appends it to that list, saves it, and posts a
 * SearchGoEvent on the event bus. The history panel is shown only while the soft keyboard is up
 * and the list is non-empty. initListener needs softKeyBoardListener from initView, and its
 * handlers need mAdapter from initAdapter.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.SelectHistoryEvent;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.event.search.SearchCancelEvent;
import com.lorrotro.sweetchat.event.search.SearchGoEvent;
import com.lorrotro.sweetchat.model.SearchRecordModel;
import com.lorrotro.sweetchat.ui.adapter.search.HistoryAdapter;
import com.lorrotro.sweetchat.ui.adapter.search.SearchTabAdapter;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */
public class HSearchActivity extends BaseActivity {

    ImageView actionbarSearchLeft;
    RelativeLayout viewSearchBarContainerRl;
    MagicIndicator magicIndicator;
    ViewPager idStickynavlayoutViewpager;
    RecyclerView rvList;
    LinearLayout llHistory;
    View vTop;
    View vBg;
    /**
     * Holds the oldest keyword at index 0 and the newest at the end. The submit handlers cap it at
     * five entries.
     */
    List<SearchRecordModel> searchRecordModels;
    HistoryAdapter mAdapter;
    CommonNavigator commonNavigator;
    /**
     * Holds the tab titles, with each index matching a pager page. The navigator adapter's count
     * is 2, so this must hold at least two titles.
     */
    List<String> type = new ArrayList<>();

    SearchTabAdapter searchTabAdapter;
    EditText searchEditText;
    ImageView ivClose;
    TextView tvSearch;
    ImageView ivCleat;
    RelativeLayout rlTitle;

    /**
     * Its callbacks show or hide the history panel as the keyboard opens or closes.
     */
    SoftKeyBoardListener softKeyBoardListener;
    TextView tvDeleteAll;

    @Override
    public void initParam() {
        searchRecordModels = new ArrayList<>();
        // Index 0 (rooms) and index 1 (users) are read back by getTitleView.
        type.add(getString(R.string.search_rooms));
        type.add(getString(R.string.search_users));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        // Fills every view field through the generated binder. Each line after this depends on
        // those fields.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // This registration is matched by the unregister call in onDestroy.
        EventUtil.register(this);
        softKeyBoardListener = new SoftKeyBoardListener(mContext);
        //历史搜索
        searchRecordModels = (List<SearchRecordModel>) BaseJson.parserArray(SearchRecordModel.class, SharedPreferencesUtils.getParam(mContext, "SEARCH_HISTORY_JSON", "").toString());
        // For an Arabic system language, the keyword box accepts only the digits 0 to 9. Any
        // exception from the language lookup is printed and otherwise ignored.
        try {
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
        //清空所有历史搜索
        tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing history swaps in a new empty list. It writes an empty string, the same
                // default that initView reads when nothing is stored.
                searchRecordModels = new ArrayList<>();
                SharedPreferencesUtils.setParam(mContext, "SEARCH_HISTORY_JSON", "");
                // The adapter is handed the new list object, because it would otherwise keep
                // showing the old one.
                mAdapter.setNewData(searchRecordModels);
                llHistory.setVisibility(View.GONE);
            }
        });
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                try {
                    // The panel appears only when history exists. A null or empty list keeps it
                    // hidden.
                    if (searchRecordModels != null && searchRecordModels.size() > 0) {
                        llHistory.setVisibility(View.VISIBLE);
                    } else {
                        llHistory.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Guards against llHistory being null when the keyboard hides.
                if (llHistory != null) {
                    llHistory.setVisibility(View.GONE);
                }
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//点击搜索，搜索用户。房间、用户都搜索、
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword only shows a toast. Nothing is stored or posted.
                if (searchEditText.getText().toString().length() == 0) {
                    showToast(getStrRes(R.string.search_key_no_empty));
                } else {
                    String keyWord = searchEditText.getText().toString();
                    if (searchRecordModels != null && searchRecordModels.size() > 0) {
                        // The list is capped at five by dropping the oldest entry. For example,
                        // [a,b,c,d,e] plus f becomes [b,c,d,e,f]. Repeated keywords are not
                        // merged, so searching the same word twice stores it twice.
                        if (searchRecordModels.size() >= 5) {
                            searchRecordModels.remove(0);
                            searchRecordModels.add(new SearchRecordModel(keyWord));
                        } else {
                            searchRecordModels.add(new SearchRecordModel(keyWord));
                        }

                    } else {
                        // A null or empty history gets a fresh list, so a failed parse at startup
                        // still leads to a working list.
                        searchRecordModels = new ArrayList<>();
                        searchRecordModels.add(new SearchRecordModel(keyWord));

                    }
                    mAdapter.setNewData(searchRecordModels);
                    // The whole list is serialized and overwrites the stored JSON on every search.
                    String json = BaseJson.toJson(searchRecordModels);
                    SharedPreferencesUtils.setParam(mContext, "SEARCH_HISTORY_JSON", json);
                    // This event also reaches this activity's own SearchGoEvent subscriber, which
                    // sets the box to the same text.
                    EventUtil.post(new SearchGoEvent(searchEditText.getText().toString()));
                    SoftKeyBoardListener.HideSoftKeyboard(searchEditText);


                }
            }
        });
        ivCleat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to empty text posts a SearchCancelEvent. This includes the clear
                // icon's setText(""). Non-empty text shows the clear icon.
                if (s.toString().length() > 0) {
                    ivCleat.setVisibility(View.VISIBLE);
                } else {
                    ivCleat.setVisibility(View.GONE);
                    EventUtil.post(new SearchCancelEvent());
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here, and it is consumed by
                // returning true. Other actions return false, so the default handling still
                // happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEditText.getText().toString().length() == 0) {
                        showToast(getStrRes(R.string.search_key_no_empty));
                    } else {
                        // This repeats the five-entry history update, save and event post from the
                        // search text click, so any change to one must be made to both.
                        if (searchRecordModels != null && searchRecordModels.size() > 0) {
                            if (searchRecordModels.size() >= 5) {
                                searchRecordModels.remove(0);
                                searchRecordModels.add(new SearchRecordModel(searchEditText.getText().toString()));
                            } else {
                                searchRecordModels.add(new SearchRecordModel(searchEditText.getText().toString()));
                            }

                        } else {
                            searchRecordModels = new ArrayList<>();
                            searchRecordModels.add(new SearchRecordModel(searchEditText.getText().toString()));

                        }
                        mAdapter.setNewData(searchRecordModels);
                        String json = BaseJson.toJson(searchRecordModels);
                        SharedPreferencesUtils.setParam(mContext, "SEARCH_HISTORY_JSON", json);
                        EventUtil.post(new SearchGoEvent(searchEditText.getText().toString()));
                        SoftKeyBoardListener.HideSoftKeyboard(searchEditText);
                    }

                    return true;
                }
                return false;
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the keyword box reports the tap through goPoint under the key
                // home_search_text.
                goPoint("home_search_text");
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new HistoryAdapter(mContext, searchRecordModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The toast shows the delete string followed by the tapped position number.
                showToast(getString(R.string.search_delete) + position);
                if (searchRecordModels != null) {
                    // Removes the entry at the tapped position. The list is then saved and handed
                    // back to the adapter, so the screen and storage stay in step.
                    searchRecordModels.remove(position);
                }
                String json = BaseJson.toJson(searchRecordModels);
                SharedPreferencesUtils.setParam(mContext, "SEARCH_HISTORY_JSON", json);
                mAdapter.setNewData(searchRecordModels);
            }
        });

        //设置适配器
        searchTabAdapter = new SearchTabAdapter(getSupportFragmentManager());
        // Page 0 is the rooms tab, matching type index 0.
        idStickynavlayoutViewpager.setAdapter(searchTabAdapter);
        idStickynavlayoutViewpager.setCurrentItem(0);
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is fixed at 2, one entry per title in type.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView simplePagerTitleView = new ColorAndClipPagerTitleView(context);
                simplePagerTitleView.setMTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                simplePagerTitleView.setText(type.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        // Switches the pager to the tapped tab. Index 1 reports under
                        // home_search_click_user and index 0 under home_search_click_room.
                        if (index == 1) {
                            goPoint("home_search_click_user");
                        } else {
                            goPoint("home_search_click_room");
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.universal_bg));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in sync for both swipes and tab taps.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // With a limit of 2, both pages are kept alive when the user switches tabs.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void initNetCallback() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching the activity after it is destroyed.
        EventUtil.unregister(this);
    }

    /**
     * Fills the keyword box with the event's key. This also runs the text watcher, which shows the
     * clear icon for non-empty text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchGoEvent(SearchGoEvent event) {
        searchEditText.setText(event.getKey());

    }

    /**
     * When a chat room close event arrives, the activity logs it and closes the search screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        LogUtil.e("test", "SearchActivity接收到关闭事件");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadyJoinRoomEvent(ReadyJoinRoomEvent event) {

    }

    /**
     * Picking a history entry fills the box and posts a SearchGoEvent. It then hides the panel and
     * the keyboard, without adding the entry to history again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectHistoryEvent(SelectHistoryEvent event) {
        searchEditText.setText(event.getSearchRecordModel().getSearch_key());
        EventUtil.post(new SearchGoEvent(searchEditText.getText().toString()));
        llHistory.setVisibility(View.GONE);
        SoftKeyBoardListener.HideSoftKeyboard(searchEditText);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each finger-down, the keyboard is hidden if isShouldHideKeyboard decides so for the
        // focused view. Exceptions are printed, and the event is always passed on to super so
        // views still receive the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                if (isShouldHideKeyboard(getCurrentFocus(), event)) {
                    SoftKeyBoardListener.HideSoftKeyboard(searchEditText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
