// Stand-in for Agora RTC's video render view (io.agora.rtc.video.ViEAndroidGLES20), a GLSurfaceView
// that the SDK draws remote video into: here no video engine draws into it, so it stays a plain
// GLSurfaceView.
package io.agora.rtc.video;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class ViEAndroidGLES20 extends GLSurfaceView {

    public ViEAndroidGLES20(Context context) {
        super(context);
    }
}
