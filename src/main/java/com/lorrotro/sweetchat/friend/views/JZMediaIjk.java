package com.lorrotro.sweetchat.friend.views;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 动态视频的播放内核; plays through the system MediaPlayer core of Jzvd.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
