/*
 * Shows one page of bag gifts in a four-column grid and keeps the checked gift in step across
 * pages through the event bus. getInstance packs the list and the page index into arguments,
 * onCreate unpacks them, and initView builds the adapter over that same list object. A tap posts a
 * SelectBagGiftEvent. Every registered page, this one included, receives the event, clears its
 * checks and re-checks an item only when the event's page matches its own.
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
import com.lorrotro.sweetchat.event.SelectBagGiftEvent;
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

public class HBagGiftFragment extends BaseFragment {

    RecyclerView rvList;
    GiftAdapter mAdapter;
    /**
     * Gift list from the data argument, shared with the adapter and changed in place by the event
     * handler.
     */
    List<GiftModel> mlist;
    /**
     * Index of this page among its sibling pages, compared with the page carried by each event.
     */
    int mPosition ;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_giftlist, null);
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroy, so events arrive from the first view
        // build until destruction.
        EventUtil.register(this);
        // mlist must already be set by onCreate at this point.
        mAdapter = new GiftAdapter(mContext, mlist);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4,GridLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setAdapter(mAdapter);


    }


    @Override
    public void initAdapter() {

    }

    public static HBagGiftFragment getInstance(ArrayList<GiftModel> list,int mPostion){
        HBagGiftFragment fragment=new HBagGiftFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",list);
        bundle.putInt("position",mPostion);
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
        // Precondition: arguments must be set, as getInstance does.
        mPosition=bundle.getInt("position");
        mlist=(List<GiftModel>)bundle.getSerializable("data");
    }
    @Override
    public void initListener() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Only posts the event; the check state changes in SelectBagGiftEvent below,
                    // which this page also receives.
                    EventUtil.post(new SelectBagGiftEvent(mPosition,position,mlist.get(position)));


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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectBagGiftEvent(SelectBagGiftEvent event){

        // Every page clears all checks first, so after one event at most one gift among the
        // registered pages is checked. For example, a tap on page 1 at index 3 leaves page 0 all
        // unchecked and page 1 with only index 3 checked.
        for(int i=0;i<mlist.size();i++){
            mlist.get(i).setChecked(false);
        }
        if(event.getPage()==mPosition){
            mlist.get(event.getIndex()).setChecked(true);
        }

        // Resubmits the same list so the adapter redraws the changed checks.
        mAdapter.setNewData(mlist);

    }
}
