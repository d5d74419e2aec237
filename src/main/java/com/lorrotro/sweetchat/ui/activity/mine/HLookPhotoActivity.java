/*
 * Full-screen viewer for photos passed in as JSON through the intent, paged with a ViewPager and a
 * "current/total" counter. initParam reads the extras, and initView parses them into list, which
 * the adapter and listeners share. The owner can delete the shown photo: after a confirm dialog,
 * deletePhoto posts DELETE_PHOTO_REQUEST. The reply carries the remaining photos, and the pager is
 * rebuilt from them, or the screen closes if none are left. After a successful delete, the back
 * button or an empty result sets result code 6 before finishing. Each page is a zoomable image
 * that closes the screen on a single tap or a downward fling and offers to save the image on a
 * long press.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.msg.inter.ImageGestureListener;
import com.lorrotro.sweetchat.msg.view.MultiTouchZoomableImageView;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HLookPhotoActivity extends BaseActivity {
    /**
     * This request code is matched in both the parse handler and the success handler.
     */
    private static final int DELETE_PHOTO_REQUEST = 10000889;//删除相册
    @Override
    public void initParam() {
        imgJson=getIntent().getStringExtra("img_json");
        // A missing index extra defaults to the first photo.
        index=getIntent().getIntExtra("index",0);
        who_wowoid=getIntent().getStringExtra("who_wowoid");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_lookphoto);
        ButterKnife.bind(this);
        ImmersionBar.with(mContext)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .init();
        // list is the single source for the counter, the adapter and the delete id. It is replaced
        // wholesale after each successful delete.
        list= (List) BaseJson.parserArray(PhotoModel.class,imgJson);
        // The counter is one-based; for example, index 2 with 5 photos shows "3/5".
        tvNum.setText((index+1)+"/"+list.size());
        // The delete button is shown only when the photos belong to the signed-in user, judged by
        // matching wowo ids.
        if (who_wowoid.equals(mUser.getWowo_id())){
            rlDelete.setVisibility(View.VISIBLE);
        }else {
            rlDelete.setVisibility(View.GONE);
        }
        adapter=new SamplePagerAdapter(mContext,list);
        // setCurrentItem must follow setAdapter, otherwise the pager has no pages to move to.
        vpImg.setAdapter(adapter);vpImg.setCurrentItem(index);
        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position+1)+"/"+list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared once result code 6 has been set, so the result is set only
                // once.
                if (deletePhoto){
                    deletePhoto=false;
                    setResult(6);
                }
                finish();
            }
        });
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HOkAndCancelDialog dialog=new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.querenshanchugaitupi_592a1e16eea3bc3e4bcc93b75322a20d), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        // Reads the current page when OK is pressed, not when the dialog was
                        // opened.
                        deletePhoto(list.get(vpImg.getCurrentItem()).getId());
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {
        mCallback=new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode){
                    case DELETE_PHOTO_REQUEST:
                        // The delete reply is parsed as a list of PhotoModel, which is the photos
                        // that remain after the delete.
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<PhotoModel>>() {}.getType());
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                if (requestCode==DELETE_PHOTO_REQUEST){
                    try {
                        // The loading dialog is closed before any parsing risk, so an exception
                        // caught below still leaves it dismissed.
                        closeLoadingDialog();
                        ApiListResponse<PhotoModel> response= (ApiListResponse<PhotoModel>) result;
                        if (response!=null&&response.isSuccessed()){
                            // The flag is set first, so the empty-list branch below always sets
                            // result code 6 before finishing.
                            deletePhoto=true;
                            list=response.getResult();
                            if (list==null||list.size()==0){//没有照片
                                if (deletePhoto){
                                    deletePhoto=false;
                                    setResult(6);
                                }
                                finish();
                            }else {
                                // The pager steps back one page from where the deleted photo was.
                                // For example, deleting page index 3 of 5 leaves index 2 of 4 and
                                // shows "3/4", and deleting index 0 stays at 0.
                                int currentPosition=vpImg.getCurrentItem()-1;
                                if (currentPosition<0)currentPosition=0;
                                tvNum.setText((currentPosition+1)+"/"+list.size());
                                // A new adapter replaces the old one, so every page is rebuilt
                                // from the server's list.
                                adapter=new SamplePagerAdapter(mContext,list);
                                vpImg.setAdapter(adapter);vpImg.setCurrentItem(currentPosition);
                                // Each successful delete adds another listener. They all read the
                                // same list field, so they write the same counter text.
                                vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        try {
                                            tvNum.setText((position+1)+"/"+list.size());
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            }
                        }else {
                            // Falls back to a local string when there is no response object to
                            // take a message from.
                            showToast(response!=null?response.getMsg():mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.vp_img)
    ViewPager vpImg;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    String imgJson="";
    int index=0;
    SamplePagerAdapter adapter;
    String who_wowoid="";
    boolean deletePhoto;
    List<PhotoModel> list;
    /**
     * The loading dialog shown here is closed by either the success handler or the failure
     * handler.
     */
    private void deletePhoto(String id) {
        showLoadingDialog(false);
        HashMap<String,String> maps=getBaseParams();
        maps.put("wowo_id",mUser.getWowo_id());
        maps.put("id",id);
        startHttp("POST", InterfaceAddress.URL_DELETE_PHOTO,maps,DELETE_PHOTO_REQUEST);
    }

    /**
     * The adapter holds the list and the activity it was given. Because it is static, it keeps no
     * hidden reference to the outer activity beyond that.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        List<PhotoModel> list;
        BaseActivity context;
        public SamplePagerAdapter(BaseActivity context,List<PhotoModel> list) {
            this.context=context;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Pages are square, with their height set to the screen width in pixels; a
            // 1080-pixel-wide screen gives 1080×1080.
            int width=context.getResources().getDisplayMetrics().widthPixels;
            final MultiTouchZoomableImageView photoView = new MultiTouchZoomableImageView(context);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width);
            photoView.setLayoutParams(params);
            // Glide loads into a SimpleTarget, so the bitmap is set by hand. The check skips a
            // view whose activity is already destroyed.
            Glide.with(context).asBitmap().load(list.get(position).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (context==null||BaseActivity.isDestroy(context))return;
                    photoView.setImageBitmap(resource);
                }
            });
            photoView.setImageGestureListener(new ImageGestureListener() {
                @Override
                public void onImageGestureSingleTapConfirmed() {
                    context.finish();
                }
                @Override
                public void onImageGestureLongPress() {
                    HOkAndCancelDialog dialog=new HOkAndCancelDialog(context, context.getStrRes(R.string.shifoubaocuntupianda_baa7fcb2dda993761779bb23a061fa31), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            // The dialog may be confirmed after the activity is gone, so the
                            // method returns early in that case.
                            if (context.isDestroyed())return;
                            // The image is loaded again by position and the bitmap is passed to
                            // UtilsHelper.saveImageToGFile.
                            Glide.with(context).asBitmap().load(list.get(position).getImg()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    UtilsHelper.saveImageToGFile(context,resource);
                                }
                            });
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    dialog.show();
                }

                @Override
                public void onImageGestureFlingDown() {
                    context.finish();
                }
            });
            // The same view is added and returned as the page key. This is what lets
            // isViewFromObject's identity check and destroyItem's removeView work.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, width);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }
}
