// Stand-in for DanmakuFlameMaster's DanmakuFactory (renderer stand-in): makes a barrage item of a type.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku item = new BaseDanmaku();
        item.type = type;
        return item;
    }
}
