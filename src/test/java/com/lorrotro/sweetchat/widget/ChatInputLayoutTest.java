package com.lorrotro.sweetchat.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.lorrotro.sweetchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chat's input bar: text is sent, an emoji goes into the text, the "more" panel hands on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ChatInputLayoutTest {

    @Test
    public void sendsTextInsertsEmojiAndOpensMorePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatInputLayout input = new ChatInputLayout(activity);
        activity.setContentView(input);
        List<String> calls = new ArrayList<>();
        input.setLayoutListener((ChatInputLayout.OnInputLayoutListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ChatInputLayout.OnInputLayoutListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        EditText et = input.findViewById(R.id.et_input);

        et.setText("hi");
        input.findViewById(R.id.tv_input_send).performClick();
        assertEquals("sendBtnClick[hi]", calls.get(0));

        input.findViewById(R.id.tv_input_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = input.findViewById(com.velvaza.emojilibrary.R.id.scrPlugin);
        ((GridView) pager.getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("[smile]", et.getText().toString());

        input.findViewById(R.id.tv_input_more).performClick();
        input.findViewById(R.id.tv_input_photo).performClick();
        assertEquals(View.GONE, input.findViewById(R.id.express_input).getVisibility());
        assertEquals("photoBtnClick", calls.get(calls.size() - 1));
    }
}
