/*
 * Fills each row of a bottom game menu from a BottomGameModel. The game key picks the label
 * string, and the activity loads the icon from the model's image name. Tapping the row hands the
 * key and the model's face file URL to the registered callback. The callback is set separately
 * through setCallBack. It may be set after rows are bound, because the click handler reads the
 * field only when the tap happens.
 */
package com.lorrotro.sweetchat.room.flag.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.BottomGameCallBack;
import com.lorrotro.sweetchat.model.BottomGameModel;

public class BottomGameAdapter extends BaseQuickAdapter<BottomGameModel, BaseViewHolder> {

    private BaseActivity mActivity;

    /**
     * Read at tap time, so it can be set or replaced after rows are bound; while it is null, taps
     * on a row do nothing.
     */
    private BottomGameCallBack callBack;

    public BottomGameAdapter(BaseActivity activity) {
        super(R.layout.item_userdialog_btn);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BottomGameModel userModel) {
        try {
            String game = userModel.getGame();
            // A null game key throws here, and the catch then skips the icon and the click binding
            // as well. Keys not listed here get an empty label.
            switch (game) {
                case "InsertFlag":
                    helper.setText(R.id.tv_btn, R.string.game_bottom_flag);
                    break;
                case "TurnNew1_9":
                    helper.setText(R.id.tv_btn, R.string.game_bottom_rotate);
                    break;
                case "Lucky777":
                    helper.setText(R.id.tv_btn, R.string.game_lucky);
                    break;
                case "ten":
                    helper.setText(R.id.tv_btn, R.string.game_ten_title);
                    break;
                case "TurnNew":
                    helper.setText(R.id.tv_btn, R.string.game_turn_title);
                    break;
                case "dice":
                    helper.setText(R.id.tv_btn, R.string.game_dice_title);
                    break;
                default:
                    helper.setText(R.id.tv_btn, "");
                    break;
            }

            // Icon loading is left to the activity's loadImage, with the image name passed exactly
            // as the model holds it.
            mActivity.loadImage(userModel.getImgName(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
            // The listener is replaced on each bind, so a recycled row reports the model it now
            // shows, not the one it held before.
            helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.select(userModel.getGame(),userModel.getFace_file_url());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCallBack(BottomGameCallBack callBack) {
        this.callBack = callBack;
    }
}
