/*
 * Renders a ranked list of pairs: two users' avatars and nicknames, a gift icon and description,
 * and a rank badge. convert picks the frame and badge from the item type and loads the images. For
 * each side it may also download and play an SVGA head animation, tagging the view with the item
 * so that a late result for a reused row is dropped. Tapping either avatar opens that user's
 * profile page.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

//CP榜
public class LoveWallAdapter extends BaseMyQuickAdapter<LoveWallModel, LoveWallAdapter.MyViewHolder> {

    /**
     * The item_love_wall layout must contain every id the generated binder requires, because
     * constructing each holder binds all of them.
     */
    public LoveWallAdapter(BaseActivity activity, List<LoveWallModel> data) {
        super(activity, R.layout.item_love_wall, data);
    }

    @Override
    protected void convert(MyViewHolder helper, LoveWallModel item) {

        // Types 1 to 3 each get their own frame and crown image with the number text hidden. Every
        // other type falls to the default case.
        switch (item.getType()) {
            case 1:
                helper.rlAll.setBackgroundResource(R.drawable.love_btn_frame_one);
                helper.ivNum.setBackgroundResource(R.drawable.love_btn_ic_crown_one);
                helper.tvNum.setVisibility(View.GONE);
                helper.ivNum.setVisibility(View.VISIBLE);
                break;
            case 2:
                helper.rlAll.setBackgroundResource(R.drawable.love_btn_frame_two);
                helper.ivNum.setBackgroundResource(R.drawable.love_btn_ic_crown_two);
                helper.tvNum.setVisibility(View.GONE);
                helper.ivNum.setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.rlAll.setBackgroundResource(R.drawable.love_btn_frame_three);
                helper.ivNum.setBackgroundResource(R.drawable.love_btn_ic_crown_three);
                helper.tvNum.setVisibility(View.GONE);
                helper.ivNum.setVisibility(View.VISIBLE);
                break;
            default:
                helper.rlAll.setBackgroundResource(R.drawable.love_btn_frame_ordinary);
                // The rank comes from the holder's adapter position, not from the item: position 3
                // gives 3+1 = 4, which is added before the concatenation and shown as "4".
                helper.tvNum.setText(helper.getAdapterPosition()+1+"");
                helper.ivNum.setVisibility(View.GONE);
                helper.tvNum.setVisibility(View.VISIBLE);
                break;
        }
        loadCircleImage(item.getLeft_icon(), helper.ivLeftIcon, R.drawable.ic_defalt_head);
        loadCircleImage(item.getRight_icon(), helper.ivRightIcon, R.drawable.ic_defalt_head);
        loadImage(item.getGift_icon(), helper.ivGiftIcon);
        // Concatenating with "" always passes a String to setText, so a null nickname shows as the
        // text "null".
        helper.tvLeftNickname.setText(item.getLeft_nickname()+"");
        helper.tvRightNickname.setText(item.getRight_nickname()+"");
        // The field holds two parts joined by "###", and only the second part is used as the URL.
        // For example, "name###<url>" yields "<url>". A value without "###" makes urls[1] throw;
        // this is caught and logged, and the animation stays hidden.
        helper.svgaLeftHead.setTag(item);
        // Before a new download, any running animation is stopped and the view made INVISIBLE.
        // This keeps a reused row from showing the previous item's animation while loading. The
        // view becomes visible only in onComplete.
        if(!StringUtils.isEmpty(item.getLeft_head_svga())){
            helper.svgaLeftHead.stopAnimation();
            helper.svgaLeftHead.setVisibility(View.INVISIBLE);
            try {
                // A new parser is created for each bind and each side. The decoded result arrives
                // later through the callback below, which is why the tag check exists.
                SVGAParser parser = new SVGAParser(mContext);
                URL url = null;
                try {
                    String[] urls = item.getLeft_head_svga().split("###");
                    url = new URL(urls[1]);
                    parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {

                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            try {
                                // Compares by identity against the tag set before the download. If
                                // the holder was rebound to another item meanwhile, this result
                                // belongs to an old binding and is discarded.
                                if (helper.svgaLeftHead.getTag() != item) {
                                    return;
                                }
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                helper.svgaLeftHead.setImageDrawable(drawable);
                                helper.svgaLeftHead.startAnimation();
                                helper.svgaLeftHead.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }



        }else {
            try {
                // With no SVGA for this side, a still-running animation from the row's earlier
                // item is stopped and the view hidden. isAnimating guards the stop call.
                if (helper.svgaLeftHead.isAnimating()){
                    helper.svgaLeftHead.stopAnimation();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            helper.svgaLeftHead.setVisibility(View.INVISIBLE);
        }

        // The right side repeats the left side's steps with its own view, tag and "###" split. The
        // two downloads complete and are checked independently.
        helper.svgaRightHead.setTag(item);
        if(!StringUtils.isEmpty(item.getRight_head_svga())){
            helper.svgaRightHead.stopAnimation();
            helper.svgaRightHead.setVisibility(View.INVISIBLE);
            try {
                SVGAParser parser = new SVGAParser(mContext);
                URL url = null;
                try {
                    String[] urls = item.getRight_head_svga().split("###");
                    url = new URL(urls[1]);
                    parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {

                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            try {
                                // Same identity check as the left side, made against the right
                                // view's own tag.
                                if (helper.svgaRightHead.getTag() != item) {
                                    return;
                                }
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                helper.svgaRightHead.setImageDrawable(drawable);
                                helper.svgaRightHead.startAnimation();
                                helper.svgaRightHead.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }



        }else {
            try {
                if (helper.svgaRightHead.isAnimating()){
                    helper.svgaRightHead.stopAnimation();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            helper.svgaRightHead.setVisibility(View.INVISIBLE);
        }
        helper.tvGiftNum.setText(item.getGift_des());

        // Listeners are reassigned on every bind, and each captures this bind's item. A reused row
        // therefore opens the profile of the user it currently shows.
        helper.ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,HUserPageActivity.class);
                // The profile screen receives the user id under the extra key "wowoid". The right
                // avatar passes the right user's id the same way.
                intent.putExtra("wowoid", item.getLeft_wowoid());
                launchActivity(intent);
            }
        });

        helper.ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,HUserPageActivity.class);
                intent.putExtra("wowoid", item.getRight_wowoid());
                launchActivity(intent);
            }
        });


    }

    /**
     * The fields are package-private so the generated binder can assign them directly.
     * ButterKnife.bind in the constructor runs that binder.
     */
    class MyViewHolder extends BaseViewHolder {
        ImageView ivLeftIcon;
        TextView tvLeftNickname;
        ImageView ivGiftIcon;
        ImageView ivRightIcon;
        TextView tvRightNickname;
        RelativeLayout rlAll;
        SVGAImageView svgaLeftHead,svgaRightHead;
        ImageView ivNum;
        TextView tvNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        TextView tvGiftNum;
    }
}
