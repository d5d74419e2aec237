// Stand-in for DanmakuFlameMaster's DanmakuView (renderer stand-in): draws nothing, keeps the added items
// in order and whether it is paused; release drops them. Its timeline runs while it is not paused.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing, unlike the library view, which renders added items; here it only keeps them, and
 * a clock that stops while paused and goes on from the same time on resume.
 */
public class DanmakuView extends View {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final DanmakuContext config = new DanmakuContext();
    private boolean paused;
    private long played;
    private long runningSince = SystemClock.uptimeMillis();

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
    }

    public List<BaseDanmaku> getDanmakus() {
        return items;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public long getCurrentTime() {
        return paused ? played : played + SystemClock.uptimeMillis() - runningSince;
    }

    public void pause() {
        played = getCurrentTime();
        paused = true;
    }

    public void resume() {
        if (paused) {
            runningSince = SystemClock.uptimeMillis();
        }
        paused = false;
    }

    public void release() {
        items.clear();
        pause();
    }

    public boolean isPaused() {
        return paused;
    }
}
