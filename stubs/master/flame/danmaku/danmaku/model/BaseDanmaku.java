// Stand-in for DanmakuFlameMaster's BaseDanmaku (renderer stand-in): one barrage item, its type, text and time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int type;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
