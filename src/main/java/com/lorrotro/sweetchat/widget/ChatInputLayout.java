/*
 * Builds the chat input bar from msg_layout_chat_input and passes each button press to the
 * OnInputLayoutListener set through setLayoutListener. The voice button swaps the text field for a
 * hold-to-talk label. Pressing that label starts an AAC recording on one lazily created
 * AudioRecorder, and letting go completes it. The recorder's callbacks then report the file path
 * or a failure to the listener. The emoji panel and the "more" panel are toggled so that opening
 * one hides the other and the keyboard. Emoji picks are spliced into the text at the cursor and
 * redrawn as images by EmojiUtils.text2Emoji.
 */
package com.lorrotro.sweetchat.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.msg_util.SystemUtils;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.velvaza.emoji.EmojiBean;
import com.velvaza.emoji.EmojiUtils;
import com.velvaza.emoji.ExpressLayout;
import com.velvaza.emoji.StickerBean;

import java.io.File;

/**
 * The chat screen's input bar (HChatActivity): text or hold-to-talk, the emoji and sticker panel,
 * the gift button and the "more" panel (photos, camera, open a room, background). What the person
 * does is handed to the OnInputLayoutListener.
 */
public class ChatInputLayout extends LinearLayout implements View.OnClickListener, IAudioRecordCallback {

    /**
     * Passed to AudioRecorder as its longest recording; when it is reached, onRecordReachedMaxTime
     * puts the label back to "hold to talk".
     */
    private static final int AUDIO_MAX_TIME = 60;

    /**
     * Set only by bindInputLayout; until then isSoftInputShow reports false.
     */
    private Activity mActivity;
    private OnInputLayoutListener mListener;
    private EditText mEtInput;
    private TextView mTvVoice;
    private TextView mTvHold;
    private TextView mTvGift;
    private ExpressLayout mExpressLayout;
    private View mMoreLayout;
    /**
     * Created on the first press of the hold label and reused afterwards; onDetachedFromWindow
     * releases it and sets it back to null, so the next press builds a new one.
     */
    private AudioRecorder mAudioRecorder;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.msg_layout_chat_input, this);
        mEtInput = findViewById(R.id.et_input);
        mTvVoice = findViewById(R.id.tv_input_voice);
        mTvHold = findViewById(R.id.tv_input_hold);
        mTvGift = findViewById(R.id.tv_input_gift);
        mExpressLayout = findViewById(R.id.express_input);
        mMoreLayout = findViewById(R.id.ll_input_more);
        // Every id here must exist in the inflated layout, or findViewById returns null and the
        // call below throws. The text field is in the list so that a tap on it closes the panels.
        int[] ids = {R.id.tv_input_voice, R.id.et_input, R.id.tv_input_emoji, R.id.tv_input_gift, R.id.tv_input_more,
                R.id.tv_input_send, R.id.tv_input_photo, R.id.tv_input_camera, R.id.tv_input_room, R.id.tv_input_bg};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        mTvHold.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press starts recording at once; the label then reads "release to send" until
                // the finger lifts or the gesture is cancelled.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mTvHold.setText(R.string.chat_input_hold_to_talk);
                    if (mAudioRecorder != null) {
                        // Passes true only for ACTION_CANCEL, so a gesture taken away from the
                        // label drops the recording, while a normal lift finishes it. The null
                        // check covers an up or cancel that arrives after detach has released the
                        // recorder.
                        mAudioRecorder.completeRecord(event.getAction() == MotionEvent.ACTION_CANCEL);
                    }
                }
                // Claiming every event claims the whole gesture, so the matching UP or CANCEL is
                // delivered here after the DOWN.
                return true;
            }
        });
        mExpressLayout.setOnExpressSelListener(new ExpressLayout.OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean emojiBean) {
                // getSelectionStart is -1 when the field has no cursor, so the emoji then goes at
                // position 0. Example: "hi" with the cursor at 2 and "[smile]" becomes
                // "hi[smile]", and the cursor moves to 2 + 7 = 9.
                int select = Math.max(mEtInput.getSelectionStart(), 0);
                StringBuilder sb = new StringBuilder(mEtInput.getText().toString());
                sb.insert(select, emojiBean.getEmojiName());
                // The whole text is rebuilt from its plain string. Emojis already in the field
                // come back from their "[name]" text, because each image span sits over that text
                // and keeps the string length unchanged.
                SpannableString text = EmojiUtils.text2Emoji(getContext(), sb.toString(), mEtInput.getTextSize());
                mEtInput.setText(text);
                mEtInput.setSelection(select + emojiBean.getEmojiName().length());
            }

            @Override
            public void onEmojiDelete() {
                // The delete cell is sent as a backspace key press, so the field deletes before
                // the cursor just as the keyboard's delete key does.
                mEtInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
        mExpressLayout.setOnChartletSelListener(new ExpressLayout.OnExpressChartletListener() {
            @Override
            public void onChartletSelect(StickerBean chartlet) {
                if (mListener != null) {
                    // A sticker pick is dropped if no listener has been set yet.
                    mListener.createSticker(chartlet);
                }
            }
        });
    }

    public void setLayoutListener(OnInputLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Only the activity is kept; isSoftInputShow needs it to measure the keyboard.
     */
    public void bindInputLayout(Activity activity, MsgRecyclerView recyclerView) {
        mActivity = activity;
    }

    public boolean isSoftInputShow() {
        // The keyboard counts as shown whenever SystemUtils reports a non-zero keyboard height for
        // the activity.
        return mActivity != null && SystemUtils.getKeyBoardHeight(mActivity) != 0;
    }

    public void exitSoftInput() {
        SoftKeyBoardListener.HideSoftKeyboard(mEtInput);
    }

    /**
     * @param show the server's switch: "1" shows the gift button
     */
    public void showGift(String show) {
        // "1".equals is null-safe, so null or any other value hides the button.
        mTvGift.setVisibility("1".equals(show) ? VISIBLE : GONE);
    }

    /**
     * Closes the emoji and "more" panels and the keyboard (a touch on the message list).
     */
    public void hideOverView() {
        mExpressLayout.setVisibility(GONE);
        mMoreLayout.setVisibility(GONE);
        exitSoftInput();
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, every click here is ignored, including panel toggles and send.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_input_voice) {
            // Voice mode is entered when the hold label is hidden and left when it is showing.
            // hideOverView runs first, so neither panel nor the keyboard stays open over the hold
            // label.
            boolean voice = mTvHold.getVisibility() != VISIBLE;
            hideOverView();
            mTvHold.setVisibility(voice ? VISIBLE : GONE);
            mEtInput.setVisibility(voice ? GONE : VISIBLE);
            mTvVoice.setText(voice ? R.string.chat_input_keyboard : R.string.chat_input_voice);
            mListener.voiceClick();
        } else if (id == R.id.et_input) {
            // A tap on the field closes both panels so they do not sit beside the keyboard.
            mExpressLayout.setVisibility(GONE);
            mMoreLayout.setVisibility(GONE);
            mListener.etClick();
        } else if (id == R.id.tv_input_emoji) {
            togglePanel(mExpressLayout, mMoreLayout);
            mListener.emojiClick();
        } else if (id == R.id.tv_input_more) {
            togglePanel(mMoreLayout, mExpressLayout);
        } else if (id == R.id.tv_input_gift) {
            mListener.sendGift();
        } else if (id == R.id.tv_input_send) {
            String msg = mEtInput.getText().toString();
            // Text that is only whitespace is neither sent nor cleared. Other text is sent
            // untrimmed, so "  hi " goes out as typed.
            if (!TextUtils.isEmpty(msg.trim())) {
                mListener.sendBtnClick(msg);
                // The field is cleared only after the listener has taken the message.
                mEtInput.setText("");
            }
        } else if (id == R.id.tv_input_photo) {
            mListener.photoBtnClick();
        } else if (id == R.id.tv_input_camera) {
            mListener.cameraBtnClick();
        } else if (id == R.id.tv_input_room) {
            mListener.createRoomClick();
        } else if (id == R.id.tv_input_bg) {
            mListener.changeBgClick();
        }
    }

    private void togglePanel(View panel, View other) {
        // The new state is read before anything is hidden. Example: with the emoji panel open, a
        // tap on "more" hides the emoji panel and opens "more"; a second tap on "more" closes it.
        boolean show = panel.getVisibility() != VISIBLE;
        exitSoftInput();
        other.setVisibility(GONE);
        panel.setVisibility(show ? VISIBLE : GONE);
        // clickEmojiOrMoreBtn fires on every toggle, and exLayoutShow fires only when a panel
        // opens.
        mListener.clickEmojiOrMoreBtn();
        if (show) {
            mListener.exLayoutShow();
        }
    }

    private void startRecord() {
        if (mAudioRecorder == null) {
            // Built on the first press only; later presses reuse the same recorder with this class
            // as its callback.
            mAudioRecorder = new AudioRecorder(getContext(), RecordType.AAC, AUDIO_MAX_TIME, this);
        }
        mTvHold.setText(R.string.chat_input_release_to_send);
        mAudioRecorder.startRecord();
        if (mListener != null) {
            // voiceStart is skipped without a listener, but the recording still starts.
            mListener.voiceStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAudioRecorder != null) {
            // Passing true drops any recording still running when the view leaves the window,
            // before the recorder is destroyed.
            mAudioRecorder.completeRecord(true);
            mAudioRecorder.destroyAudioRecorder();
            mAudioRecorder = null;
        }
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        if (mListener != null) {
            // The listener gets the file's absolute path and the length the recorder reports.
            mListener.audioRecordFinish(audioFile.getAbsolutePath(), audioLength);
        }
    }

    @Override
    public void onRecordFail() {
        if (mListener != null) {
            // The failure text comes from resources, so the listener receives a message it can
            // show directly.
            mListener.audioRecordError(getContext().getString(R.string.chat_input_record_failed));
        }
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // Only the label is reset here; the recording's result still comes through the success or
        // fail callback.
        mTvHold.setText(R.string.chat_input_hold_to_talk);
    }

    /**
     * Every user action in the bar reaches the host screen through these callbacks.
     */
    public interface OnInputLayoutListener {
        void sendBtnClick(String msg);

        void photoBtnClick();

        void clickEmojiOrMoreBtn();

        void createRoomClick();

        void changeBgClick();

        void createSticker(StickerBean mSticketBean);

        void cameraBtnClick();

        void audioRecordFinish(String audioPath, long recordTime);

        void audioRecordError(String errorMsg);

        void exLayoutShow();

        void sendGift();

        void etClick();

        void voiceClick();

        void voiceStart();

        void emojiClick();
    }
}
