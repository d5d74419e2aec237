/*
 * Shows one drift-bottle topic from a ThemeItem in the arguments, putting its first two
 * blank-line-separated blocks in separate views. getInstance stores the item and onCreate reads
 * it. initView inflates, binds and registers on EventBus. initValue picks the "free" layout (user
 * avatar with a pulsing ring) or the title, author and content layout. requestGetTopic fetches a
 * topic for the item's type; on success the id, author, title and content are copied into
 * mThemeItem and updateUi refreshes the texts. onDestroy stops the animation and unregisters.
 */
package com.lorrotro.sweetchat.drift_bottle.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.model.EventShow;
import com.lorrotro.sweetchat.drift_bottle.model.ThemeItem;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.fragment.BaseHasPullToRefreshFragment;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HMySoundFragment extends BaseHasPullToRefreshFragment{

    /**
     * Request code routed through startHttp to the parse and success callbacks.
     */
    private static final int REQUEST_DRIFT_GET_TOPIC  = 1000;

    /**
     * Shared by initValue, updateUi, setContent and requestGetTopic; filled from the "data"
     * argument and updated in place by a successful request.
     */
    private ThemeItem mThemeItem;

    @Bind(R.id.music_name_id)
    TextView mMusicTv;

    @Bind(R.id.author_name_id)
    TextView mAuthorTv;

    @Bind(R.id.content_id)
    TextView mContentTv;

    /**
     * Second lyric line, shown only when setContent finds two or more blocks.
     */
    @Bind(R.id.next_content_id)
    TextView mNextContentTv;

    @Bind(R.id.iv_bg_bottle)
    ImageView ivBgBottle;

    @Bind(R.id.content_tv_id)
    TextView mContentTv2;

    @Bind(R.id.head_icon_id)
    ImageView mHeadIconIv;

    @Bind(R.id.head_circle_id)
    ImageView mHeadCircleIv;

    /**
     * Created only for "free" items by runAnimation; clearAnimation tolerates null.
     */
    private AnimatorSet animatorSet;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        mRootView = inflater.inflate(R.layout.drift_bottle_fragment_song,null);
        ButterKnife.bind(this,mRootView);
        EventBus.getDefault().register(this);
    }
    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        clearAnimation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChange(EventShow event){

    }

    @Override
    public void onPullToRefresh() {

    }

    public void requestGetTopic(){
        HashMap<String,String> params = this.getBaseParams();
        // Sends the user's id and the item type; the reply comes back under
        // REQUEST_DRIFT_GET_TOPIC.
        params.put("wowo_id",mUser.getWowo_id());
        params.put("topic",mThemeItem.getType());
        this.startHttp("POST", InterfaceAddress.URL_DRIFT_GET_TOPIC,params, REQUEST_DRIFT_GET_TOPIC);
    }

    /**
     * Changes texts only; a "free" item keeps title and author hidden even though their text is
     * updated.
     */
    public void updateUi(){
        setContent();
        mMusicTv.setText(mThemeItem.getTitle());
        mAuthorTv.setText(mThemeItem.getAuthor());
        if("free".equals(mThemeItem.getType())){
            mContentTv2.setText(mThemeItem.getTitle());
        }
    }

    @Override
    public void initValue() {

        // An empty id skips all setup, leaving the layout's default visibility.
        if(!TextUtils.isEmpty(mThemeItem.getId())){

            // "free" uses the user's icon as background and avatar and loops the ring; other types
            // fill title, author and content and hide the avatar views.
            if("free".equals(mThemeItem.getType())){
                mContentTv2.setVisibility(View.VISIBLE);
                mContentTv2.setText(mThemeItem.getTitle());
                loadRoundImage(mUser.getIcon_url(),ivBgBottle, SizeUtils.dp2px(12));
                mHeadIconIv.setVisibility(View.VISIBLE);
                mAuthorTv.setVisibility(View.GONE);
                mMusicTv.setVisibility(View.GONE);
                mContentTv.setVisibility(View.GONE);
                loadCircleImage(mUser.getIcon_url(),mHeadIconIv);
                mHeadCircleIv.setVisibility(View.VISIBLE);
                runAnimation();
            }else{
                mContentTv2.setVisibility(View.GONE);
                mHeadIconIv.setVisibility(View.GONE);
                mMusicTv.setText(mThemeItem.getTitle());
                mAuthorTv.setText(mThemeItem.getAuthor());
                mHeadCircleIv.setVisibility(View.GONE);
                setContent();
            }
        }
    }

    @Override
    public void initNetCallback() {
        this.mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode){
                    case REQUEST_DRIFT_GET_TOPIC:
                        // Only the topic request is parsed; other codes give null.
                        ApiObjResponse<ThemeItem> entity =  JSON.parseObject(json,
                                new TypeReference<ApiObjResponse<ThemeItem>>(){});
                        return entity;
                    default:break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object o) {
                closeLoadingDialog();
                switch (requestCode){
                    case REQUEST_DRIFT_GET_TOPIC:
                        ApiObjResponse<ThemeItem> entity = (ApiObjResponse<ThemeItem>) o;
                        // A failure flag or null reply shows the toast; a success with no result
                        // changes nothing.
                        if(entity!=null&&entity.isSuccessed()){
                            ThemeItem item = entity.getResult();
                            if(item!=null){
                                // The type and default image are not copied, so later requests and
                                // the "free" check in updateUi use the original type.
                                mThemeItem.setId(item.getId());
                                mThemeItem.setAuthor(item.getAuthor());
                                mThemeItem.setTitle(item.getTitle());
                                mThemeItem.setContent(item.getContent());
                                updateUi();
                            }
                        }else{
                            ToastHelper.showToast(mContext,getStrRes(R.string.huoqushujushibai));
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {

                closeLoadingDialog();
                ToastHelper.showToast(mContext,mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));

            }
        };
    }

    private void runAnimation() {
        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(mHeadCircleIv, "scaleY", 0.9f, 1.12f, 0.9f);
        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(mHeadCircleIv, "scaleX", 0.9f, 1.12f, 0.9f);
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofFloat(mHeadCircleIv, "alpha", 0f, 1f, 0f);

        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(2400);
        animatorSet.play(scaleYAnimator).with(alphaAnimator).with(scaleXAnimator);
        animatorSet.start();
    }

    private void clearAnimation() {
        try {
            if (animatorSet != null) {
                // end() pushes the animators to their final values before cancel(); errors are
                // only logged so onDestroy carries on.
                if (animatorSet.isRunning()) {
                    animatorSet.end();
                }
                animatorSet.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the Bundle from getInstance; without arguments this fails.
        mThemeItem = (ThemeItem)getArguments().getSerializable("data");
    }

    public static HMySoundFragment getInstance(ThemeItem item,String topType){

        HMySoundFragment fragment = new HMySoundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("top_type",topType);
        bundle.putSerializable("data",item);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setContent(){

        // With two or more blocks, the first two go to separate views and the first is capped at
        // two lines; otherwise the next view is cleared and hidden and the whole content goes in
        // the first. "A\n\nB\n\nC" shows "A" and "B"; "A\n\n" splits to one element and is shown
        // whole. Empty or null content is set as is.
        if(!TextUtils.isEmpty(mThemeItem.getContent())){//不为空
                String[] arrays = null;
                arrays = mThemeItem.getContent().split("\n\n");
                if(arrays!=null){
                    if(arrays.length>=2){//两句
                        mNextContentTv.setVisibility(View.VISIBLE);
                        mContentTv.setText(arrays[0]);
                        mNextContentTv.setText(arrays[1]);
                        mContentTv.setMaxLines(2);
                    }else{
                        mNextContentTv.setText("");
                        mNextContentTv.setVisibility(View.GONE);
                        mContentTv.setText(mThemeItem.getContent());
                    }
                }else{
                    mNextContentTv.setText("");
                    mNextContentTv.setVisibility(View.GONE);
                    mContentTv.setText(mThemeItem.getContent());
                }
        }else{
            mNextContentTv.setText("");
            mNextContentTv.setVisibility(View.GONE);
            mContentTv.setText(mThemeItem.getContent());
        }
    }


}
