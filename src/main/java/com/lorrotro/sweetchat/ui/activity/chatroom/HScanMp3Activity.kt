/*
 * Lets the user scan external storage for .mp3 files and keep chosen ones as saved rows in the
 * local database. A background thread walks the storage tree with searchMp3Infos, which appends
 * Mp3Model entries filled from file metadata to mp3List. The UI thread then hands that list to the
 * scan-result adapter and shows the result panel. Tapping a result, or the add-all button, copies
 * entries into local_mp3_list and inserts them through the DAO, skipping paths already saved;
 * tapping a saved entry deletes it from both. Both adapters are created in initAdapter and must
 * exist before initListener registers their click handlers.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom

import android.media.MediaMetadataRetriever
import android.os.Environment
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.dao.DbHelper
import com.lorrotro.sweetchat.model.Mp3Model
import com.lorrotro.sweetchat.ui.adapter.chatroom.Mp3ScanRequestAdapter
import com.lorrotro.sweetchat.ui.adapter.chatroom.Mp3ScanRequestDeleteAdapter
import com.lorrotro.sweetchat.utils.SpaceItemDecoration

import androidx.recyclerview.widget.RecyclerView

import java.io.File

class HScanMp3Activity : BaseActivity() {
    /**
     * Shows scan results; it is built on mp3List, so changes to that list appear only after a
     * notify call.
     */
    lateinit var mAdapter: Mp3ScanRequestAdapter
    /**
     * Shows saved entries; it is built on the local_mp3_list object that exists when initAdapter
     * runs.
     */
    lateinit var mAdapter_delete: Mp3ScanRequestDeleteAdapter
    /**
     * Filled by searchMp3Infos on the worker thread; entries are removed one by one as the user
     * saves them.
     */
    var mp3List = ArrayList<Mp3Model>()
    val list: ArrayList<String> = ArrayList()
    lateinit var file: File
    /**
     * In-memory mirror of the saved database rows; every insert or delete below updates this list
     * and the DAO together.
     */
    var local_mp3_list = ArrayList<Mp3Model>()
    /**
     * Each view is looked up on first access, so it must not be read before setContentView; the !!
     * throws if the id is absent from the layout.
     */
    val rl_start_scan by lazy { findViewById<View>(R.id.rl_start_scan)!! }
    val rl_start_scan_full by lazy { findViewById<View>(R.id.rl_start_scan_full)!! }
    val rl_scan_request by lazy { findViewById<View>(R.id.rl_scan_request)!! }
    val rl_close by lazy { findViewById<View>(R.id.rl_close)!! }
    val btn_start_scan by lazy { findViewById<View>(R.id.btn_start_scan)!! }
    val btn_start_scan_full by lazy { findViewById<View>(R.id.btn_start_scan_full)!! }
    val btn_all_add by lazy { findViewById<View>(R.id.btn_all_add)!! }
    val tv_sacn_ing by lazy { findViewById<View>(R.id.tv_sacn_ing)!! }
    val rv_list by lazy { findViewById<RecyclerView>(R.id.rv_list)!! }
    val rv_list_local by lazy { findViewById<RecyclerView>(R.id.rv_list_local)!! }

    override fun initParam() {

    }

    override fun initView() {
        setContentView(R.layout.activity_scan_mp3)
        mImmersionBar.fitsSystemWindows(true)
            .statusBarColor(R.color.test_mp3).statusBarDarkFont(false, 0.2f).init()

        val daoSession = DbHelper.getInstance().getmDaoSession()
        local_mp3_list = daoSession.mp3ModelDao.queryBuilder().build().list() as ArrayList<Mp3Model>
        // With at least one saved row, the start panel that also lists saved entries is shown
        // instead of the plain one.
        if (local_mp3_list.size>0){
            rl_start_scan.visibility = View.GONE
            rl_start_scan_full.visibility = View.VISIBLE
        }
    }

    override fun initValue() {

    }

    override fun initListener() {
        rl_close.setOnClickListener {
            // From the result panel, close returns to whichever start panel matches whether
            // anything is saved; from either start panel it ends the activity.
            if (rl_scan_request.visibility == View.VISIBLE){
                if (local_mp3_list.size>0){
                    rl_scan_request.visibility = View.GONE
                    rl_start_scan_full.visibility = View.VISIBLE
                    rl_start_scan.visibility = View.GONE
                }else{
                    rl_scan_request.visibility = View.GONE
                    rl_start_scan_full.visibility = View.GONE
                    rl_start_scan.visibility = View.VISIBLE
                }
            }else{
                finish()
            }
        }
        btn_start_scan.setOnClickListener {

            showLoadingDialog(false)
            tv_sacn_ing.visibility = View.VISIBLE
            var flag = Environment.getExternalStorageState() //获取外部存储设备的状态
            //如果可用
            if (flag.equals(Environment.MEDIA_MOUNTED)) {
                // Earlier results are cleared and the list redrawn before scanning, so a repeated
                // scan does not show stale entries.
                mp3List.clear()
                mAdapter.notifyDataSetChanged()
                var thread = object : Thread() {
                    override fun run() {
                        try {
                            val ext1 = arrayOf(".mp3")
                            //获取文件路径
                            file = File(Environment.getExternalStorageDirectory().getPath())
                            // Results reach the UI through mp3List, which the recursive walk
                            // appends to as it goes.
                            var infos = searchMp3Infos(file, ext1) as ArrayList<String>

                            // View and adapter changes must run on the main thread, so they are
                            // posted there once the whole walk has finished.
                            mContext.runOnUiThread {
                                mAdapter.setNewData(mp3List)
                                rl_scan_request.visibility = View.VISIBLE
                                rl_start_scan.visibility = View.GONE
                                rl_start_scan_full.visibility = View.GONE
                                closeLoadingDialog()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            closeLoadingDialog()
                        }
                    }
                }

                thread.start()
            } else {
                // When storage is not mounted, no thread starts and the progress UI is undone at
                // once.
                tv_sacn_ing.visibility = View.INVISIBLE
                closeLoadingDialog()
                showToast("扫描失败")
            }


        }
        // Runs the same scan flow as btn_start_scan, reached from the panel shown when saved
        // entries exist.
        btn_start_scan_full.setOnClickListener {


            showLoadingDialog(false)
            tv_sacn_ing.visibility = View.VISIBLE
            var flag = Environment.getExternalStorageState() //获取外部存储设备的状态
            //如果可用
            if (flag.equals(Environment.MEDIA_MOUNTED)) {
                mp3List.clear()
                mAdapter.notifyDataSetChanged()
                var thread = object : Thread() {
                    override fun run() {
                        try {
                            val ext1 = arrayOf(".mp3")
                            //获取文件路径
                            file = File(Environment.getExternalStorageDirectory().getPath())
                            var infos = searchMp3Infos(file, ext1) as ArrayList<String>

                            mContext.runOnUiThread {
                                mAdapter.setNewData(mp3List)
                                rl_scan_request.visibility = View.VISIBLE
                                rl_start_scan.visibility = View.GONE
                                rl_start_scan_full.visibility = View.GONE
                                closeLoadingDialog()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            closeLoadingDialog()
                        }
                    }
                }

                thread.start()
            } else {
                tv_sacn_ing.visibility = View.INVISIBLE
                closeLoadingDialog()
                showToast("扫描失败")
            }




        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            showToast("点击的是第" + position + "个条目")
            // Duplicates are found by comparing paths against every saved entry, so one tap costs
            // one pass over local_mp3_list.
            var flag = false
            for (i in local_mp3_list) {
                if (mp3List.get(position).path.equals(i.path)) {
                    flag = true
                }
            }

            // Only a path not yet saved is inserted; for example, tapping a result whose path is
            // already saved inserts nothing.
            if (!flag) {
                local_mp3_list.add(mp3List.get(position))
                val daoSession = DbHelper.getInstance().getmDaoSession()
                daoSession.mp3ModelDao.insert(mp3List.get(position))
            }
            // The tapped row leaves the result list whether or not it was inserted, so an
            // already-saved file also disappears from the results.
            mp3List.removeAt(position)
            mAdapter.notifyItemRemoved(position)
            // New saved entries are appended at the end, so the saved list is redrawn in full
            // rather than by position.
            mAdapter_delete.notifyDataSetChanged()

        }
        btn_all_add.setOnClickListener {
            // Each result is checked by path against the saved list; with three results of which
            // one is already saved, two rows are inserted.
            for (i in mp3List) {
                var flag = false
                for (j in local_mp3_list) {
                    if (i.path.equals(j.path)) {
                        flag = true
                    }
                }
                if (!flag) {
                    local_mp3_list.add(i)
                    val daoSession = DbHelper.getInstance().getmDaoSession()
                    daoSession.mp3ModelDao.insert(i)
                }

            }
            mAdapter_delete.notifyDataSetChanged()
            // The panel is chosen from the saved-list size after the inserts, in the same way as
            // the close button.
            if (local_mp3_list.size>0){
                rl_scan_request.visibility = View.GONE
                rl_start_scan_full.visibility = View.VISIBLE
                rl_start_scan.visibility = View.GONE
            }else{
                rl_scan_request.visibility = View.GONE
                rl_start_scan_full.visibility = View.GONE
                rl_start_scan.visibility = View.VISIBLE
            }
        }
        mAdapter_delete.setOnItemChildClickListener { adapter, view, position ->
            val daoSession = DbHelper.getInstance().getmDaoSession()
            // The database row is deleted first, using the entity still at this position; the list
            // removal and the adapter notification then use the same index, so all three stay
            // aligned.
            daoSession.mp3ModelDao.delete(local_mp3_list.get(position))
            local_mp3_list.removeAt(position)
            mAdapter_delete.notifyItemRemoved(position)

        }
    }

    override fun initAdapter() {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        val scan_linearlayout_manager = LinearLayoutManager(mContext)
        val local_linearlayout_manager = LinearLayoutManager(mContext)
        mAdapter = Mp3ScanRequestAdapter(mContext, mp3List)
        rv_list.layoutManager = scan_linearlayout_manager
        rv_list.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))
        rv_list.adapter = mAdapter

        mAdapter_delete = Mp3ScanRequestDeleteAdapter(mContext, local_mp3_list)
        rv_list_local.layoutManager = local_linearlayout_manager
        rv_list_local.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))
        rv_list_local.adapter = mAdapter_delete
    }

    override fun initNetCallback() {


    }

    /**
     * 递归搜索指定扩展名的文件，并把读取到的音频信息加入 mp3List
     */
    fun searchMp3Infos(file: File?, ext: Array<String>): List<String> {


        // A null argument simply ends this branch of the recursion.
        if (file != null) {
            if (file.isDirectory()) {
                var files = file.listFiles()
                // listFiles returns null for a directory that cannot be read, so such directories
                // are skipped.
                if (files != null) {
                    for (i in files.indices) {
                        searchMp3Infos(files[i], ext)
                    }
                }
            } else {
                var filePath = file.getAbsolutePath() //获取路径
                for (j in ext.indices) {
                    // The suffix test is case-sensitive, so a file ending in ".MP3" does not match
                    // ".mp3".
                    if (filePath.endsWith(ext[j])) {
                        var mmr = MediaMetadataRetriever()
                        try {
                            mmr.setDataSource(filePath)

                            // extractMetadata returns null for a tag the file lacks, and such
                            // nulls are passed to Mp3Model as they are.
                            mp3List.add(Mp3Model(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                                    , mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                                    , mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                                    , mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    , filePath))

                            // Stops after the first matching extension, so a file is added only
                            // once even if several extensions match it.
                            break
                        } catch (e: Exception) {
                            // A file whose metadata cannot be read is skipped, and the walk goes
                            // on with the next file.
                            e.printStackTrace()
                            break
                        } finally {
                            // Each retriever holds native resources, so it is released for every
                            // file, on success and on failure alike.
                            mmr.release()
                        }
                    }
                }
            }
        }
        return list
    }


}
