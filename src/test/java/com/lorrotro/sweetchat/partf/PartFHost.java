package com.lorrotro.sweetchat.partf;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.user.UserModel;

import org.robolectric.Robolectric;

import standin.server.State;

/** Test host: an activity of the app's kind holding one page, as the home tabs' pagers do, signed in as the server's first user. */
public class PartFHost extends BaseActivity {
    public void initParam() {}
    public void initView() {
        FrameLayout f = new FrameLayout(this);
        f.setId(R.id.rl_all);
        setContentView(f);
    }
    public void initAdapter() {}
    public void initListener() {}
    public void initNetCallback() {}
    public void initValue() {}

    static PartFHost with(Fragment page) {
        PartFHost host = Robolectric.buildActivity(PartFHost.class).setup().get();
        host.setUser(JSON.parseObject(State.get().usersList().get(0).toJSONString(), UserModel.class));
        host.getSupportFragmentManager().beginTransaction().add(R.id.rl_all, page).commitNow();
        return host;
    }
}
