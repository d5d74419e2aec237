/*
 * Shows one drift-bottle topic card from a ThemeItem passed in the arguments Bundle, and can
 * refresh that topic from the server. getInstance stores the item and onCreate reads it back.
 * initView inflates, binds and registers on EventBus. initValue then picks a "free" layout (user
 * avatar with a pulsing ring) or a title, author and content layout. requestGetTopic posts a
 * request whose parsed reply is merged into the shared mThemeItem before updateUi rewrites the
 * texts; onDestroy releases the animation and the EventBus registration.
 */
package com.lorrotro.sweetchat.drift_bottle.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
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
import com.lorrotro.sweetchat.event.BottleImageEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.fragment.BaseHasPullToRefreshFragment;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 漂流瓶语音item
 */
public class HBottleVoiceItemFragment extends BaseHasPullToRefreshFragment{

    /**
     * Request code passed to startHttp and matched in the parse and success callbacks, so the
     * reply reaches the topic branch.
     */
    private static final int REQUEST_DRIFT_GET_TOPIC  = 1000;

    /**
     * Read from the "data" argument in onCreate and overwritten field by field when a topic
     * request succeeds.
     */
    private ThemeItem mThemeItem;

    @Bind(R.id.music_name_id)
    TextView mMusicTv;

    @Bind(R.id.author_name_id)
    TextView mAuthorTv;

    @Bind(R.id.content_id)
    TextView mContentTv;

    @Bind(R.id.content_tv_id)
    TextView mContentTv2;

    @Bind(R.id.head_icon_id)
    ImageView mHeadIconIv;

    @Bind(R.id.head_circle_id)
    ImageView mHeadCircleIv;

    @Bind(R.id.iv_bg_bottle)
    ImageView ivBack;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;


    /**
     * Created only by runAnimation for "free" items, so it can stay null; clearAnimation checks
     * for that.
     */
    private AnimatorSet animatorSet;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        mRootView = inflater.inflate(R.layout.fragment_bottle_voice_item,null);
        ButterKnife.bind(this,mRootView);
        // Undone in onDestroy; every page instance receives the same events, so the handlers check
        // state or ids before acting.
        EventBus.getDefault().register(this);
    }
    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ivPhoto.getVisibility()==View.VISIBLE){//有背景图
                    EventUtil.post(new BottleImageEvent(false,mThemeItem.getId(),""));
                }
            }
        });
        mHeadIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is visible only in the "free" layout, so other taps do nothing; the
                // "wowoid" extra carries the current user's id, not one from the topic.
                if(mHeadIconIv.getVisibility()==View.VISIBLE){
                    Intent intent=new Intent(mContext,HUserPageActivity.class);
                    intent.putExtra("wowoid",mUser.getWowo_id());
                    mContext.launchActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        clearAnimation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChange(EventShow event){
        // Either flag hides the photo view; an event with neither flag leaves it unchanged.
        if(event!=null){
            if(event.ismShow()){
                ivPhoto.setVisibility(View.GONE);
            }else if(event.ismShowPhoto()) {
                ivPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshImage(BottleImageEvent event){
        //有背景图，且是自己的 fragment 更换背景
        if(ivPhoto.getVisibility()==View.VISIBLE&&event.isFragment()&&!TextUtils.isEmpty(event.getUrl())
                &&event.getId().equals(mThemeItem.getId())){
            GlideUtils.loadRoundImage(mContext,
                    event.getUrl(),ivBack, SizeUtils.dp2px(13));
        }
    }

    @Override
    public void onPullToRefresh() {

    }

    public void requestGetTopic(){
        // Sends the user's id and the item type; the reply arrives in mCallback under
        // REQUEST_DRIFT_GET_TOPIC.
        HashMap<String,String> params = this.getBaseParams();
        params.put("wowo_id",mUser.getWowo_id());
        params.put("topic",mThemeItem.getType());
        this.startHttp("POST", InterfaceAddress.URL_DRIFT_GET_TOPIC,params, REQUEST_DRIFT_GET_TOPIC);
    }

    /**
     * Sets texts and background only, leaving the visibility chosen by initValue. "lyric" and
     * "line" go through setContent, "free" fills the second content view, and any other type
     * leaves the content texts as they were.
     */
    public void updateUi(){
        mMusicTv.setText(mThemeItem.getTitle());
        mAuthorTv.setText(mThemeItem.getAuthor());
        if(!TextUtils.isEmpty(mThemeItem.getDefault_image())){//有图
            GlideUtils.loadRoundImage(mContext,mThemeItem.getDefault_image(),ivBack, SizeUtils.dp2px(13));
        }
        if("lyric".equals(mThemeItem.getType())||"line".equals(mThemeItem.getType())){
            setContent(mContentTv,mThemeItem.getContent());
        }else if("free".equals(mThemeItem.getType())){
            mContentTv2.setText(mThemeItem.getTitle());
        }
    }

    @Override
    public void initValue() {

        // An item with an empty id gets none of this setup, so the views keep their layout
        // defaults.
        if(!TextUtils.isEmpty(mThemeItem.getId())){

            GlideUtils.loadRoundImage(mContext,mUser.getIcon_url(),
                    ivBack, SizeUtils.dp2px(12));

            // "free" hides the title, author and lyric views, shows the second content view,
            // avatar and ring, then starts the pulse; other types fill title, author and content
            // instead.
            if("free".equals(mThemeItem.getType())){
                mContentTv2.setVisibility(View.VISIBLE);
                mContentTv2.setText(mThemeItem.getTitle());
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
                setContent(mContentTv,mThemeItem.getContent());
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
                        // Only the topic request is parsed; any other code yields null.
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
                        // A null reply or a failure flag shows the toast; a success with a null
                        // result changes nothing.
                        if(entity!=null&&entity.isSuccessed()){
                            ThemeItem item = entity.getResult();
                            if(item!=null){
                                // Fields are copied into the existing item, and the type is not
                                // among them, so later requests keep the original topic type.
                                mThemeItem.setId(item.getId());
                                mThemeItem.setAuthor(item.getAuthor());
                                mThemeItem.setTitle(item.getTitle());
                                mThemeItem.setContent(item.getContent());
                                mThemeItem.setDefault_image(item.getDefault_image());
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
        // Scale runs 0.9 to 1.12 and back, and alpha 0 to 1 to 0, so each cycle ends where it
        // began and the endless repeats do not jump; at 1200 ms of a 2400 ms cycle the ring is at
        // 1.12 and fully opaque.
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
                // end() moves the animators to their end values before cancel(); exceptions are
                // only logged so onDestroy continues.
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

        // Needs the Bundle set by getInstance; a page created without arguments fails here.
        mThemeItem = (ThemeItem)getArguments().getSerializable("data");
    }

    public static HBottleVoiceItemFragment getInstance(ThemeItem item,String topType){

        HBottleVoiceItemFragment fragment = new HBottleVoiceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("top_type",topType);
        bundle.putSerializable("data",item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows only the first block when the text splits on a blank line into two or more parts,
     * otherwise the whole text. "A\n\nB" shows "A"; "A\n\n" loses its trailing empty part, leaving
     * one element, so "A\n\n" is shown whole; "\n\nB" clears the view. Empty or null content
     * leaves the view untouched.
     */
    private void setContent(TextView mContentTv,String content){

        if(!TextUtils.isEmpty(content)){//不为空
            try{
                String[] arrays = null;
                arrays = content.split("\n\n");
                if(arrays!=null&&arrays.length>=2){//两句
                    mContentTv.setText(arrays[0]);
                }else{
                    mContentTv.setText(content);
                }
            }catch (Exception e){
                e.printStackTrace();
                mContentTv.setText(content);
            }
        }
    }


}
