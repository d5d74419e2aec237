/*
 * One callback that receives the clicked RViewHolder, its IMMessage item and an imid string.
 */
package com.lorrotro.sweetchat.msg.inter;

import com.lorrotro.sweetchat.msg.holder.RViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface OnItemClickListener {

    public void onItemClick(RViewHolder holder, IMMessage item, String imid);


}
