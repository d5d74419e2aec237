/*
 * Shows one page of gifts in a four-column grid and lets the user check one gift. getInstance
 * stores the list, the page index and optionally an account key in arguments; onCreate reads them
 * back, and initView builds the adapter over that list. A tap posts SelectGiftEvent and
 * RefreshGiftStateEvent, then checks the tapped gift locally. Pages that share the same account
 * key but have a different index clear their own checks when they receive the refresh event.
 */
package com.lorrotro.sweetchat.ui.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.event.RefreshGiftStateEvent;
import com.lorrotro.sweetchat.event.SelectGiftEvent;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物列表
 */

public class HGiftFragment extends BaseFragment {

    RecyclerView rvList;
    GiftAdapter mAdapter;
    List<GiftModel> mlist;
    int mPosition ;
    /**
     * Account key that groups pages for clearing. It defaults to "2", but onCreate replaces it
     * with the argument value, which is null when the two-argument getInstance was used.
     */
    private String use_account="2";

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_giftlist, null);
        ButterKnife.bind(this, mRootView);
        // Registered with the event bus here and unregistered in onDestroy.
        EventUtil.register(this);
        mAdapter = new GiftAdapter(mContext, mlist);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4,GridLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setAdapter(mAdapter);


    }


    @Override
    public void initAdapter() {

    }

    /**
     * Leaves out use_account, so after onCreate the field is null and no refresh event ever
     * matches this page.
     */
    public static HGiftFragment getInstance(ArrayList<GiftModel> list, int mPostion){
        HGiftFragment fragment=new HGiftFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",list);
        bundle.putInt("position",mPostion);
        fragment.setArguments(bundle);
        return fragment;

    }

    public static HGiftFragment getInstance(ArrayList<GiftModel> list, int mPostion,String use_account){
        HGiftFragment fragment=new HGiftFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",list);
        bundle.putInt("position",mPostion);
        bundle.putString("use_account",use_account);
        fragment.setArguments(bundle);
        return fragment;

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // The reads run in order inside one try, so an exception stops the later reads and leaves
        // the earlier ones set.
        if(bundle!=null){
            try{
                use_account=bundle.getString("use_account");
                mPosition=bundle.getInt("position");
                mlist=(List<GiftModel>)bundle.getSerializable("data");
            }catch (Exception e){
                e.printStackTrace();
            }

        }


    }
    @Override
    public void initListener() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    // Both events are posted before the local update, and the refresh event
                    // carries this page's index so that only other pages clear.
                    EventUtil.post(new SelectGiftEvent(mPosition,position,mlist.get(position)));
                    EventUtil.post(new RefreshGiftStateEvent(use_account,mPosition));
                    // Clearing and then checking the tapped index leaves exactly one checked gift
                    // on this page; for example, tapping index 2 unchecks every other gift.
                    for(int i=0;i<mlist.size();i++){
                        mlist.get(i).setChecked(false);
                    }
                    mlist.get(position).setChecked(true);
                    mAdapter.setNewData(mlist);
                    // Records the tap under a fixed name through the inherited goPoint, after the
                    // list is redrawn.
                    goPoint("home_msg_friend_gift_click_gift");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 同一使用者在其他页选中礼物时，清除本页的选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGiftStateEvent(RefreshGiftStateEvent event){
        try{
            // Match rule: the account must be non-null, equal to this page's key and come with a
            // different page index. For example, a tap on page 1 with account "2" clears page 0
            // but not page 1, which keeps the check it just set.
            if((event!=null) && (event.getUse_account()!=null) && (event.getUse_account().equals(use_account))){
                if(event.getmPosition()!=mPosition){
                    for(int i=0;i<mlist.size();i++){
                        mlist.get(i).setChecked(false);
                    }
                    mAdapter.setNewData(mlist);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectGiftEvent(SelectGiftEvent event){

    }
}
