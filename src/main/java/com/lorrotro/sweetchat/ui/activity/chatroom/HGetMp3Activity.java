/*
 * Lets the user pick music tracks from the device's media library and add them to a stored track
 * list. The tracks the caller already has arrive as JSON in the "mp3list" extra. initAdapter
 * attaches the list adapter and starts a background scan that fills mp3List from MediaStore; the
 * UI thread then keeps only the tracks whose title is not already known, as overMp3List, which the
 * adapter shows. Tapping a row's child view or the add-all control stores each track whose path is
 * not yet in localMp3List in the database, and posts a RefreshMp3Event that carries the whole list
 * as JSON.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.event.RefreshMp3Event;
import com.lorrotro.sweetchat.model.Mp3Model;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GetMp3Adapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HGetMp3Activity extends BaseActivity {
    // Views are bound by HGetMp3Activity$$ViewBinder
    View vTop;
    View vBg;
    RelativeLayout rlBack;
    TextView tvTitle;
    TextView tvAllAdd;
    RelativeLayout rlTitle;
    RecyclerView rvList;
    TextView tvNone;
    /**
     * Raw scan results, appended on the worker thread by getMp3Infos and read on the UI thread
     * only after that call has returned.
     */
    List<Mp3Model> mp3List = new ArrayList<>();
    GetMp3Adapter mAdapter;
    File file;
    /**
     * If parsing the extra throws, the exception is printed and this field keeps its empty initial
     * list.
     */
    List<Mp3Model> localMp3List = new ArrayList<>();
    /**
     * The adapter is built around this same list object, so every removal here must be followed by
     * a notify call on the adapter.
     */
    List<Mp3Model> overMp3List = new ArrayList<>();

    @Override
    public void initParam() {
        try {
            localMp3List = (List<Mp3Model>) BaseJson.parserArray(Mp3Model.class, getIntent().getStringExtra("mp3list"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_get_music);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // The dialog stays up until the scan's UI-thread block or one of its error branches calls
        // closeLoadingDialog.
        showLoadingDialog(false);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        tvAllAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each candidate whose path is absent from localMp3List is appended and inserted
                // into the database. Because appended entries are checked on later passes, two
                // candidates with the same path are stored once. The event is posted once after
                // the loop, even when nothing was added, and then the screen closes.
                for (int i = 0; i < overMp3List.size(); i++) {
                    boolean isAdd = false;
                    for (int j = 0; j < localMp3List.size(); j++) {
                        if (overMp3List.get(i).getPath().equals(localMp3List.get(j).getPath())) {
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        localMp3List.add(overMp3List.get(i));
                        DbHelper.getInstance().getmDaoSession().getMp3ModelDao().insert(overMp3List.get(i));
                    }
                }
                EventUtil.post(new RefreshMp3Event(BaseJson.toJson(localMp3List)));
                finish();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mAdapter is created in initAdapter, so initAdapter must have run before this line or the
        // call throws a NullPointerException.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Example: localMp3List holds path /a and the tapped row holds /b, so /b is
                    // appended, inserted and an event is posted. Had the row held /a, nothing
                    // would be stored, but the row is still removed below.
                    boolean isAdd = false;
                    for (int j = 0; j < localMp3List.size(); j++) {
                        if (overMp3List.get(position).getPath().equals(localMp3List.get(j).getPath())) {
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        localMp3List.add(overMp3List.get(position));
                        DbHelper.getInstance().getmDaoSession().getMp3ModelDao().insert(overMp3List.get(position));
                        EventUtil.post(new RefreshMp3Event(BaseJson.toJson(localMp3List)));
                    }
                    overMp3List.remove(position);
                    // The empty-state label appears once the last candidate has been removed.
                    if (overMp3List == null || overMp3List.size() <= 0) {
                        tvNone.setVisibility(View.VISIBLE);
                    } else {
                        tvNone.setVisibility(View.GONE);
                    }
                    mAdapter.notifyItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initAdapter() {
        mAdapter = new GetMp3Adapter(mContext, overMp3List);
        MyLinearLayoutManager linearLayoutManager1 = new MyLinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setLayoutManager(linearLayoutManager1);
        rvList.setAdapter(mAdapter);
        // The scan starts only after the adapter is attached, so its results can be handed over
        // through setNewData.
        ScanMp3();
    }

    private void ScanMp3() {
        String state = Environment.getExternalStorageState();
        // Without mounted external storage no scan runs; the dialog closes and an error toast is
        // shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String[] names = {
                                ".mp3"
                        };
                        file = new File(Environment.getExternalStorageDirectory().getPath());
                        getMp3Infos(mContext);
                        // Filtering and adapter updates run on the UI thread after getMp3Infos has
                        // returned on the worker, so mp3List is complete when read here.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Matching here is by title, while the add handlers match by path.
                                // Example: local titles {A} and scanned titles {A, B} leave only B
                                // in overMp3List. A local entry with a null title throws inside
                                // the inner try, and that pair counts as not matching.
                                if (localMp3List != null && localMp3List.size() > 0) {
                                    for (int i = 0; i < mp3List.size(); i++) {
                                        boolean isLoad = false;
                                        for (int j = 0; j < localMp3List.size(); j++) {
                                            try {
                                                if (localMp3List.get(j).getTitle().equals(mp3List.get(i).getTitle())) {
                                                    isLoad = true;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (!isLoad) {//本地没有，才加入集合
                                            overMp3List.add(mp3List.get(i));
                                        }
                                    }
                                } else {
                                    overMp3List.addAll(mp3List);
                                }
                                if (overMp3List == null || overMp3List.size() <= 0) {
                                    tvNone.setVisibility(View.VISIBLE);
                                } else {
                                    tvNone.setVisibility(View.GONE);
                                }
                                mAdapter.setNewData(overMp3List);
                                closeLoadingDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        closeLoadingDialog();
                        showToast(mContext.getStrRes(R.string.saomiaoyinlewenjians_56e10dc30563f041c99b101513a6f6c0));
                    }
                }
            }).start();
        } else {
            closeLoadingDialog();
            showToast(mContext.getStrRes(R.string.saomiaoyinlewenjians_56e10dc30563f041c99b101513a6f6c0));
        }
    }

    /**
     * Walks a file tree recursively and adds one Mp3Model to mp3List for each file whose absolute
     * path ends with one of the given suffixes. Directories whose listing returns null are
     * skipped. Tag values come from MediaMetadataRetriever and are null when a tag is absent.
     */
    private void searchMp3Infos(File file, String[] names) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    searchMp3Infos(files[i], names);
                }
            }
        } else {
            String path = file.getAbsolutePath();
            for (int i = 0; i < names.length; i++) {
                if (path.endsWith(names[i])) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(path);
                        String title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                        String album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                        String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        Mp3Model mp3Model = new Mp3Model(title, album, artist, duration, path);
                        mp3List.add(mp3Model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The break stops after the first matching suffix, so a file is added at most
                    // once. A file whose metadata cannot be read is printed and skipped.
                    break;
                }
            }
        }
    }

    /**
     * Reads every row of the external audio table with all columns. Each row with a nonzero
     * IS_MUSIC becomes an Mp3Model appended to the mp3List field, and a map of the same values
     * goes into the returned list. A null cursor makes getCount throw.
     */
    public List<Mp3Model> getMp3Infos(Context context) {
        // 从内存卡中媒体数据库加载数据
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                null);
        List mp3Infos = new ArrayList<Map<String, Object>>();
        // Loops getCount times and calls moveToNext first, so the first pass moves from before the
        // first row onto it and each later pass reads the next row.
        for (int i = 0; i < cursor.getCount(); i++) {
            LogUtil.e("声音测试", "#########################################");
            cursor.moveToNext();
            Map<String, Object> map = new HashMap<String, Object>();
            // 歌曲id
            long id = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media._ID));
            // 标题
            String title = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.TITLE));
            // 艺术家
            String artist = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ARTIST));
            // A null artist, or the literal "<unknown>", is replaced by a string resource.
            if (artist == null || artist.equals("<unknown>")) {
                artist = mContext.getStrRes(R.string.weizhigeshou_59a88f62250df6b3442c5c52828bedd3);
            }

            String album = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ALBUM));
            //专辑id
            long albumId = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            // 时长
            long duration = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DURATION));
            // 文件大小
            long size = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.SIZE));
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DATA));
            int isMusic=cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
            if (isMusic != 0) { // 只把音乐添加到集合当中
                // The duration, in milliseconds as MediaStore reports it, is stored as a decimal
                // string; for example, 215000 becomes "215000".
                Mp3Model mp3Model = new Mp3Model(title, album, artist,  duration + "", path);
                mp3List.add(mp3Model);
                map.put("id", id);
                map.put("title", title);
                map.put("artist", artist);
                map.put("album", album);
                map.put("albumid", albumId);
                map.put("duration", duration);
                map.put("size", size);
                map.put("url", path);
                map.put("isMusic", isMusic);
                mp3Infos.add(map);

                LogUtil.e("声音测试", "第" + i + "首：id=" + id);
                LogUtil.e("声音测试", "第" + i + "首：title=" + title);
                LogUtil.e("声音测试", "第" + i + "首：artist=" + artist);
                LogUtil.e("声音测试", "第" + i + "首：album=" + album);
                LogUtil.e("声音测试", "第" + i + "首：albumid=" + albumId);
                LogUtil.e("声音测试", "第" + i + "首：duration=" + duration);
                LogUtil.e("声音测试", "第" + i + "首：size=" + size);
                LogUtil.e("声音测试", "第" + i + "首：url=" + path);
            }
            LogUtil.e("声音测试", "#########################################");
        }
        cursor.close();
        return mp3Infos;
    }

    @Override
    public void initNetCallback() {

    }

}
