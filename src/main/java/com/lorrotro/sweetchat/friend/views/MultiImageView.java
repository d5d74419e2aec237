/*
 * Lays out a list of image URLs as a single image or as a grid of square thumbnails, each loaded
 * with rounding through GlideUtils. Sizes depend on the static MAX_WIDTH, which the first measure
 * with a width fills in. Until then setList only stores the list and initView adds a placeholder
 * view, and onMeasure calls setList again once the width is known. Four images are shown two per
 * row and any other count three per row, and a tap reports the image's list position to the
 * OnItemClickListener.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * 动态多图片控件
 */
public class MultiImageView extends LinearLayout {

    /**
     * 照片的Url列表
     */
    private List<String> imagesList;

    /**
     * 长、宽度
     */
    private int pxMoreWandH = 0;
    /**
     * Gap between images: left margin between columns and top padding between rows.
     */
    private int pxImagePadding = SizeUtils.dp2px(4);
    /**
     * Static, so once any instance measures a width, later instances skip the placeholder step.
     */
    public static int MAX_WIDTH;
    int Max_X = 0;
    private LayoutParams moreParaColumnFirst;
    private LayoutParams morePara;
    private LayoutParams rowPara;
    private LayoutParams onePara;
    private int pxOneMaxWandH;

    /**
     * 每行的图片数量
     */
    private int MAX_PER_ROW_COUNT = 3;

    /**
     * 监听
     */
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<String> lists) throws IllegalArgumentException {
        if (lists == null) {
            // A null list is rejected; an empty list is accepted and shows no images.
            throw new IllegalArgumentException("imageList is null...");
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point realSize = new Point();
        // getRealSize gives the full display width, system bars included.
        wm.getDefaultDisplay().getRealSize(realSize);
        int width = realSize.x;
        Max_X = width;
        imagesList = lists;
        //多图尺寸按屏幕宽度计算
        if (MAX_WIDTH > 0) {
            // Thumbnail side is the screen width minus 84dp and 8dp, split in three; on a 1080px
            // screen at density 3 that is (1080 - 252 - 24) / 3 = 268px, used for both two and
            // three per row.
            pxMoreWandH = (width - SizeUtils.dp2px(84) - SizeUtils.dp2px(8)) / 3;
            pxOneMaxWandH = MAX_WIDTH * 2 / 3;
            // Layout params are only built once MAX_WIDTH is known; until then initView takes the
            // placeholder path and does not use them.
            initImageLayoutParams();
        }

        initView();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first measure giving a positive width sets MAX_WIDTH, and then the content is
        // rebuilt for a list already set.
        if (MAX_WIDTH == 0) {
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (imagesList != null && imagesList.size() > 0) {
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so an unbounded measure
     * leaves MAX_WIDTH at 0.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
        }
        return result;
    }

    /**
     * 初始化LayoutParams
     * 一张图片的时候使用wrap_content
     * 多张图片的时候都使用正方形,并做图片的中心剪切
     */
    private void initImageLayoutParams() {

        int wrap = LinearLayout.LayoutParams.WRAP_CONTENT;
        int match = LinearLayout.LayoutParams.MATCH_PARENT;

        onePara = new LinearLayout.LayoutParams(wrap, wrap);
        // The first column gets no left margin; later columns use morePara with pxImagePadding on
        // the left.
        moreParaColumnFirst = new LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH);

        morePara = new LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);


        rowPara = new LinearLayout.LayoutParams(match, wrap);
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        // Clears earlier images so repeated setList calls rebuild the view instead of appending.
        this.removeAllViews();
        if (MAX_WIDTH == 0) {
            //尚未测量宽度时添加占位View以触发测量
            View view = new View(getContext());
            addView(view);
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        // A single image keeps its own aspect ratio through wrap_content, adjustViewBounds and
        // CENTER_INSIDE.
        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            LinearLayout rowLayout = null;
            int imageCount = imagesList.size();
            //四张图片时每行2个，否则每行3个；有余数说明有多余的一行要显示
            if (imageCount == 4) {
                MAX_PER_ROW_COUNT = 2;
            } else {
                MAX_PER_ROW_COUNT = 3;
            }
            // Rows are the count divided by the per-row count, rounded up; 7 images at 3 per row
            // give 2 + 1 = 3 rows, the last holding 7 % 3 = 1 image.
            int rowCount = imageCount / MAX_PER_ROW_COUNT + (imageCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);
            for (int i = 0; i < rowCount; i++) {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (i != 0) {
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }
                int columnCount = MAX_PER_ROW_COUNT;
                //让列数等于最大列数，因为之前计算过行数，只有在不能整除的情况下，才会出现行数的增加
                //行数的增加说明 这行的列数等于总数%最大列数
                if (imageCount % MAX_PER_ROW_COUNT != 0) {
                    columnCount = imageCount % MAX_PER_ROW_COUNT;
                }
                //如果不是最后一行 就让列数等于最大列数
                if (i != rowCount - 1) {
                    columnCount = MAX_PER_ROW_COUNT;
                }
                addView(rowLayout);
                // Images go in row by row: row i starts at index i times the per-row count, so row
                // 1 of a four-image grid holds positions 2 and 3.
                int rowOffset = i * MAX_PER_ROW_COUNT;
                for (int j = 0; j < columnCount; j++) {
                    int position = j + rowOffset;
                    rowLayout.addView(createImageView(position, true));
                }
            }

        }


    }

    private ImageView createImageView(int position, final boolean isMultiImage) {


        String url = imagesList.get(position);
        ImageView imageView = new ImageView(getContext());
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position % MAX_PER_ROW_COUNT is 0 for each row's first image, which gets the
            // no-margin params; this uses the per-row count initView set for this list.
            imageView.setLayoutParams(position % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setLayoutParams(onePara);
        }
        // The id comes from the URL's hash, so the same URL twice in the list gives two views with
        // the same id.
        imageView.setId(url.hashCode());

         imageView.setOnClickListener(new ImageOnClickListener(position));

        // Passes 10 for rounding and the placeholder drawable to show while the image loads.
        GlideUtils.loadRoundImage(getContext(), url, imageView, 10, R.drawable.bg_amallzhanweitu);

        return imageView;
    }



    /**
     * 图片点击事件
     */
    private class ImageOnClickListener implements View.OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            // Each listener keeps the list position of its own image from the moment it is
            // created.
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
