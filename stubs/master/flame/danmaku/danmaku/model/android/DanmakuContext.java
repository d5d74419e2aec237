// Stand-in for DanmakuFlameMaster's DanmakuContext (renderer stand-in): the view's settings, here only its
// item factory.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
}
