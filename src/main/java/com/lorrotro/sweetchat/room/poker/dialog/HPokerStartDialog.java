/*
 * Lets the user select at least two mic seats from a five-column grid, set a count from 2 to 4,
 * and optionally choose one person among the seated users, then passes these to a callback. The
 * setters must run before the dialog is shown, because onStart resets the count and the choice,
 * refills the grid from the models and rebuilds the list of choosable people from them. The
 * confirm button checks the selection, joins the selected users' ids with "###", calls the
 * callback and dismisses. While it is shown, the dialog listens on the event bus and closes itself
 * when a poker start or end event arrives.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerStartCallBack;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.PokerStartsEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.room.poker.adapter.PokerStartAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HPokerStartDialog extends Dialog {

    /**
     * Filled by the generated view binder in onCreate and null until then.
     */
    RecyclerView rvList;
    ImageView ivPokerStartNumLeft;
    TextView tvPokerStartNum;
    ImageView ivPokerStartNumRight;
    ImageView ivPokerStartPeopleLeft;
    TextView tvPokerStartPeople;
    ImageView ivPokerStartPeopleRight;
    TextView tvDetermine;

    private PokerStartAdapter mAdapter;
    /**
     * Seat models shown in the grid. The code uses a selected grid position and a mic number minus
     * one as the same index into this list.
     */
    private List<MicPlaceModel> models;
    private BaseActivity mActivity;
    private PokerStartCallBack callBack;
    /**
     * Eleven labels indexed by a peopleInt value. Value 0 shows the nobody label, and value v
     * shows label v.
     */
    private String[] peopleStr;

    /**
     * Count passed to the callback. The arrow buttons keep it between 2 and 4, and it is reset to
     * 2 on each show.
     */
    private int num = 2;
    /**
     * Index into peopleInt, not a mic number. Index 0 selects the nobody entry.
     */
    private int people = 0;
    /**
     * Handed to the adapter on each show and otherwise kept as given.
     */
    private int initiate = -1;
    // Selectable entries: 0 means nobody, otherwise the mic number + 1
    private List<Integer> peopleInt;

    /**
     * The label strings are read once here, from the activity's resources.
     */
    public HPokerStartDialog(BaseActivity mActivity) {
        super(mActivity, R.style.dialog_style);
        this.mActivity = mActivity;

        peopleStr = new String[]{
                mActivity.getString(R.string.poker_people_no),
                mActivity.getString(R.string.poker_start_one),
                mActivity.getString(R.string.poker_start_two),
                mActivity.getString(R.string.poker_start_three),
                mActivity.getString(R.string.poker_start_four),
                mActivity.getString(R.string.poker_start_five),
                mActivity.getString(R.string.poker_start_six),
                mActivity.getString(R.string.poker_start_seven),
                mActivity.getString(R.string.poker_start_eight),
                mActivity.getString(R.string.poker_start_nine),
                mActivity.getString(R.string.poker_start_ten)
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // The title feature must be requested before any content is set, which is why
            // setContentView comes last in this method.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Fully transparent background, so only the inflated layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(0x0000000));
        }
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_poker_start, null);

        // Fills the view fields through the generated binder before any of them is used below.
        ButterKnife.bind(this, rootView);

        EventUtil.register(this);

        // Five seats per row.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rvList.setHasFixedSize(true);
        mAdapter = new PokerStartAdapter(mActivity);
        mAdapter.setClick(true);
        mAdapter.bindToRecyclerView(rvList);

        // Steps the count down and wraps. From 2, number is 1, which is below 2, so the count
        // becomes 4.
        ivPokerStartNumLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int number = num - 1;
                    if (number < 2) {
                        num = 4;
                    } else {
                        num = number;
                    }
                    tvPokerStartNum.setText(num + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Steps the count up and wraps. From 4, number is 5, which is above 4, so the count
        // returns to 2.
        ivPokerStartNumRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int number = num + 1;
                    if (number > 4) {
                        num = 2;
                    } else {
                        num = number;
                    }
                    tvPokerStartNum.setText(num + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Steps backward through peopleInt and wraps to its last entry. With three entries, index
        // 0 becomes 2.
        ivPokerStartPeopleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int number = people - 1;
                    if (number < 0) {
                        people = peopleInt.size() - 1;
                    } else {
                        people = number;
                    }
                    // The label is looked up by the stored value, not by the index.
                    tvPokerStartPeople.setText(peopleStr[peopleInt.get(people)]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Steps forward and wraps back to index 0 after the last entry.
        ivPokerStartPeopleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int number = people + 1;
                    if (number >= peopleInt.size()) {
                        people = 0;
                    } else {
                        people = number;
                    }
                    tvPokerStartPeople.setText(peopleStr[peopleInt.get(people)]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Positions selected in the grid, kept by the adapter. A null set ends the
                    // click silently.
                    Set<Integer> set = mAdapter.getBitList();
                    if (set == null) {
                        return;
                    }
                    int size = set.size();
                    // At least two seats must be selected.
                    if (size < 2) {
                        mActivity.showToast(mActivity.getString(R.string.poker_start_fail_one));
                    } else {
                        // When nobody is chosen, an empty string is passed as the chosen person's
                        // id.
                        if (peopleInt.get(people) == 0) {
                            // Without a callback nothing happens, and the dialog stays open.
                            if (callBack != null) {
                                StringBuilder builder = new StringBuilder();
                                for (Integer num : set) {
                                    builder.append(models.get(num).getMic_wowo_id()).append("###");
                                }
                                String ids = builder.toString();
                                int length = ids.length();
                                // Removes the trailing separator. Selected ids a and b build
                                // "a###b###", length 8, which is trimmed to "a###b".
                                if (length > 3 && ids.endsWith("###")) {
                                    ids = ids.substring(0, length - 3);
                                }
                                callBack.start(num, "", ids);
                                dismiss();
                            }
                        } else {
                            // The chosen value minus one is the mic number, and the chosen person
                            // must be among the selected seats.
                            if (set.contains(peopleInt.get(people) - 1)) {
                                // When only two seats are selected and one of them is the chosen
                                // person, this toast is shown instead of starting the game.
                                if (set.size() == 2) {
                                    mActivity.showToast(mActivity.getString(R.string.poker_start_fail_two));
                                } else {
                                    if (callBack != null) {
                                        // The chosen person's model is fetched using the mic
                                        // number as a list index.
                                        MicPlaceModel micPlaceModel = models.get(peopleInt.get(people) - 1);
                                        StringBuilder builder = new StringBuilder();
                                        for (Integer num : set) {
                                            builder.append(models.get(num).getMic_wowo_id()).append("###");
                                        }
                                        String ids = builder.toString();
                                        int length = ids.length();
                                        if (length > 3 && ids.endsWith("###")) {
                                            ids = ids.substring(0, length - 3);
                                        }
                                        callBack.start(num, micPlaceModel.getMic_wowo_id(), ids);
                                        dismiss();
                                    }
                                }
                            } else {
                                // Reached when the chosen person is not among the selected seats.
                                mActivity.showToast(mActivity.getString(R.string.poker_start_fail_three));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setContentView(rootView);
    }

    /**
     * Runs on every show, so the state below is reset each time instead of being kept from the
     * last use.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStop unregisters, so registering here lets the dialog receive events again when it is
        // shown later.
        EventUtil.register(this);
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    // Full width, with the height fitted to the content, centered on screen.
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                }
            }
            num = 2;
            people = 0;

            tvPokerStartNum.setText(num + "");
            tvPokerStartPeople.setText(peopleStr[0]);

            mAdapter.setInitiate(initiate);
            // Rebuilt on each show so that the person choices match the current models. Entry 0 is
            // always the nobody choice.
            peopleInt = new ArrayList<>();
            peopleInt.add(0);
            if (models != null) {
                // Clears the previous grid selection before loading the new data.
                mAdapter.clearBitList();
                mAdapter.setNewData(models);
                // A seat becomes choosable only if its model is present, is not marked as leaving,
                // and has both an icon and an id.
                for (MicPlaceModel model : models) {
                    if (model != null
                            && !model.isIs_leave()
                            && !StringUtil.isBlank(model.getMic_icon())
                            && !StringUtil.isBlank(model.getMic_wowo_id())) {
                        // For example, a user on mic 3 adds 4. That value shows label 4, and on
                        // confirm it maps back to position 3.
                        peopleInt.add(model.getMic_num() + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        EventUtil.unregister(this);
    }

    /**
     * Closes the dialog when a poker start event arrives, but only if it is showing and the
     * activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pokerStartEvent(PokerStartsEvent event) {
        try {
            if (!mActivity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same closing rule to an end-of-game event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerGameEvent(EndPokerGameEvent event) {
        try {
            if (!mActivity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read in onStart, so it takes effect only when set before the dialog is shown.
     */
    public void setInitiate(int initiate) {
        this.initiate = initiate;
    }

    /**
     * Read in onStart and by the confirm button. Set it before showing, or the grid and person
     * choices stay empty.
     */
    public void setModels(List<MicPlaceModel> models) {
        this.models = models;
    }

    /**
     * When this is null, confirming with a valid selection does nothing.
     */
    public void setCallBack(PokerStartCallBack callBack) {
        this.callBack = callBack;
    }
}
