/*
 * Shows the user's owned driver items in a two-column grid and lets one tap put an item into use
 * or take it out of use. initView hides the bottom bar and requests the list. The list response
 * marks as checked the item whose id matches the first part of the stored user's car_ids. A tap on
 * an item child toggles its check, keeps chooseData on the checked item and posts car_ids. The
 * returned user then replaces the stored one. All responses go through mCallback, where the
 * request code chooses the parse type and the success handling.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGiveGiftActivity;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyDriverAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.opensource.svgaplayer.SVGAParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HShopMyDriverFragment extends BaseFragment {

	/**
	 * Request codes passed to startHttp and switched on in both callback methods.
	 */
	private final static int URL_GET_DATA_LIST = 10001;
	private final static int URL_BUY_REQUEST = 10002;
	private final static int URL_ZENGSONG_REQUEST = 10003;
	private final static int URL_USE_DRESS = 1000002;
	RecyclerView rvList;
	LinearLayout llNoData;
	TextView tvZuanshiNum;
	LinearLayout llZuanshi;
	TextView tvBuy;
	LinearLayout llBottom;
	TextView tvNodata;
	ShopMyDriverAdapter mAdapter;
	/**
	 * Replaced by each successful list response and shared by the adapter, the click handler and
	 * the check marking.
	 */
	List<ShopHeadModel> list;
	SVGAParser parser;
	/**
	 * The item currently checked, or null after a tap that cleared the check; UseDress and
	 * enterChooseGift read it.
	 */
	ShopHeadModel chooseData;

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
		ButterKnife.bind(this, mRootView);
		try {
			// Failures here are caught and printed, so setup still goes on to the list request.
			llBottom.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply arrives later through mCallback under URL_GET_DATA_LIST.
		GetDataList();
		try {
			parser = new SVGAParser(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventUtil.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		RefreshUI();
	}

	public void RefreshUI() {
		mUser = getUser();
		// The concatenation turns the count into a String; a bare int passed to setText would be
		// read as a string resource id.
		tvZuanshiNum.setText(mUser.getDiamond_num() + "");
	}

	private void enterChooseGift() {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("chooseData", chooseData);
		mBundle.putString("type", "座驾");
		launchActivity(HFriendToGiveGiftActivity.class, mBundle);
	}

	@Override
	public void initValue() {

	}

	@Override
	public void initAdapter() {
		// list may still be null here; the list response fills the adapter later through
		// setNewData.
		mAdapter = new ShopMyDriverAdapter(mContext, list);
		GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
		rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
		rvList.setLayoutManager(layoutManager);
		rvList.setAdapter(mAdapter);
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Reads the old state, clears every item, then sets the tapped one to the inverse.
				// With A checked, tapping B checks only B; tapping A again leaves nothing checked.
				boolean original = list.get(position).isIschecked();
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setIschecked(false);
				}
				list.get(position).setIschecked(!original);
				mAdapter.setNewData(list);
				if (list.get(position).isIschecked()) {
					chooseData = list.get(position);
				} else {
					chooseData = null;
				}
				// Every tap sends a request, a deselect included, which then sends an empty
				// car_ids.
				UseDress();
			}
		});
	}

	@Override
	public void initNetCallback() {
		mCallback = new NetAndParseCallback() {

			@Override
			public Object onParseCallback(int requestCode, String result) throws IOException {
				// Unknown codes return null, which the success handler ignores because no case
				// matches.
				Object obj = null;
				switch (requestCode) {
					case URL_GET_DATA_LIST:
						obj = JSON.parseObject(result, new TypeReference<ApiListResponse<ShopHeadModel>>() {
						});
						break;
					case URL_USE_DRESS:
						obj = JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
						});
						break;
					case URL_BUY_REQUEST:
					// Both codes share one parse type.
					case URL_ZENGSONG_REQUEST:
						obj = JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
						});
						break;
				}
				return obj;
			}

			@Override
			public void onSuccessCallback(int requestCode, Object result) {
				closeLoadingDialog();
				switch (requestCode) {

					case URL_GET_DATA_LIST:
						ApiListResponse<ShopHeadModel> response = (ApiListResponse<ShopHeadModel>) result;
						if (response != null && response.isSuccessed()) {
							list = response.getResult();
							// car_ids is stored as id###gif_id, so split[0] is the item id. For
							// "12###5", the item with id "12" is checked.
							if (list != null && !StringUtils.isEmpty(mContext.getSafeUser().getCar_ids())) {
								String[] split = mContext.getSafeUser().getCar_ids().split("###");
								for (int i = 0; i < list.size(); i++) {
									if (list.get(i).getId().equals(split[0])) {
										list.get(i).setIschecked(true);
									}
								}
							}
							mAdapter.setNewData(list);
							try {
								if (list != null && list.size() > 0) {
									// Shows the empty-state panel with its text only when the list
									// is null or empty.
									llNoData.setVisibility(View.GONE);
								} else {
									tvNodata.setText(R.string.driver_nodata);
									llNoData.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// A null response shows nothing; a failed one shows the server
							// message.
							if (response != null) {
								showToast(response.getMsg());
							}
						}
						break;
					case URL_USE_DRESS:
						closeLoadingDialog();
						ApiObjResponse<UserModel> responses = (ApiObjResponse<UserModel>) result;
						if (responses != null && responses.isSuccessed()) {
							UserModel data = responses.getResult();
							// The result only replaces the stored user when it carries a non-empty
							// wowo_id.
							if (data != null && !StringUtils.isEmpty(data.getWowo_id())) {
								mUser = mContext.getSafeUser();
								try {
									// These three fields are copied from the stored user onto the
									// returned one before it replaces the stored user.
									data.setIs_online(mContext.getSafeUser().getIs_online());
									data.setIdentity(mContext.getSafeUser().getIdentity());
									data.setMic_identity(mContext.getSafeUser().getMic_identity());
								} catch (Exception e) {
									e.printStackTrace();
								}
								mUser = data;
								mContext.setUser(mUser);
								// An empty car_ids, as sent after a deselect, picks the first
								// message; otherwise the second is shown.
								if (StringUtils.isEmpty(mContext.getSafeUser().getCar_ids())) {
									showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
								} else {
									showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
								}
							}
						} else {
							if (responses != null) {
								showToast(responses.getMsg());
							}
						}
						break;

				}
			}

			@Override
			public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
				closeLoadingDialog();
				// The request code is appended to the failure text so the toast shows which call
				// failed.
				showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);

			}
		};
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the view returned by the base class, so the fields point at the view actually
		// shown.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets every bound field back to null through the generated binder.
		ButterKnife.unbind(this);
	}


	private void GetDataList() {
		HashMap params = getBaseParams();
		// Uses mUser as set before initView runs; the list is fetched for that user's wowo_id.
		params.put("wowo_id", mUser.getWowo_id());
		startHttp("POST", InterfaceAddress.URL_GET_MY_DRIVER, params, URL_GET_DATA_LIST);

	}

	private void UseDress() {
		showLoadingDialog(false);
		HashMap params = getBaseParams();
		params.put("user_id", mUser.getUser_id());
		if (chooseData != null) {
			// Sends id###gif_id, the same form the list handler splits. Id "12" with gif_id "5"
			// gives "12###5".
			params.put("car_ids", chooseData.getId() + "###" + chooseData.getGif_id());
			LogUtil.e("head", "chooseData==" + chooseData.getId() + "###" + chooseData.getGif_id());
		} else {
			// An empty value takes the current item out of use.
			params.put("car_ids", "");
		}
		startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);
	}

}
