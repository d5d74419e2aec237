/*
 * Shows the media from a data source's folders in a four-column grid and returns the user's
 * choice. onCreate reads the shared ImagePicker option, wires the back and done buttons, and calls
 * loadImages, which turns every folder image into a SectionModel cell, with an optional camera
 * cell first. Done trims the adapter's selection to the allowed count; a successful result from a
 * launched screen is passed straight back instead.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.adapter.AdvancedAdapter;
import com.lorrotro.sweetchat.msg.base.ImageBaseActivity;
import com.lorrotro.sweetchat.msg.factory.DataSourceFactory;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.module.ImageFolder;
import com.lorrotro.sweetchat.msg.module.SectionModel;
import com.lorrotro.sweetchat.msg.option.AbsDataSource;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：按 ImagePicker 的参数列出图片/视频（可带拍照格），完成时把选中的
 * ArrayList&lt;GLImage&gt; 放在 extra_result_items 里返回；show_gif 为 false 时不列 gif
 */
public class HImageGridActivity extends ImageBaseActivity implements View.OnClickListener {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private AdvancedAdapter mAdapter;
    private ImagePickerOption mOption;
    private RecyclerView rvImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        // mOption is read once here and used both when loading and when the done button caps the
        // selection.
        mOption = ImagePicker.getInstance().getOption();
        rvImages = findViewById(R.id.rv_images);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new AdvancedAdapter(this, ImagePicker.getInstance());
        rvImages.setAdapter(mAdapter);
        // The extra defaults to true, so gifs are listed unless the caller passes false.
        loadImages(getIntent().getBooleanExtra("show_gif", true));
    }

    private void loadImages(boolean showGif) {
        AbsDataSource source = DataSourceFactory.create(this, null, mOption.getPickType(), mOption.isMultiMode());
        source.reload();
        List<SectionModel> list = new ArrayList<>();
        // The camera cell goes first, at position 0, and carries a null image.
        if (mOption.isShowCamera()) {
            list.add(new SectionModel(SectionModel.TYPE_CAMERA, null));
        }
        for (ImageFolder folder : source.getImageFolders()) {
            for (GLImage image : folder.images) {
                // The null check comes before lowercasing, and an image with a null path is kept.
                // Example: with showGif false, a path ending in .GIF lowercases to .gif and is
                // skipped.
                if (!showGif && image.getPath() != null && image.getPath().toLowerCase().endsWith(".gif")) {
                    continue;
                }
                // A duration above 0 marks a video cell; 0 or below marks an image cell.
                list.add(new SectionModel(image.getDuration() > 0 ? SectionModel.TYPE_VIDEO : SectionModel.TYPE_IMAGE, image));
            }
        }
        mAdapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tv_done) {
            List<GLImage> selected = mAdapter.getSelectedImages();
            // Example: in multi mode with a max of 9 and 12 selected, the first 9 are kept; single
            // mode keeps only the first. An empty selection still finishes with RESULT_OK and an
            // empty list.
            int max = mOption.isMultiMode() ? mOption.getSelectMax() : 1;
            // Copying into a new ArrayList detaches the result from the list returned by
            // getSelectedImages, which subList only views.
            ArrayList<GLImage> result = new ArrayList<>(selected.subList(0, Math.min(max, selected.size())));
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_ITEMS, result);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 拍照页（HImageTakeActivity）的结果原样交回给打开相册的页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is forwarded whatever the requestCode; a cancelled or data-less
        // result leaves this grid open.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void clearRequest() {
    }

    @Override
    public void clearMemoryCache() {
    }
}
