/*
 * Share-image callbacks: add an image, preview one by position, remove a given one.
 */
package com.lorrotro.sweetchat.friend.inter;

import com.lorrotro.sweetchat.friend.entity.ShareImgModel;

public interface ShareImgCallBack {
    //添加
    void onAddShareImg();
    //预览
    void onLookUpShareImg(int position);
    //删除
    void onRemoveShareImg(ShareImgModel imgModel);

}
