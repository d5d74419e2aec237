/*
 * Copies references to the Mine tab's views into the matching fields of a HTabMineFragment, and
 * clears them again. bind looks up each view by resource id through the supplied
 * ButterKnife.Finder, casts it to the field's declared type and stores it. unbind sets each of
 * those same fields back to null. bind must run before the fragment touches any of these fields.
 * After unbind every one of them is null, so code reading them then gets a NullPointerException
 * unless it checks first.
 */
package com.lorrotro.sweetchat.ui.fragment.tab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so the same binder serves HTabMineFragment and any subclass. Every field it
 * writes is declared on HTabMineFragment without a modifier, and this class can reach them because
 * it sits in the same package.
 */
public class HTabMineFragment$$ViewBinder<T extends HTabMineFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Bind annotations to a target object.
     *
     * @param finder The finder to use to extract the resource from the source object.
     * @param target Target object for annotation binding.
     * @param source The source object which provides access to the resources.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line follows one pattern. findRequiredView throws, naming the quoted field, if the
        // source has no view with that id. castView then casts the found view to the field's type
        // and fails if the layout declares a different widget class. The quoted text appears only
        // in those error messages. The lines run in order, so one failed lookup leaves every later
        // field unset. This first id comes from com.oaks.halanpro.R rather than the package's own
        // R, and it must still exist in the layout the source was inflated from.
        target.ivIcon = finder.castView(finder.findRequiredView(source, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'"), com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
        // svgaHead must be an SVGAImageView in the layout, because the fragment calls
        // setImageDrawable, startAnimation and stopAnimation on it.
        target.svgaHead = finder.castView(finder.findRequiredView(source, R.id.svga_head, "field 'svgaHead'"), R.id.svga_head, "field 'svgaHead'");
        target.rlHead = finder.castView(finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
        target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        target.tvUserId = finder.castView(finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'"), R.id.tv_user_id, "field 'tvUserId'");
        target.tvFuzhi = finder.castView(finder.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi'"), R.id.tv_fuzhi, "field 'tvFuzhi'");
        target.llEdit = finder.castView(finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'"), R.id.ll_edit, "field 'llEdit'");
        target.rlEditUserInfo = finder.castView(finder.findRequiredView(source, R.id.rl_edit_user_info, "field 'rlEditUserInfo'"), R.id.rl_edit_user_info, "field 'rlEditUserInfo'");
        // The gift, follow, fan and visit blocks below share one shape: a count TextView, a
        // LinearLayout, a badge TextView for new items and the clickable RelativeLayout row. The
        // fragment shows or hides the badge TextViews from stored counters.
        target.tvGiftNum = finder.castView(finder.findRequiredView(source, R.id.tv_gift_num, "field 'tvGiftNum'"), R.id.tv_gift_num, "field 'tvGiftNum'");
        target.ll1 = finder.castView(finder.findRequiredView(source, R.id.ll_1, "field 'll1'"), R.id.ll_1, "field 'll1'");
        target.tvNewGiftNum = finder.castView(finder.findRequiredView(source, R.id.tv_new_gift_num, "field 'tvNewGiftNum'"), R.id.tv_new_gift_num, "field 'tvNewGiftNum'");
        target.rlGift = finder.castView(finder.findRequiredView(source, R.id.rl_gift, "field 'rlGift'"), R.id.rl_gift, "field 'rlGift'");
        target.tvAttentNum = finder.castView(finder.findRequiredView(source, R.id.tv_attent_num, "field 'tvAttentNum'"), R.id.tv_attent_num, "field 'tvAttentNum'");
        target.ll2 = finder.castView(finder.findRequiredView(source, R.id.ll_2, "field 'll2'"), R.id.ll_2, "field 'll2'");
        target.tvNewAttentNum = finder.castView(finder.findRequiredView(source, R.id.tv_new_attent_num, "field 'tvNewAttentNum'"), R.id.tv_new_attent_num, "field 'tvNewAttentNum'");
        target.rlAttent = finder.castView(finder.findRequiredView(source, R.id.rl_attent, "field 'rlAttent'"), R.id.rl_attent, "field 'rlAttent'");
        target.tvFanNum = finder.castView(finder.findRequiredView(source, R.id.tv_fan_num, "field 'tvFanNum'"), R.id.tv_fan_num, "field 'tvFanNum'");
        target.ll3 = finder.castView(finder.findRequiredView(source, R.id.ll_3, "field 'll3'"), R.id.ll_3, "field 'll3'");
        // tvNewFanNum, like tvNewVisitNum, receives the stored count as text; tvNewGiftNum only
        // has its visibility changed.
        target.tvNewFanNum = finder.castView(finder.findRequiredView(source, R.id.tv_new_fan_num, "field 'tvNewFanNum'"), R.id.tv_new_fan_num, "field 'tvNewFanNum'");
        target.rlFan = finder.castView(finder.findRequiredView(source, R.id.rl_fan, "field 'rlFan'"), R.id.rl_fan, "field 'rlFan'");
        target.tvVisitNum = finder.castView(finder.findRequiredView(source, R.id.tv_visit_num, "field 'tvVisitNum'"), R.id.tv_visit_num, "field 'tvVisitNum'");
        target.ll4 = finder.castView(finder.findRequiredView(source, R.id.ll_4, "field 'll4'"), R.id.ll_4, "field 'll4'");
        target.tvNewVisitNum = finder.castView(finder.findRequiredView(source, R.id.tv_new_visit_num, "field 'tvNewVisitNum'"), R.id.tv_new_visit_num, "field 'tvNewVisitNum'");
        target.rlVisit = finder.castView(finder.findRequiredView(source, R.id.rl_visit, "field 'rlVisit'"), R.id.rl_visit, "field 'rlVisit'");
        // From here most menu rows bind an icon, a trailing arrow image and the row container. The
        // fragment attaches click listeners to only some of these containers and to a few
        // TextViews, so a view bound here does not by itself make its row tappable.
        target.ivTaskList = finder.castView(finder.findRequiredView(source, R.id.iv_task_list, "field 'ivTaskList'"), R.id.iv_task_list, "field 'ivTaskList'");
        target.ivTaskListGo = finder.castView(finder.findRequiredView(source, R.id.iv_task_list_go, "field 'ivTaskListGo'"), R.id.iv_task_list_go, "field 'ivTaskListGo'");
        target.rlTaskList = finder.castView(finder.findRequiredView(source, R.id.rl_task_list, "field 'rlTaskList'"), R.id.rl_task_list, "field 'rlTaskList'");
        // The diamond and points icons, counts and arrows are bound here, but the fragment writes
        // the balances into tvDiamond and tvIntegral, which are bound further down.
        target.ivZuanshi = finder.castView(finder.findRequiredView(source, R.id.iv_zuanshi, "field 'ivZuanshi'"), R.id.iv_zuanshi, "field 'ivZuanshi'");
        target.tvZuanshiNum = finder.castView(finder.findRequiredView(source, R.id.tv_zuanshi_num, "field 'tvZuanshiNum'"), R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        target.ivZuanshiGo = finder.castView(finder.findRequiredView(source, R.id.iv_zuanshi_go, "field 'ivZuanshiGo'"), R.id.iv_zuanshi_go, "field 'ivZuanshiGo'");
        target.rlZuanshi = finder.castView(finder.findRequiredView(source, R.id.rl_zuanshi, "field 'rlZuanshi'"), R.id.rl_zuanshi, "field 'rlZuanshi'");
        target.ivJifen = finder.castView(finder.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen'"), R.id.iv_jifen, "field 'ivJifen'");
        target.tvJifenNum = finder.castView(finder.findRequiredView(source, R.id.tv_jifen_num, "field 'tvJifenNum'"), R.id.tv_jifen_num, "field 'tvJifenNum'");
        target.ivJifenGo = finder.castView(finder.findRequiredView(source, R.id.iv_jifen_go, "field 'ivJifenGo'"), R.id.iv_jifen_go, "field 'ivJifenGo'");
        target.rlJifen = finder.castView(finder.findRequiredView(source, R.id.rl_jifen, "field 'rlJifen'"), R.id.rl_jifen, "field 'rlJifen'");
        target.ivLvList = finder.castView(finder.findRequiredView(source, R.id.iv_lv_list, "field 'ivLvList'"), R.id.iv_lv_list, "field 'ivLvList'");
        target.ivLvListGo = finder.castView(finder.findRequiredView(source, R.id.iv_lv_list_go, "field 'ivLvListGo'"), R.id.iv_lv_list_go, "field 'ivLvListGo'");
        target.rlLvList = finder.castView(finder.findRequiredView(source, R.id.rl_lv_list, "field 'rlLvList'"), R.id.rl_lv_list, "field 'rlLvList'");
        target.ivShopList = finder.castView(finder.findRequiredView(source, R.id.iv_shop_list, "field 'ivShopList'"), R.id.iv_shop_list, "field 'ivShopList'");
        target.ivShopListGo = finder.castView(finder.findRequiredView(source, R.id.iv_shop_list_go, "field 'ivShopListGo'"), R.id.iv_shop_list_go, "field 'ivShopListGo'");
        target.rlShopList = finder.castView(finder.findRequiredView(source, R.id.rl_shop_list, "field 'rlShopList'"), R.id.rl_shop_list, "field 'rlShopList'");
        target.ivXunzhang = finder.castView(finder.findRequiredView(source, R.id.iv_xunzhang, "field 'ivXunzhang'"), R.id.iv_xunzhang, "field 'ivXunzhang'");
        target.ivXunzhangGo = finder.castView(finder.findRequiredView(source, R.id.iv_xunzhang_go, "field 'ivXunzhangGo'"), R.id.iv_xunzhang_go, "field 'ivXunzhangGo'");
        target.rlXunzhang = finder.castView(finder.findRequiredView(source, R.id.rl_xunzhang, "field 'rlXunzhang'"), R.id.rl_xunzhang, "field 'rlXunzhang'");
        target.ivCallme = finder.castView(finder.findRequiredView(source, R.id.iv_callme, "field 'ivCallme'"), R.id.iv_callme, "field 'ivCallme'");
        target.ivCallmeGo = finder.castView(finder.findRequiredView(source, R.id.iv_callme_go, "field 'ivCallmeGo'"), R.id.iv_callme_go, "field 'ivCallmeGo'");
        target.rlCallme = finder.castView(finder.findRequiredView(source, R.id.rl_callme, "field 'rlCallme'"), R.id.rl_callme, "field 'rlCallme'");
        target.ivXieyi = finder.castView(finder.findRequiredView(source, R.id.iv_xieyi, "field 'ivXieyi'"), R.id.iv_xieyi, "field 'ivXieyi'");
        target.ivXieyiGo = finder.castView(finder.findRequiredView(source, R.id.iv_xieyi_go, "field 'ivXieyiGo'"), R.id.iv_xieyi_go, "field 'ivXieyiGo'");
        target.rlSetting = finder.castView(finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'"), R.id.rl_setting, "field 'rlSetting'");
        // The pull-to-refresh container. The fragment sets its header and refresh listener after
        // binding and calls finishRefresh on it when user info returns, so the cast to
        // SmartRefreshLayout must match the widget in the layout.
        target.srlRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'"), R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.rlInvite = finder.castView(finder.findRequiredView(source, R.id.rl_invite, "field 'rlInvite'"), R.id.rl_invite, "field 'rlInvite'");
        target.ivStatistics = finder.castView(finder.findRequiredView(source, R.id.iv_statistics, "field 'ivStatistics'"), R.id.iv_statistics, "field 'ivStatistics'");
        target.ivStatisticsGo = finder.castView(finder.findRequiredView(source, R.id.iv_statistics_go, "field 'ivStatisticsGo'"), R.id.iv_statistics_go, "field 'ivStatisticsGo'");
        target.rlStatistics = finder.castView(finder.findRequiredView(source, R.id.rl_statistics, "field 'rlStatistics'"), R.id.rl_statistics, "field 'rlStatistics'");
        target.ivPack = finder.castView(finder.findRequiredView(source, R.id.iv_pack, "field 'ivPack'"), R.id.iv_pack, "field 'ivPack'");
        target.ivPackGo = finder.castView(finder.findRequiredView(source, R.id.iv_pack_go, "field 'ivPackGo'"), R.id.iv_pack_go, "field 'ivPackGo'");
        target.rlPack = finder.castView(finder.findRequiredView(source, R.id.rl_pack, "field 'rlPack'"), R.id.rl_pack, "field 'rlPack'");
        target.ivInvite = finder.castView(finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite'"), R.id.iv_invite, "field 'ivInvite'");
        target.ivInviteGo = finder.castView(finder.findRequiredView(source, R.id.iv_invite_go, "field 'ivInviteGo'"), R.id.iv_invite_go, "field 'ivInviteGo'");
        target.tvStatistical = finder.castView(finder.findRequiredView(source, R.id.tv_statistical, "field 'tvStatistical'"), R.id.tv_statistical, "field 'tvStatistical'");
        target.tvTask = finder.castView(finder.findRequiredView(source, R.id.tv_task, "field 'tvTask'"), R.id.tv_task, "field 'tvTask'");
        // Field name and id differ here: tvPack is read from R.id.tv_backpack, so a rename on
        // either side must keep this pairing.
        target.tvPack = finder.castView(finder.findRequiredView(source, R.id.tv_backpack, "field 'tvPack'"), R.id.tv_backpack, "field 'tvPack'");
        // tvStore and tvPack act as the tap targets for the store and backpack screens, in place
        // of the rlShopList and rlPack containers.
        target.tvStore = finder.castView(finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'"), R.id.tv_store, "field 'tvStore'");
        // tvDiamond, tvIntegral and tvGold hold the balances the fragment rewrites on every
        // RefreshUI. rlDiamond and rlIntegral, bound just below, are the tap targets that open the
        // matching screens.
        target.tvDiamond = finder.castView(finder.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond'"), R.id.tv_diamond, "field 'tvDiamond'");
        target.tvIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'"), R.id.tv_integral, "field 'tvIntegral'");
        target.rlDiamond = finder.castView(finder.findRequiredView(source, R.id.rl_diamond, "field 'rlDiamond'"), R.id.rl_diamond, "field 'rlDiamond'");
        target.rlIntegral = finder.castView(finder.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral'"), R.id.rl_integral, "field 'rlIntegral'");
        // rvCp must be a RecyclerView in the layout, because the fragment gives it a four-column
        // grid and attaches the CP adapter to it right after binding.
        target.rvCp = finder.castView(finder.findRequiredView(source, R.id.rv_cp, "field 'rvCp'"), R.id.rv_cp, "field 'rvCp'");
        target.ivCpMore = finder.castView(finder.findRequiredView(source, R.id.iv_cp_more, "field 'ivCpMore'"), R.id.iv_cp_more, "field 'ivCpMore'");
        // flCp wraps the CP section; the fragment makes it visible once a CP response has been
        // handled.
        target.flCp = finder.castView(finder.findRequiredView(source, R.id.fl_cp, "field 'flCp'"), R.id.fl_cp, "field 'flCp'");
        target.ivIntegral = finder.castView(finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'"), R.id.iv_integral, "field 'ivIntegral'");
        target.tvIntegralTitle = finder.castView(finder.findRequiredView(source, R.id.tv_integral_title, "field 'tvIntegralTitle'"), R.id.tv_integral_title, "field 'tvIntegralTitle'");
        target.llMoney = finder.castView(finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'"), R.id.ll_money, "field 'llMoney'");
        target.llStore = finder.castView(finder.findRequiredView(source, R.id.ll_store, "field 'llStore'"), R.id.ll_store, "field 'llStore'");
        // The gold block's icon, title, count and row; only rlGold gets a click listener in the
        // fragment.
        target.ivGold = finder.castView(finder.findRequiredView(source, R.id.iv_gold, "field 'ivGold'"), R.id.iv_gold, "field 'ivGold'");
        target.tvGoldTitle = finder.castView(finder.findRequiredView(source, R.id.tv_gold_title, "field 'tvGoldTitle'"), R.id.tv_gold_title, "field 'tvGoldTitle'");
        target.tvGold = finder.castView(finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'"), R.id.tv_gold, "field 'tvGold'");
        target.rlGold = finder.castView(finder.findRequiredView(source, R.id.rl_gold, "field 'rlGold'"), R.id.rl_gold, "field 'rlGold'");
        // The fragment checks ivLight for null before use, even though bind has already required
        // the view to exist.
        target.ivLight = finder.castView(finder.findRequiredView(source, R.id.iv_light, "field 'ivLight'"), R.id.iv_light, "field 'ivLight'");
        // Last binding. Because the lookups run in sequence, every lookup above must succeed
        // before flTaskHang is set.
        target.flTaskHang = finder.castView(finder.findRequiredView(source, R.id.fl_task_hang, "field 'flTaskHang'"), R.id.fl_task_hang, "field 'flTaskHang'");
    }

    /**
     * Clears exactly the fields bind set, in the same order, so the fragment stops referencing the
     * destroyed view hierarchy. Any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        // Only the fields change. Listeners already set on the views stay attached to those view
        // objects.
        target.ivIcon = null;
        target.svgaHead = null;
        target.rlHead = null;
        target.tvNickname = null;
        target.tvUserId = null;
        target.tvFuzhi = null;
        target.llEdit = null;
        target.rlEditUserInfo = null;
        target.tvGiftNum = null;
        target.ll1 = null;
        target.tvNewGiftNum = null;
        target.rlGift = null;
        target.tvAttentNum = null;
        target.ll2 = null;
        target.tvNewAttentNum = null;
        target.rlAttent = null;
        target.tvFanNum = null;
        target.ll3 = null;
        target.tvNewFanNum = null;
        target.rlFan = null;
        target.tvVisitNum = null;
        target.ll4 = null;
        target.tvNewVisitNum = null;
        target.rlVisit = null;
        target.ivTaskList = null;
        target.ivTaskListGo = null;
        target.rlTaskList = null;
        target.ivZuanshi = null;
        target.tvZuanshiNum = null;
        target.ivZuanshiGo = null;
        target.rlZuanshi = null;
        target.ivJifen = null;
        target.tvJifenNum = null;
        target.ivJifenGo = null;
        target.rlJifen = null;
        target.ivLvList = null;
        target.ivLvListGo = null;
        target.rlLvList = null;
        target.ivShopList = null;
        target.ivShopListGo = null;
        target.rlShopList = null;
        target.ivXunzhang = null;
        target.ivXunzhangGo = null;
        target.rlXunzhang = null;
        target.ivCallme = null;
        target.ivCallmeGo = null;
        target.rlCallme = null;
        target.ivXieyi = null;
        target.ivXieyiGo = null;
        target.rlSetting = null;
        target.srlRefreshLayout = null;
        target.rlInvite = null;
        target.ivStatistics = null;
        target.ivStatisticsGo = null;
        target.rlStatistics = null;
        target.ivPack = null;
        target.ivPackGo = null;
        target.rlPack = null;
        target.ivInvite = null;
        target.ivInviteGo = null;
        target.tvStatistical = null;
        target.tvTask = null;
        target.tvPack = null;
        target.tvStore = null;
        target.tvDiamond = null;
        target.tvIntegral = null;
        target.rlDiamond = null;
        target.rlIntegral = null;
        target.rvCp = null;
        target.ivCpMore = null;
        target.flCp = null;
        target.ivIntegral = null;
        target.tvIntegralTitle = null;
        target.llMoney = null;
        target.llStore = null;
        target.ivGold = null;
        target.tvGoldTitle = null;
        target.tvGold = null;
        target.rlGold = null;
        target.ivLight = null;
        target.flTaskHang = null;
    }
}
