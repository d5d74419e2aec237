/*
 * Checks the emoji library's panel in a bare Activity under a plain Application. The first test
 * puts an EditText and an EmojiExpressLayout in one layout, wires a selection listener the way an
 * app screen does, and taps cells on the panel's first grid page. The second test turns emoji text
 * into image spans under an Arabic locale.
 */
package com.velvaza.emoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velvaza.emojilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiPanelTest {

    @Test
    public void tappingAnEmojiInsertsItIntoTheTextFieldAndTheLastCellDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        final EditText input = new EditText(activity);
        EmojiExpressLayout panel = new EmojiExpressLayout(activity);
        root.addView(input);
        root.addView(panel);
        activity.setContentView(root);
        // The same listener the comment screens set (HCommentListActivity).
        panel.setOnExpressSelListener(new EmojiExpressLayout.OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean emojiBean) {
                // Inserts the name at the cursor, rebuilds the spans from the whole text, then
                // puts the cursor after the name. With "hi " and the cursor at 3, the 7 characters
                // of [smile] leave the cursor at 10.
                int select = input.getSelectionStart();
                StringBuilder sb = new StringBuilder(input.getText().toString());
                sb.insert(select, emojiBean.getEmojiName());
                input.setText(EmojiUtils.text2Emoji(activity, sb.toString(), input.getTextSize()));
                input.setSelection(select + emojiBean.getEmojiName().length());
            }

            @Override
            public void onEmojiDelete() {
                // The delete cell is answered with a DEL key press at the cursor, not by editing
                // the text directly.
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
        input.setText("hi ");
        input.setSelection(3);
        // Runs the main looper's queued tasks before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = panel.findViewById(R.id.scrPlugin);
        GridView firstPage = (GridView) pager.getChildAt(0);
        // The first page has 27 cells: cells 0 to 25 are emojis and cell 26, the last, is the
        // delete cell.
        assertEquals(27, firstPage.getAdapter().getCount());
        firstPage.performItemClick(null, 0, 0);

        assertEquals("hi [smile]", input.getText().toString());
        ImageSpan[] spans = input.getText().getSpans(0, input.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span starts at 3, right after "hi ", where the name was inserted.
        assertEquals(3, input.getText().getSpanStart(spans[0]));

        firstPage.performItemClick(null, 26, 26);
        // The delete key takes the whole emoji image away.
        assertEquals("hi ", input.getText().toString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void emojiImagesAreFoundOnADeviceWithArabicDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under the ar qualifier, [smile] must still become one image span; 20 is the text size
        // passed in.
        SpannableString text = EmojiUtils.text2Emoji(activity, "hi [smile]", 20);
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }
}
