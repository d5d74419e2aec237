/*
 * Collects four, six or eight text entries for a rotate round and turns them into numbered
 * RotateInfoModel lists. setNum and setMsg_data must be called before the dialog is first shown,
 * because onCreate reads them once to choose the visible rows, frame and prefilled text; the
 * callback is read only when a button is clicked. The see button opens a matching preview dialog,
 * while the confirm button passes the list to the callback once and leaves the dialog open.
 * Event-bus messages then either mark rejected entries with field errors or close the dialog, and
 * the isClick flag blocks repeat submits until one of those paths resets it.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.RotateInfoCallBack;
import com.lorrotro.sweetchat.event.RotateEndEvent;
import com.lorrotro.sweetchat.event.RotateInviteEvent;
import com.lorrotro.sweetchat.model.LanguageModel;
import com.lorrotro.sweetchat.model.RotateInfoModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HRotateInfoDialog extends Dialog {

    /**
     * Input fields one to eight match entries 1 to 8; rows five to eight are shown or hidden in
     * onCreate according to num.
     */
    EditText etInfoOne;
    EditText etInfoTwo;
    EditText etInfoThree;
    EditText etInfoFour;
    EditText etInfoFive;
    EditText etInfoSix;
    EditText etInfoSeven;
    EditText etInfoEight;
    LinearLayout llInfoOne;
    LinearLayout llInfoTwo;
    LinearLayout llInfoThree;
    LinearLayout llInfoFour;
    LinearLayout llInfoFive;
    LinearLayout llInfoSix;
    LinearLayout llInfoSeven;
    LinearLayout llInfoEight;
    LinearLayout llAll;
    TextView tvSee;
    TextView tvDetermine;
    TextView tvCancel;
    private BaseActivity mActivity;
    /**
     * Entry count; only 6 and 8 are kept as given, and any other value becomes 4 in onCreate.
     */
    private int num = 4;

    private RotateInfoCallBack callBack;

    /**
     * Optional prefill texts, applied only when the list size equals num exactly.
     */
    private List<LanguageModel> msg_data;

    public HRotateInfoDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        this.mActivity = context;
    }

    /**
     * True after a successful submit; blocks further confirm clicks until see, cancel or an invite
     * event sets it back to false.
     */
    private boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Window features must be requested before content is set, and setContentView runs
            // last here; the transparent background lets the layout's frame drawable form the
            // dialog's visible edge.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Inflated with the activity as context; the view is attached to the dialog only by
        // setContentView at the end of onCreate.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rotate_info, null);
        ButterKnife.bind(this, view);
        EventUtil.register(this);

        // Every creation starts with submitting allowed.
        isClick = false;
        if (this.num == 6) {
            // Six mode shows rows five and six, hides seven and eight, and switches to the
            // six-slot frame.
            llAll.setBackgroundResource(R.drawable.corona_frame_six);
            llInfoFive.setVisibility(View.VISIBLE);
            llInfoSix.setVisibility(View.VISIBLE);
            llInfoSeven.setVisibility(View.GONE);
            llInfoEight.setVisibility(View.GONE);

            // Prefill needs an exact size match; num 6 with an 8-item msg_data leaves every field
            // unfilled rather than taking the first six.
            if (msg_data != null && msg_data.size() == 6) {
                etInfoOne.setText(LanguageUtil.getLanguageString(msg_data.get(0)));
                etInfoTwo.setText(LanguageUtil.getLanguageString(msg_data.get(1)));
                etInfoThree.setText(LanguageUtil.getLanguageString(msg_data.get(2)));
                etInfoFour.setText(LanguageUtil.getLanguageString(msg_data.get(3)));
                etInfoFive.setText(LanguageUtil.getLanguageString(msg_data.get(4)));
                etInfoSix.setText(LanguageUtil.getLanguageString(msg_data.get(5)));
            }
        } else if (this.num == 8) {
            // Eight mode shows every row and uses the eight-slot frame.
            llAll.setBackgroundResource(R.drawable.corona_frame_eight);
            llInfoFive.setVisibility(View.VISIBLE);
            llInfoSix.setVisibility(View.VISIBLE);
            llInfoSeven.setVisibility(View.VISIBLE);
            llInfoEight.setVisibility(View.VISIBLE);

            if (msg_data != null && msg_data.size() == 8) {
                etInfoOne.setText(LanguageUtil.getLanguageString(msg_data.get(0)));
                etInfoTwo.setText(LanguageUtil.getLanguageString(msg_data.get(1)));
                etInfoThree.setText(LanguageUtil.getLanguageString(msg_data.get(2)));
                etInfoFour.setText(LanguageUtil.getLanguageString(msg_data.get(3)));
                etInfoFive.setText(LanguageUtil.getLanguageString(msg_data.get(4)));
                etInfoSix.setText(LanguageUtil.getLanguageString(msg_data.get(5)));
                etInfoSeven.setText(LanguageUtil.getLanguageString(msg_data.get(6)));
                etInfoEight.setText(LanguageUtil.getLanguageString(msg_data.get(7)));
            }
        } else {
            // Normalizing here makes the click handlers take the four-field path for values such
            // as 5 or 0.
            this.num = 4;
            llAll.setBackgroundResource(R.drawable.corona_frame_four);
            llInfoFive.setVisibility(View.GONE);
            llInfoSix.setVisibility(View.GONE);
            llInfoSeven.setVisibility(View.GONE);
            llInfoEight.setVisibility(View.GONE);
            if (msg_data != null && msg_data.size() == 4) {
                etInfoOne.setText(LanguageUtil.getLanguageString(msg_data.get(0)));
                etInfoTwo.setText(LanguageUtil.getLanguageString(msg_data.get(1)));
                etInfoThree.setText(LanguageUtil.getLanguageString(msg_data.get(2)));
                etInfoFour.setText(LanguageUtil.getLanguageString(msg_data.get(3)));
            }
        }

        // Preview: reads the current fields and opens the game dialog sized to num with type 1,
        // without calling the callback; it also re-enables confirm.
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = false;
                if (num == 6) {
                    String[] arrays = new String[6];
                    // Appending "" turns each Editable into a plain String snapshot for checking
                    // and for the model.
                    arrays[0] = etInfoOne.getText() + "";
                    arrays[1] = etInfoTwo.getText() + "";
                    arrays[2] = etInfoThree.getText() + "";
                    arrays[3] = etInfoFour.getText() + "";
                    arrays[4] = etInfoFive.getText() + "";
                    arrays[5] = etInfoSix.getText() + "";
                    // jsoup's isBlank treats whitespace-only text as empty, so one blank field
                    // stops the preview with a toast and opens nothing.
                    if (StringUtil.isBlank(arrays[0]) || StringUtil.isBlank(arrays[1])
                            || StringUtil.isBlank(arrays[2]) || StringUtil.isBlank(arrays[3])
                            || StringUtil.isBlank(arrays[4]) || StringUtil.isBlank(arrays[5])) {
                        mActivity.showToast(mActivity.getString(R.string.rotate_info_no));
                        return;
                    }

                    List<RotateInfoModel> list = new ArrayList<>();
                    // index_num is 1-based, so the text of the third field becomes index 3.
                    for (int i = 0; i < num; i++) {
                        RotateInfoModel infoModel = new RotateInfoModel();
                        infoModel.setIndex_num(i + 1);
                        infoModel.setMsg(arrays[i]);
                        list.add(infoModel);
                    }

                    HRotateGameSixDialog dialog = new HRotateGameSixDialog(mActivity);
                    dialog.setType(1);
                    dialog.setInfoModels(list);
                    dialog.show();
                } else if (num == 8) {
                    String[] arrays = new String[8];
                    arrays[0] = etInfoOne.getText() + "";
                    arrays[1] = etInfoTwo.getText() + "";
                    arrays[2] = etInfoThree.getText() + "";
                    arrays[3] = etInfoFour.getText() + "";
                    arrays[4] = etInfoFive.getText() + "";
                    arrays[5] = etInfoSix.getText() + "";
                    arrays[6] = etInfoSeven.getText() + "";
                    arrays[7] = etInfoEight.getText() + "";
                    if (StringUtil.isBlank(arrays[0]) || StringUtil.isBlank(arrays[1])
                            || StringUtil.isBlank(arrays[2]) || StringUtil.isBlank(arrays[3])
                            || StringUtil.isBlank(arrays[4]) || StringUtil.isBlank(arrays[5])
                            || StringUtil.isBlank(arrays[6]) || StringUtil.isBlank(arrays[7])) {
                        mActivity.showToast(mActivity.getString(R.string.rotate_info_no));
                        return;
                    }

                    List<RotateInfoModel> list = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        RotateInfoModel infoModel = new RotateInfoModel();
                        infoModel.setIndex_num(i + 1);
                        infoModel.setMsg(arrays[i]);
                        list.add(infoModel);
                    }

                    // Eight entries go to the eight-slot preview; six use the six-slot one and
                    // four use the base game dialog.
                    HRotateGameEightDialog dialog = new HRotateGameEightDialog(mActivity);
                    dialog.setType(1);
                    dialog.setInfoModels(list);
                    dialog.show();
                } else {
                    String[] arrays = new String[4];
                    arrays[0] = etInfoOne.getText() + "";
                    arrays[1] = etInfoTwo.getText() + "";
                    arrays[2] = etInfoThree.getText() + "";
                    arrays[3] = etInfoFour.getText() + "";
                    if (StringUtil.isBlank(arrays[0]) || StringUtil.isBlank(arrays[1])
                            || StringUtil.isBlank(arrays[2]) || StringUtil.isBlank(arrays[3])) {
                        mActivity.showToast(mActivity.getString(R.string.rotate_info_no));
                        return;
                    }

                    List<RotateInfoModel> list = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        RotateInfoModel infoModel = new RotateInfoModel();
                        infoModel.setIndex_num(i + 1);
                        infoModel.setMsg(arrays[i]);
                        list.add(infoModel);
                    }

                    HRotateGameDialog dialog = new HRotateGameDialog(mActivity);
                    dialog.setType(1);
                    dialog.setInfoModels(list);
                    dialog.show();
                }
            }
        });

        // Confirm: validates exactly as the preview does, then hands the list to the callback and
        // keeps the dialog open to wait for an event.
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, confirm does nothing; isClick stops a second submit while one
                // is still pending.
                if (callBack == null || isClick) {
                    return;
                }
                if (num == 6) {
                    String[] arrays = new String[6];
                    arrays[0] = etInfoOne.getText() + "";
                    arrays[1] = etInfoTwo.getText() + "";
                    arrays[2] = etInfoThree.getText() + "";
                    arrays[3] = etInfoFour.getText() + "";
                    arrays[4] = etInfoFive.getText() + "";
                    arrays[5] = etInfoSix.getText() + "";
                    if (StringUtil.isBlank(arrays[0]) || StringUtil.isBlank(arrays[1])
                            || StringUtil.isBlank(arrays[2]) || StringUtil.isBlank(arrays[3])
                            || StringUtil.isBlank(arrays[4]) || StringUtil.isBlank(arrays[5])) {
                        mActivity.showToast(mActivity.getString(R.string.rotate_info_no));
                        return;
                    }

                    List<RotateInfoModel> list = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        RotateInfoModel infoModel = new RotateInfoModel();
                        infoModel.setIndex_num(i + 1);
                        infoModel.setMsg(arrays[i]);
                        list.add(infoModel);
                    }
                    // Set only after validation passes, so a toast for a blank field leaves
                    // confirm usable.
                    isClick = true;
                    callBack.info(list);
                } else if (num == 8) {
                    String[] arrays = new String[8];
                    arrays[0] = etInfoOne.getText() + "";
                    arrays[1] = etInfoTwo.getText() + "";
                    arrays[2] = etInfoThree.getText() + "";
                    arrays[3] = etInfoFour.getText() + "";
                    arrays[4] = etInfoFive.getText() + "";
                    arrays[5] = etInfoSix.getText() + "";
                    arrays[6] = etInfoSeven.getText() + "";
                    arrays[7] = etInfoEight.getText() + "";
                    if (StringUtil.isBlank(arrays[0]) || StringUtil.isBlank(arrays[1])
                            || StringUtil.isBlank(arrays[2]) || StringUtil.isBlank(arrays[3])
                            || StringUtil.isBlank(arrays[4]) || StringUtil.isBlank(arrays[5])
                            || StringUtil.isBlank(arrays[6]) || StringUtil.isBlank(arrays[7])) {
                        mActivity.showToast(mActivity.getString(R.string.rotate_info_no));
                        return;
                    }

                    List<RotateInfoModel> list = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        RotateInfoModel infoModel = new RotateInfoModel();
                        infoModel.setIndex_num(i + 1);
                        infoModel.setMsg(arrays[i]);
                        list.add(infoModel);
                    }
                    isClick = true;
                    callBack.info(list);
                } else {
                    String[] arrays = new String[4];
                    arrays[0] = etInfoOne.getText() + "";
                    arrays[1] = etInfoTwo.getText() + "";
                    arrays[2] = etInfoThree.getText() + "";
                    arrays[3] = etInfoFour.getText() + "";
                    if (StringUtil.isBlank(arrays[0]) || StringUtil.isBlank(arrays[1])
                            || StringUtil.isBlank(arrays[2]) || StringUtil.isBlank(arrays[3])) {
                        mActivity.showToast(mActivity.getString(R.string.rotate_info_no));
                        return;
                    }

                    List<RotateInfoModel> list = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        RotateInfoModel infoModel = new RotateInfoModel();
                        infoModel.setIndex_num(i + 1);
                        infoModel.setMsg(arrays[i]);
                        list.add(infoModel);
                    }
                    isClick = true;
                    callBack.info(list);
                }
            }
        });

        // Cancel clears the flag before closing, so a dialog shown again can submit.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = false;
                dismiss();
            }
        });

        setContentView(view);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with the unregister in onStop, so events are received only while
        // the dialog is started.
        EventUtil.register(this);
        try {
            Window window = this.getWindow();
            if (window != null) {
                WindowManager.LayoutParams param = window.getAttributes();
                if (param != null) {
                    // Window size is applied on every start: full screen width, content height,
                    // centered.
                    param.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    param.width = WindowManager.LayoutParams.MATCH_PARENT;
                    param.gravity = Gravity.CENTER;
                    window.setAttributes(param);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Unregistered while stopped, so invite and end events are not delivered until onStart
        // runs again.
        EventUtil.unregister(this);
        super.onStop();
    }

    /**
     * Marks one field only when its model is checked; a null or unchecked model leaves the field
     * untouched, including any earlier error on it.
     */
    private void infoFail(EditText etInfo, RotateInfoModel infoModel) {
        if (infoModel != null && infoModel.isCheck()) {
            etInfo.setError(mActivity.getStrRes(R.string.rotate_info_fail));
        }
    }

    /**
     * Read in onCreate, so it must be set before the first show to affect the layout; later calls
     * change only which path the buttons take.
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    public void setCallBack(RotateInfoCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Read only in onCreate, together with num, to prefill the fields.
     */
    public void setMsg_data(List<LanguageModel> msg_data) {
        this.msg_data = msg_data;
    }

    /**
     * Reply to a submit: clears isClick so the user can correct and resend, then either marks
     * rejected fields or closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateInviteEvent(RotateInviteEvent event) {
        try {
            isClick = false;
            // A null event closes the dialog.
            if (event == null) {
                dismiss();
                return;
            }
            int turn_num = event.getTurn_num();
            List<RotateInfoModel> infoModels = event.getMsg_list();
            // A null list, a count of zero or less, or a count that differs from the list size
            // closes the dialog instead of marking fields.
            if (infoModels == null || turn_num <= 0 || turn_num != infoModels.size()) {
                dismiss();
                return;
            }
            // The number of fields checked grows with turn_num: 4 or 5 checks four, 6 or 7 checks
            // six, 8 or more checks eight, and 1 to 3 closes the dialog. With turn_num 6 and six
            // models, fields one to six are checked. Index access stays in range because the size
            // equals turn_num.
            if (turn_num > 3) {
                infoFail(etInfoOne, infoModels.get(0));
                infoFail(etInfoTwo, infoModels.get(1));
                infoFail(etInfoThree, infoModels.get(2));
                infoFail(etInfoFour, infoModels.get(3));
                if (turn_num > 5) {
                    infoFail(etInfoFive, infoModels.get(4));
                    infoFail(etInfoSix, infoModels.get(5));
                    if (turn_num > 7) {
                        infoFail(etInfoSeven, infoModels.get(6));
                        infoFail(etInfoEight, infoModels.get(7));
                    }
                }
            } else {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateEndEvent(RotateEndEvent event) {
        try {
            // Closes on round end only while the dialog is showing and the activity is not
            // finishing.
            if (!mActivity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
