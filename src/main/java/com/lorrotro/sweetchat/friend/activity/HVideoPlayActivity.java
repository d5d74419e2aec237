/*
 * Previews a picked video on a looping VideoView and lets the user either open the editor with the
 * original video or compress it. Confirming pauses playback and shows a blocking dialog. It then
 * compresses the cropped path when one was passed, otherwise the original, using FfmpegTool on a
 * worker thread. A successful compression posts a VideoCropEvent carrying the output path plus the
 * height and width read when the player prepared, then finishes. The isCompress flag links the
 * confirm tap, onStart and the compression result: while it is set, returning to the screen paints
 * the video black instead of restarting playback.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.VideoCropEvent;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.kui.wxvideoeditt.EsayVideoEditActivity;
import com.kui.wxvideoeditt.FfmpegTool;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.helper.StringUtil;

public class HVideoPlayActivity extends BaseActivity {
    @Bind(R.id.vv_video)
    VideoView vvVideo;
    @Bind(R.id.ib_crop)
    TextView ibCrop;
    @Bind(R.id.ib_ok)
    TextView ibOk;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Set when compression starts. Cleared when it reports back or when the source file is
     * missing.
     */
    private boolean isCompress;
    /**
     * Compression tasks run here. shutdown in onDestroy refuses new tasks but lets a running one
     * complete.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(3);
    /**
     * Filled in onPrepared. Stays 0 if compression finishes before the player has prepared.
     */
    private int videoHeight = 0;
    // 视频宽度
    private int videoWdith = 0;
    private LoadingDailog mVideoLoadingDialog;
    private String videoString;
    /**
     * When non-blank, this path is compressed in place of videoString.
     */
    private String videoCropString;
    private String videoCompressDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParam() {
        // Output folder under the external storage root. The compression task creates it when it
        // is missing.
        videoCompressDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lorrotro_wowo" +
                File.separator + "compress";
        if (getIntent() != null) {
            videoString = getIntent().getStringExtra("videoString");
            videoCropString = getIntent().getStringExtra("videoCropString");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        ImmersionBar.with(mContext)
                .fitsSystemWindows(true).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.black).init();
    }

    @Override
    public void initListener() {

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor gets the original path, not videoCropString, and this screen finishes
                // right after launching it.
                Intent intent = new Intent(mContext, EsayVideoEditActivity.class);
                intent.putExtra("path", videoString);// 需要裁剪的视频
                launchActivity(intent);
                finish();
            }
        });
        ibOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set first, so if the screen is left and reopened mid-compression,
                // onStart does not restart playback.
                isCompress = true;
                if (vvVideo != null) {
                    vvVideo.pause();
                }
                showVideoLoadingDialog();
                // A non-blank cropped path wins. For example, a null videoCropString falls back to
                // videoString.
                if (!StringUtil.isBlank(videoCropString)) {
                    videoCompress(videoCropString);
                } else {
                    videoCompress(videoString);
                }
            }
        });

        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                try {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Once the first frame renders, the background is cleared, so a colour
                            // set earlier, such as the black from onStart, no longer covers the
                            // video.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                vvVideo.setBackgroundColor(Color.TRANSPARENT);
                            }
                            return true;
                        }
                    });
                    // This size is read here and later passed in VideoCropEvent.
                    videoHeight = mp.getVideoHeight();
                    videoWdith = mp.getVideoWidth();
                    mp.setLooping(true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback starts only when nothing is playing, a path exists and no compression is
        // running. During compression the view is painted black instead.
        if (vvVideo != null && !vvVideo.isPlaying() && !StringUtil.isBlank(videoString) && !isCompress) {
            vvVideo.setVideoPath(videoString);
            vvVideo.start();
        } else if (vvVideo != null && isCompress) {
            vvVideo.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vvVideo != null && vvVideo.isPlaying()) {
            vvVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup sits in try so that super.onDestroy and the unbind in finally run even if
        // stopping playback or dismissing the dialog throws.
        try {
            if (vvVideo != null) {
                vvVideo.stopPlayback();
            }
            executorService.shutdown();
            if (mVideoLoadingDialog != null) {
                mVideoLoadingDialog.dismiss();
                mVideoLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
            ButterKnife.unbind(this);
        }
    }


    /**
     * 视频压缩 负责压缩源
     */
    public void videoCompress(final String newVideoPath) {
        // Existence is checked on the calling thread. A missing file ends the flow at once with a
        // toast.
        File file = new File(newVideoPath);
        if (file.exists()) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    File file = new File(videoCompressDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Every run targets the same fixed name inside videoCompressDir.
                    String filename = "compress";
                    final String outPath = videoCompressDir + File.separator + filename;
                    // The result callback clears the flag and closes the dialog whatever the
                    // outcome. Only when isOk is true is the event posted and the screen finished;
                    // otherwise the user stays on the preview.
                    FfmpegTool.getInstance(mContext).compressVideo(newVideoPath, outPath, 3, new FfmpegTool.VideoResult() {
                        @Override
                        public void clipResult(int clip, String videoPlayAudioPath, String videoClipPath, boolean isOk, int drffKilled) {
                            isCompress = false;
                            closeVideoLoadingDialog();

                            if (isOk) {
                                EventUtil.post(new VideoCropEvent(videoClipPath, videoHeight, videoWdith));
                                finish();
                            }
                        }
                    });

                }
            });
        } else {
            isCompress = false;
            closeVideoLoadingDialog();
            Toast.makeText(this, mContext.getStrRes(R.string.weizhaodaocaijianhou_1701ab62a8f5fb005f4aedc28b6bae51), Toast.LENGTH_SHORT).show();
        }
    }

    public void showVideoLoadingDialog() {
        if (mVideoLoadingDialog == null) {
            // Built once and reused. Back presses and outside taps cannot dismiss it.
            mVideoLoadingDialog = new LoadingDailog.Builder(this)
                    .setMessage(mContext.getStrRes(R.string.shipinyasuozhongqing_e726c4de1f996389773bc7953d4e602a))
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        // Shows only when it is not already showing and the activity is not finishing.
        if (mVideoLoadingDialog != null && !mVideoLoadingDialog.isShowing() && !isFinishing()) {
            mVideoLoadingDialog.show();
        }
    }

    /**
     * Dismisses without clearing the field, so the same dialog is reused on the next compression.
     */
    public void closeVideoLoadingDialog() {
        if (mVideoLoadingDialog != null && mVideoLoadingDialog.isShowing()) {
            mVideoLoadingDialog.dismiss();
        }
        if (mVideoLoadingDialog != null && mVideoLoadingDialog.isShowing()) {
            mVideoLoadingDialog.dismiss();
        }
    }


}
