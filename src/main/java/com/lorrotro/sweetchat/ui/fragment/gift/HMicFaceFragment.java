/*
 * Shows one page of mic face items as a five-column grid and turns a tap on an item's child view
 * into a SendMicFaceEvent on the app event bus. getInstance packs the list and a page position
 * into the arguments, onCreate unpacks them into mlist and mPosition, and initView builds the
 * adapter over that same mlist. initListener uses mAdapter, so it has to run after initView has
 * created it.
 */
package com.lorrotro.sweetchat.ui.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.event.SendMicFaceEvent;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicFaceAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HMicFaceFragment extends BaseFragment {


    int mPosition;
    List<MicFaceModel> mlist;
    RecyclerView rvList;
    MicFaceAdapter mAdapter;

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mlist directly, which holds because the adapter was
                // built over this very list.
                EventUtil.post(new SendMicFaceEvent(mlist.get(position)));
                goPoint("room_click_bq_send");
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
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_mic_face_list, null);
        ButterKnife.bind(this, mRootView);
        mAdapter = new MicFaceAdapter(mContext, mlist);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        rvList.setLayoutManager(layoutManager);
        // Only the last spacing argument is set, to 12dp converted to pixels for the screen's
        // density.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0,  SizeUtils.dp2px(12)));
        rvList.setAdapter(mAdapter);

    }

    /**
     * This fragment has to be created through here, because onCreate reads both argument keys
     * without checking for a missing bundle.
     */
    public static HMicFaceFragment getInstance(ArrayList<MicFaceModel> list, int position) {
        HMicFaceFragment fragment = new HMicFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        mPosition = bundle.getInt("position");
        mlist = (ArrayList<MicFaceModel>) bundle.getSerializable("data");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds again against whatever view the base class returns, so rvList points into the view
        // that is actually shown.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
