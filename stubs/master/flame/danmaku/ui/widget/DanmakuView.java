// Stand-in for DanmakuFlameMaster's DanmakuView (renderer stand-in): draws nothing, keeps the added items
// in order and whether it is paused; release drops them.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private boolean paused;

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

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        items.clear();
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
