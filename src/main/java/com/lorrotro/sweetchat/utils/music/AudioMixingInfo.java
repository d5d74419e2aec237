/*
 * Serializable holder for one audio item: file path, volume, looping, replace flag, cycle count.
 */
package com.lorrotro.sweetchat.utils.music;

import java.io.Serializable;

public class AudioMixingInfo implements Serializable {
    public String path; // 音频文件路径
    public float volume; // 音量
    public boolean loop; // 是否循环播放
    public boolean replace;
    public int cycle; // 循环次数
}
