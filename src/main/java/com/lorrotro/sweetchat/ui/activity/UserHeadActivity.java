/*
 * Edits the current user's photo wall: it loads the photos into a four-column draggable grid, then
 * lets the user add, replace, delete and reorder them, and on leaving offers to share photos added
 * during the visit. initValue starts the load, and every request's reply comes back through
 * mCallback, which parses and handles it by request tag. A successful upload or delete reloads the
 * wall and posts RefreshPhotoWallEvent. Several fields carry state between steps: photo_wall holds
 * the last load for reorder checks, firstWall the first load's ids, and addChange with photoId
 * decides what the picker result does. sharePhoto is filled by dataIsUpdate, so that method must
 * run before shareWall.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.GoldDialogCallBack;
import com.lorrotro.sweetchat.callback.SimpleItemTouchHelperCallback;
import com.lorrotro.sweetchat.callback.UserPhotoCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.PlaceholderEvent;
import com.lorrotro.sweetchat.event.RefreshPhotoWallEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.UserPhotoDragAdapter;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.ui.dialog.HGoldTwoDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserHeadActivity extends BaseActivity{


    /**
     * Request tags: each selects the parser and the success branch in mCallback. Both new uploads
     * and replacements use this one tag, so both end in a wall reload.
     */
    private static final int REQUEST_UPLOAD_ICON_CODE = 700305;

    private static final int INT_PHOTO_WALL = 700307; //图片墙
    private static final int INT_PHOTO_DEL = 700309; //删除头像图片操作
    private static final int INT_PHOTO_CHANGE = 700310; //头像排序
    private static final int INT_PHOTO_SHARE = 700311;  //发布头像

    /**
     * Request code passed to the album picker and matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGE = 24577;


    /**
     * True only after "replace" is chosen in showPhotoDialog, and false after the add cell is
     * tapped; onActivityResult reads it to choose changeIcon or uploadIcon.
     */
    private boolean addChange;

    private UserPhotoDragAdapter changeAdapter;

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rv_head)
    RecyclerView rvHead;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_info_one)
    TextView tvInfoOne;
    @Bind(R.id.tv_info_two)
    TextView tvInfoTwo;

    /**
     * Id of the photo being replaced, set together with addChange=true and sent as photo_id by
     * changeIcon.
     */
    private String photoId;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;

    /**
     * Ids of the wall from the first successful load, even when empty. It is set once and never
     * refreshed, so dataIsUpdate can tell which photos were added during this visit.
     */
    private List<String> firstWall;
    /**
     * Copy of the list given to the adapter at the latest successful load, including any add cell;
     * each reload replaces it, so dataIsChange measures reordering against the latest load.
     */
    private List<PhotoModel> photo_wall;
    /**
     * URL-encoded JSON array of {"img": ...} objects built by dataIsUpdate and sent by shareWall.
     */
    private String sharePhoto;


    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_head);
        ButterKnife.bind(this);
        EventUtil.register(this);
        setStatusBarColor(vBg,vTop);
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reordering is checked first: if it is true the user may only confirm
                    // discarding, and the share offer is never reached. Otherwise photos that are
                    // new since the first load trigger the share offer; "yes" sends the share, and
                    // the screen then closes through the INT_PHOTO_SHARE result whether the
                    // request succeeds or fails.
                    if(dataIsChange()){
                        HGoldTwoDialog dialog=new HGoldTwoDialog(mContext);
                        dialog.setInfo(getString(R.string.uset_head_save_no));
                        dialog.setStrOk(getString(R.string.yes));
                        dialog.setStrCancel(getString(R.string.dynamic_cancel));
                        dialog.setCallBack(new GoldDialogCallBack() {
                            @Override
                            public void goldOk() {
                                finish();
                            }
                            @Override
                            public void goldCancel() {
                            }
                        });
                        dialog.show();
                    }else if(dataIsUpdate()){
                        HGoldTwoDialog dialog=new HGoldTwoDialog(mContext);
                        dialog.setInfo(getString(R.string.user_set_gift_wall));
                        dialog.setStrOk(getString(R.string.plate_yes));
                        dialog.setStrCancel(getString(R.string.plate_no));
                        dialog.setCallBack(new GoldDialogCallBack() {
                            @Override
                            public void goldOk() {
                                try {
                                    shareWall();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    finish();
                                }
                            }
                            @Override
                            public void goldCancel() {
                                finish();
                            }
                        });
                        dialog.show();
                    }else{
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                }
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveIcon sends a request only when the order has changed, so otherwise a tap
                // does nothing.
                saveIcon();
            }
        });
    }

    @Override
    public void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvHead.setLayoutManager(layoutManager);
        rvHead.setHasFixedSize(true);
        changeAdapter = new UserPhotoDragAdapter(mContext);
        changeAdapter.setCallBack(new UserPhotoCallBack() {
            @Override
            public void addPhoto() {
                // The add cell opens the picker in upload mode; a reply for this request code then
                // goes to uploadIcon.
                addChange=false;
                UtilsHelper.selectImageFromAlbum_ShowGif(mContext, REQUEST_SELECT_IMAGE);
            }
            @Override
            public void selectPosition(int position) {
                if(changeAdapter!=null){
                    List<PhotoModel> data=changeAdapter.getData();
                    // Guards against a position beyond the current data; only items with a
                    // non-null id open the replace/delete dialog.
                    if(position<data.size()){
                        final PhotoModel model =data.get(position);
                        if(model!=null&&model.getId()!=null){
                            showPhotoDialog(model.getId());
                        }
                    }
                }
            }
        });
        changeAdapter.bindToRecyclerView(rvHead);
        // Dragging is handled by ItemTouchHelper with a callback wrapping the adapter; the order
        // that dragging leaves in the adapter data is what dataIsChange and saveIcon read.
        SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(changeAdapter);
        ItemTouchHelper mTtemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
        mTtemTouchHelper.attachToRecyclerView(rvHead);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int tag, String responseInfo) throws IOException {
                // The wall gets a typed list response, while upload, delete and reorder get a
                // string response. Any other tag, INT_PHOTO_SHARE included, parses to null, and
                // its success branch ignores the result.
                switch (tag) {
                    case INT_PHOTO_WALL:
                        return JSON.parseObject(responseInfo, new TypeReference<ApiListResponse<PhotoModel>>() {});
                    case REQUEST_UPLOAD_ICON_CODE:
                    case INT_PHOTO_DEL:
                    case INT_PHOTO_CHANGE:
                        return JSON.parseObject(responseInfo, ApiStringResponse.class);
                    default:
                        return null;
                }
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void onSuccessCallback(int tag, Object result) {
                // The loading dialog is closed for every successful tag, including requests that
                // never opened one.
                closeLoadingDialog();
                switch (tag) {
                    case INT_PHOTO_WALL:
                        ApiListResponse listResponse=(ApiListResponse)result;
                        if(listResponse!=null&&listResponse.isSuccessed()){
                            List<PhotoModel> photos=listResponse.getResult();
                            List<PhotoModel> photo_add=new ArrayList<>();
                            if(photos!=null){
                                photo_add.addAll(photos);
                                // Fewer than seven photos appends an add cell (isAdd "1") and
                                // tells the adapter it has one. For example, 6 photos give 7 items
                                // with the add cell last, while 7 photos give 7 items and no add
                                // cell.
                                if(photos.size()<7){
                                    PhotoModel model=new PhotoModel();
                                    model.setIsAdd("1");
                                    photo_add.add(model);
                                    changeAdapter.setHasAdd(true);
                                }else{
                                    changeAdapter.setHasAdd(false);
                                }
                                // The hint is chosen from the item count including the add cell.
                                // For example, 3 photos plus the add cell make 4 and show
                                // tvInfoOne; 4 photos plus the add cell make 5 and show tvInfoTwo;
                                // 7 photos make 7 and still show tvInfoTwo. Both hints are hidden
                                // only when 8 or more photos come back.
                                if(photo_add.size()<5){
                                    tvInfoTwo.setVisibility(View.GONE);
                                    tvInfoOne.setVisibility(View.VISIBLE);
                                }else if(photo_add.size()<8){
                                    tvInfoOne.setVisibility(View.GONE);
                                    tvInfoTwo.setVisibility(View.VISIBLE);
                                }else{
                                    tvInfoTwo.setVisibility(View.GONE);
                                    tvInfoOne.setVisibility(View.GONE);
                                }
                                // Taken only on the first successful load. A null id becomes
                                // the string "null" through the concatenation.
                                if(firstWall==null){
                                    firstWall =new ArrayList<>();
                                    for(PhotoModel model:photos){
                                        firstWall.add(model.getId()+"");
                                    }
                                }
                            }else{
                                // A null photo list is treated as an empty wall: firstWall starts
                                // empty, only the add cell is shown, and the hint visibility is
                                // left as it was.
                                if(firstWall==null){
                                    firstWall =new ArrayList<>();
                                }
                                PhotoModel model=new PhotoModel();
                                model.setIsAdd("1");
                                photo_add.add(model);
                                changeAdapter.setHasAdd(true);
                            }
                            // photo_add itself goes to the adapter, and photo_wall keeps a
                            // separate copy in load order so dataIsChange has something to compare
                            // against.
                            photo_wall =new ArrayList<>(photo_add);
                            changeAdapter.setNewData(photo_add);
                        }else{
                            if(listResponse!=null){
                                showToast(listResponse.getMsg());
                            }else{
                                showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                            }
                        }
                        break;

                    case REQUEST_UPLOAD_ICON_CODE:
                    case INT_PHOTO_DEL:
                        ApiStringResponse response=(ApiStringResponse)result;
                        if(response!=null&&response.isSuccessed()){
                            // Reloading refreshes the grid, the add cell, the hints and
                            // photo_wall, but firstWall keeps its first ids, so photos uploaded
                            // now count as new for the share offer.
                            photoWall();
                            EventUtil.post(new RefreshPhotoWallEvent());
                        }else{
                            if(response!=null){
                                showToast(response.getMsg());
                            }else{
                                showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                            }
                        }
                        break;

                    case INT_PHOTO_CHANGE:
                        ApiStringResponse changeResponse=(ApiStringResponse)result;
                        if(changeResponse!=null&&changeResponse.isSuccessed()){
                            // After a saved reorder, other screens are told to refresh and this
                            // screen closes.
                            EventUtil.post(new RefreshPhotoWallEvent());
                            finish();
                        }else{
                            if(changeResponse!=null){
                                showToast(changeResponse.getMsg());
                            }else{
                                showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                            }
                        }
                        break;

                    case INT_PHOTO_SHARE:
                        // The share reply is not inspected; reaching here always closes the
                        // screen.
                        finish();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int tag, int statusCode, Exception error) {
                // A failed share still closes the screen; any other failed request closes the
                // loading dialog and shows the generic error toast.
                if(tag==INT_PHOTO_SHARE){
                    finish();
                }else{
                    closeLoadingDialog();
                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                }
            }
        };
    }

    @Override
    public void initValue() {
        // Loads the wall once the screen is set up.
        photoWall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Matches the EventUtil.register call made in initView.
        EventUtil.unregister(this);
    }

    /**
     * Gives this object a subscriber method, which EventBus needs before the register call in
     * initView can succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeholderEvent(PlaceholderEvent event){

    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The REQUEST_SELECT_IMAGE branch needs RESULT_OK and data, while the 24578 branch needs
        // only data. Both use just the first picked image and pick replace or upload from
        // addChange.
        if (requestCode == REQUEST_SELECT_IMAGE) {
            if (resultCode == RESULT_OK && data!=null){
                // An absent or empty "extra_result_items" list returns without sending any
                // request.
                ArrayList<GLImage> pics =(ArrayList<GLImage>)data.getSerializableExtra("extra_result_items");
                if(pics==null||pics.isEmpty()){
                    return;
                }
                final GLImage image=pics.get(0);
                if(addChange){
                    changeIcon(image.getPath());
                }else {
                    uploadIcon(image.getPath());
                }
            }
        } else if (requestCode == 24578) {
            if (data != null) {
                ArrayList<GLImage> pics = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if(pics==null||pics.isEmpty())return;
                final GLImage image = pics.get(0);
                if(addChange){
                    changeIcon(image.getPath());
                }else {
                    uploadIcon(image.getPath());
                }
            }
        }
    }

    /**
     * Uploads the chosen file as a new wall photo with the user's wowo_id and type "user_photo"
     * under the shared upload tag.
     */
    private void uploadIcon(String photoPath) {
        showLoadingDialog(false);
        HashMap<String,String> map=getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("type","user_photo");
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG,map,new File(photoPath), REQUEST_UPLOAD_ICON_CODE);
    }

    /**
     * Same endpoint, parameters and tag as uploadIcon; the added photo_id is what marks the upload
     * as a replacement of that photo.
     */
    private void changeIcon(String photoPath){
        showLoadingDialog(false);
        HashMap<String,String> map=getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("type","user_photo");
        map.put("photo_id",photoId);
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG,map,new File(photoPath), REQUEST_UPLOAD_ICON_CODE);
    }

    /**
     * Deletes right away without a confirmation step or a loading dialog; the reply is handled
     * with uploads under INT_PHOTO_DEL.
     */
    private void deleteIcon(String photoId){
        HashMap<String,String>map=getBaseParams();
        map.put("wowo_id",mContext.getSafeUser().getWowo_id());
        map.put("id",photoId);
        startHttp("POST", InterfaceAddress.URL_PHOTO_WALL_DEL,map,INT_PHOTO_DEL);
    }

    private void saveIcon(){
        try {
            if(dataIsChange()){
                if(null==changeAdapter){
                    return;
                }
                List<PhotoModel> data=changeAdapter.getData();
                JSONArray jsonArray = new JSONArray();
                // index_num is the adapter position, so a skipped item without an id leaves a gap.
                // For example, [A, item without id, B] sends A as 0 and B as 2.
                for (int i = 0; i < data.size(); i++) {
                    PhotoModel photoModel = data.get(i);
                    if(StringUtils.isEmpty(photoModel.getId())){
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", photoModel.getId());
                    jsonObject.put("index_num", i);
                    jsonArray.put(jsonObject);
                }
                HashMap<String,String>map=getBaseParams();
                map.put("user_id",mContext.getSafeUser().getUser_id());
                // The JSON array text is URL-encoded before being sent; a JSON error is caught
                // below, and then nothing is sent.
                map.put("photos", EncodeUtils.urlEncode(jsonArray.toString()));
                startHttp("POST", InterfaceAddress.URL_PHOTO_WALL_CHANGE,map,INT_PHOTO_CHANGE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void photoWall() {
        HashMap<String,String>map=getBaseParams();
        map.put("wowo_id",mContext.getSafeUser().getWowo_id());
        // The same user id is given as both viewer and owner, so this loads the user's own wall.
        map.put("to_wowo_id",mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_PHOTO_WALL,map,INT_PHOTO_WALL);
    }


    private void shareWall(){
        HashMap<String,String>map=getBaseParams();
        map.put("user_id",mContext.getSafeUser().getUser_id());
        // Sends whatever dataIsUpdate last stored; called before any true result from it,
        // sharePhoto is still null.
        map.put("photos",sharePhoto);
        startHttp("POST", InterfaceAddress.URL_PHOTO_WALL_SHARE,map,INT_PHOTO_SHARE);
    }

    private void showPhotoDialog(final String id){
        // Tapping outside or cancelling dismisses the sheet without side effects.
        HBottomDialog dialog = new HBottomDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.addSheetItem(getStrRes(R.string.msg_tv_image), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // addChange and photoId must be set before the picker opens, because
                        // onActivityResult reads them when the result comes back.
                        addChange=true;
                        photoId=id;
                        UtilsHelper.selectImageFromAlbum_ShowGif(mContext, REQUEST_SELECT_IMAGE);
                    }
                });
        dialog.addSheetItem(getStrRes(R.string.delete), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Deletes at once; a successful reply reloads the wall.
                        deleteIcon(id);
                    }
                });
       dialog.show();
    }

    /**
     * Returns true only when both lists have the same length and some snapshot item with a
     * non-empty id has a different id at the same adapter position. For example, [A, B, add]
     * against [B, A, add] differs at index 0 and returns true. An empty or null snapshot, a length
     * mismatch or any exception returns false.
     */
    private boolean dataIsChange(){
        try {
            if(photo_wall !=null&& photo_wall.size()>0){
                if(changeAdapter==null)return false;
                List<PhotoModel> data=changeAdapter.getData();
                if(photo_wall.size()!=data.size()){
                    return false;
                }
                for(int i=0;i<photo_wall.size();i++){
                    PhotoModel old=photo_wall.get(i);
                    PhotoModel now=data.get(i);
                    String old_ps=old.getId();
                    if(!StringUtils.isEmpty(old_ps)){
                        if(!old_ps.equals(now.getId())){
                            return true;
                        }
                    }
                }
                return false;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Besides its boolean result, this method stores sharePhoto for shareWall. For example, with
     * firstWall [1, 2] and adapter items [1, 3, add], only id 3 is new, so sharePhoto becomes the
     * encoded [{"img": image of 3}] and the method returns true. Ids are compared as strings
     * against the "id + \"\"" values stored in firstWall.
     */
    private boolean dataIsUpdate(){
        try {
            // Until the wall has loaded successfully, firstWall stays null and sharing is not
            // offered.
            if(firstWall !=null){
                if(null==changeAdapter){
                    return false;
                }
                List<PhotoModel> data=changeAdapter.getData();
                // Counts are not compared, since a delete and an add can leave them equal. With
                // no new id the loop returns false. Only the image of each id missing from
                // firstWall is collected.
                if(!data.isEmpty()){
                    JSONArray jsonArray = new JSONArray();
                    for (PhotoModel photoModel : data) {
                        String id=photoModel.getId();
                        if(StringUtils.isEmpty(id)){
                            continue;
                        }
                        if(!firstWall.contains(id)){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("img",photoModel.getImg());
                            jsonArray.put(jsonObject);
                        }
                    }
                    if(jsonArray.length()>0){
                        // Overwritten on each call, so shareWall sends the set of new photos found
                        // by the latest check.
                        sharePhoto=EncodeUtils.urlEncode(jsonArray.toString());
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


}
