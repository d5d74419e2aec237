/*
 * Shows one head image from a URL set through setHeadImg, with a resize query appended to the URL.
 * The other lifecycle hooks do nothing, and onDestroy releases the ButterKnife bindings.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import org.jsoup.helper.StringUtil;

public class UserHeadFragment extends BaseFragment{

    /**
     * Image URL. It is read only in initView, so a value set after that has no effect on the shown
     * image.
     */
    private String headImg;
    @Bind(R.id.iv_head)
    ImageView ivHead;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_head, null);
        ButterKnife.bind(this, mRootView);

        try {
            if(!StringUtils.isEmpty(headImg)){
                String imgstr1=headImg;
                // Everything from the first ? on is cut and then the resize query is appended; for
                // example, a.jpg?v=1 becomes a.jpg?x-oss-process=image/resize,w_500.
                if(!StringUtil.isBlank(headImg) && headImg.contains("?")){
                    imgstr1= headImg.substring(0,headImg.indexOf("?"));
                }

                String imgstr=imgstr1+"?x-oss-process=image/resize,w_500";
                GlideUtils.loadImage(mContext,imgstr,ivHead);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
