// Stand-in for DanmakuFlameMaster's BaseDanmaku (renderer stand-in): one barrage item, its text and time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
