// Stand-in for youth banner 1.4 (as com.youth.mybanner): pages through the given images, turning to the next
// one every 2 seconds while shown; a tap reports the image's 1-based position.
package com.youth.mybanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.mybanner.listener.OnBannerClickListener;
import com.youth.mybanner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY = 2000;

    private final ViewPager mViewPager;
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<ImageView> mImageViews = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerClickListener mListener;
    private int mBannerStyle;
    private boolean mStarted;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps turning while a finger rests on the banner, unlike the library, which stops autoplay
     * when a touch goes down and restarts it when the touch ends.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                // From the last image it jumps straight back to the first, so the pager scrolls
                // back across every page, unlike the library, which loops on through extra pages
                // at each end.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The style is only stored and changes nothing here, unlike the library, whose styles add
     * circle or number indicators and titles.
     */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        setClickable(listener != null);
        return this;
    }

    /** A tap on the banner is a tap on the picture showing now. */
    @Override
    public boolean performClick() {
        int at = mViewPager.getCurrentItem();
        if (at < mImageViews.size()) return mImageViews.get(at).performClick();
        return super.performClick();
    }

    public Banner start() {
        mImageViews.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            ImageView imageView = mImageLoader == null ? new ImageView(getContext()) : mImageLoader.createImageView(getContext());
            final int position = i + 1;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
            }
            mImageViews.add(imageView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mImageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mStarted = true;
        restartTurning();
        return this;
    }

    private void restartTurning() {
        mHandler.removeCallbacks(mTurn);
        if (mStarted && isAttachedToWindow() && mImageViews.size() > 1) {
            mHandler.postDelayed(mTurn, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
