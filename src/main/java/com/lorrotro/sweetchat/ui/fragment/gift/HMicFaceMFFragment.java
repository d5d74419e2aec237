/*
 * Shows one page of mic face items in a four-column grid and keeps the highlighted item in step
 * across sibling pages. A tap posts SendMicFaceMFEvent carrying the model and this page's
 * mPosition, then marks the model's id selected in the adapter. Every registered page receives
 * that event on the main thread, and each page whose mPosition differs from the sender's resets
 * its adapter's selected id. Registration happens in initView and ends in onDestroy.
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
import com.lorrotro.sweetchat.event.SendMicFaceMFEvent;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicFaceMFAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HMicFaceMFFragment extends BaseFragment {


    /**
     * Index of this page among its sibling pages; it is sent with every tap and compared against
     * each incoming event.
     */
    int mPosition;

    List<MicFaceModel> mlist;
    RecyclerView rvList;
    MicFaceMFAdapter mAdapter;

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    MicFaceModel model = mlist.get(position);

                    // The sending page receives its own event too, but the equal positions leave
                    // its new selection alone.
                    EventUtil.post(new SendMicFaceMFEvent(model, mPosition));
                    mAdapter.setSelectId(model.getId());
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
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
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_mic_face_list, null);
        ButterKnife.bind(this, mRootView);

        // Registering here lets this page receive the events posted by its siblings' taps.
        EventUtil.register(this);

        mAdapter = new MicFaceMFAdapter(mContext, mlist);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setAdapter(mAdapter);

    }

    public static HMicFaceMFFragment getInstance(ArrayList<MicFaceModel> list, int position) {
        HMicFaceMFFragment fragment = new HMicFaceMFFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        bundle.putInt("position", position);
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
        Bundle bundle = getArguments();

        mPosition = bundle.getInt("position");
        mlist = (ArrayList<MicFaceModel>) bundle.getSerializable("data");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Example: pages 0 and 1 are shown and the user taps in page 1; page 0 gets position 1, which
     * differs from its own 0, so it resets its selected id and redraws, while page 1 keeps its
     * selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendMicFaceMFEvent(SendMicFaceMFEvent event) {
        try {
            if (event != null) {
                int position = event.getmPosition();
                if (position != mPosition) {
                    mAdapter.setSelectId("");
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
