/*
 * Renders one slot of a user banner from a serialized UserItemModel and its position, both read
 * from the fragment arguments along with an isMe flag. The model decides which of three frames is
 * shown: a locked slot with an unlock price, a filled slot with the user's photo, name and tag, or
 * an empty slot for adding. Taps in each frame are passed to BannerSelectCallBack with the model
 * and position, but only when callBack is non-null. The layout is built when the lazy fragment
 * creates its view.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BannerSelectCallBack;
import com.lorrotro.sweetchat.model.user.UserItemModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.shizhefei.fragment.LazyFragment;

import org.jsoup.helper.StringUtil;

/**
 * 单个轮播控件展示
 */
public class HUserItemFragment extends LazyFragment {

    /**
     * Set from the "isMe" argument. The iv_go button is shown on a filled slot only when this is
     * true.
     */
    private boolean isMe;
    private int position;
    private UserItemModel userItemModel;
    private BannerSelectCallBack callBack;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user_item);
        if (getArguments() != null) {
            userItemModel = (UserItemModel) getArguments().getSerializable("userItemModel");
            position = getArguments().getInt("position");
            isMe = getArguments().getBoolean("isMe");
        }
        // With no model, none of the frames is touched, and the layout keeps its default
        // visibility.
        if (userItemModel != null) {
            // Any exception while finding or filling views is only logged, which can leave the
            // slot partly set up.
            try {
                FrameLayout fl_one = (FrameLayout) findViewById(R.id.fl_one);
                FrameLayout fl_two = (FrameLayout) findViewById(R.id.fl_two);
                FrameLayout fl_three = (FrameLayout) findViewById(R.id.fl_three);
                // A lock flag of "1" takes priority over every other field, even a non-blank icon
                // URL.
                if ("1".equals(userItemModel.getIsLock())) {
                    String price = userItemModel.getUnlock_price();
                    ImageView iv_num = (ImageView) findViewById(R.id.iv_num);
                    TextView tv_num = (TextView) findViewById(R.id.tv_num);
                    // A blank price or "-1" shows the fixed text resource, hides iv_num and
                    // registers no tap handler, so fl_two reports nothing. Any other price, for
                    // example "30", is shown as it is and makes fl_two tappable for
                    // onLockClickListener.
                    if (StringUtil.isBlank(price) || "-1".equals(price)) {
                        tv_num.setText(getResources().getString(R.string.zanweikaifang_6941b11bfe4050811b337c66302f0e13));
                        iv_num.setVisibility(View.GONE);
                    } else {
                        tv_num.setText(price + "");
                        iv_num.setVisibility(View.VISIBLE);
                        fl_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.onLockClickListener(userItemModel, position);
                                }
                            }
                        });
                    }
                    fl_one.setVisibility(View.GONE);
                    fl_three.setVisibility(View.GONE);
                    fl_two.setVisibility(View.VISIBLE);
                } else if (!StringUtil.isBlank(userItemModel.getIcon_url())) {
                    TextView tv_tab = (TextView) findViewById(R.id.tv_tab);
                    tv_tab.setText(userItemModel.getTag_right() + "");
                    TextView tv_name = (TextView) findViewById(R.id.tv_name);
                    tv_name.setText(userItemModel.getNickname() + "");
                    ImageView iv_photo_sex = (ImageView) findViewById(R.id.iv_photo_sex);
                    // The selected state of the sex image marks a sex value of 1.
                    iv_photo_sex.setSelected(1 == (userItemModel.getSex()));
                    ImageView iv_go = (ImageView) findViewById(R.id.iv_go);
                    if (isMe) {
                        // On the user's own banner, a non-blank remain_time marks iv_go as
                        // selected and gives it no tap handler. A blank one leaves it unselected
                        // and tappable for onSpeedcClickListener.
                        if (!StringUtil.isBlank(userItemModel.getRemain_time())) {
                            iv_go.setSelected(true);
                        } else {
                            iv_go.setSelected(false);
                            iv_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (callBack != null) {
                                        callBack.onSpeedcClickListener(userItemModel, position);
                                    }
                                }
                            });
                        }
                        iv_go.setVisibility(View.VISIBLE);
                    } else {
                        iv_go.setVisibility(View.GONE);
                    }
                    ImageView iv_icon = (ImageView) findViewById(com.oaks.halanpro.R.id.iv_icon);
                    // If loading the image throws, the default head drawable is loaded in its
                    // place and the error is logged.
                    try {
                        GlideUtils.loadCircleImage(getContext(), userItemModel.getIcon_url(), iv_icon);
                    } catch (Exception m) {
                        GlideUtils.loadCircleImage(getContext(), R.drawable.ic_defalt_head, iv_icon);
                        m.printStackTrace();
                    }
                    iv_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.OnImageClickListener(userItemModel, position);
                            }
                        }
                    });
                    // The tag text reports the same OnImageClickListener event as the photo.
                    tv_tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.OnImageClickListener(userItemModel, position);
                            }
                        }
                    });
                    fl_two.setVisibility(View.GONE);
                    fl_three.setVisibility(View.GONE);
                    fl_one.setVisibility(View.VISIBLE);
                } else {
                    fl_one.setVisibility(View.GONE);
                    fl_two.setVisibility(View.GONE);
                    fl_three.setVisibility(View.VISIBLE);
                    // The empty slot reports onAddClickListener with its model and position, so
                    // the receiver can tell which slot was tapped.
                    fl_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.onAddClickListener(userItemModel, position);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
