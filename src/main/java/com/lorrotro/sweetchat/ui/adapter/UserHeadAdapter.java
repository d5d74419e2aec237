/*
 * Pages through the user's head photos in a ViewPager, one UserHeadFragment per PhotoModel.
 * getItem only builds blank fragments, and instantiateItem then gives each fragment the image at
 * its position, whether it was just built or already held by the fragment manager. Returning
 * POSITION_NONE makes pages rebuild after notifyDataSetChanged, so a list set with setPhotoModels
 * shows fresh images.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.ui.fragment.UserHeadFragment;

import java.util.List;

/**
 * @Description: 头像设置
 */

public class UserHeadAdapter extends FragmentPagerAdapter {

    private List<PhotoModel> photoModels;

    public UserHeadAdapter(FragmentManager fm, List<PhotoModel> data) {
        super(fm);
        photoModels = data;
    }

    /**
     * Leaves the list null, so getCount is 0 until setPhotoModels is called and the change is
     * notified.
     */
    public UserHeadAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new UserHeadFragment();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UserHeadFragment fragment = null;
        try {
            fragment = (UserHeadFragment) super.instantiateItem(container, position);
            // A null list, a position past its end or a null entry leaves the fragment without an
            // image set.
            if (photoModels != null && position < photoModels.size()) {
                PhotoModel item = photoModels.get(position);
                if (item != null) {
                    fragment.setHeadImg(item.getImg());
                }
            }
        } catch (Exception e) {
            // If the cast or setup throws, the page is still returned from the base adapter, just
            // without an image.
            e.printStackTrace();
            return super.instantiateItem(container, position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return photoModels != null ? photoModels.size() : 0;
    }

    public void setPhotoModels(List<PhotoModel> photoModels) {
        this.photoModels = photoModels;
    }

    public List<PhotoModel> getPhotoModels() {
        return photoModels;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
