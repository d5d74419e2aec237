/*
 * Drives NormalAudioControl under Robolectric's shadowed MediaPlayer and main looper, and records
 * which listener callbacks arrive. Each test registers a 3000 ms media entry for its URL, builds a
 * SoundModel for that URL, starts playback, moves the looper clock forward, then checks
 * isPlayingAudio and the recorded events. The first test covers a full run and then a stop partway
 * through. The second covers a stop issued before the looper has run at all.
 */
package com.lorrotro.sweetchat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrotro.sweetchat.friend.control.NormalAudioControl;
import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.inter.Playable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** A voice clip plays through MediaPlayer: ready, progress, then end; stopping it ends it at once. */
@RunWith(RobolectricTestRunner.class)
public class NormalAudioControlTest {

    @Test
    public void playsToTheEndAndStops() {
        String url = "http://127.0.0.1/voice.aac";
        // ShadowMediaPlayer needs info registered for a data source before it can play it;
        // MediaInfo(3000, 0) gives a 3000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        SoundModel sound = new SoundModel();
        sound.setUrl(url);
        sound.setDuration(3000);
        final List<String> events = new ArrayList<>();
        BaseAudioControl.AudioControlListener listener = new BaseAudioControl.AudioControlListener() {
            @Override public void onAudioControllerReady(Playable playable) { events.add("ready"); }
            @Override public void onEndPlay(Playable playable) { events.add("end"); }
            // Progress can fire many times while the clip plays, so only the first one is
            // recorded; the expected list then holds a single "progress" whatever the tick rate.
            @Override public void updatePlayingProgress(Playable playable, long pos) { if (!events.contains("progress")) events.add("progress"); }
        };
        NormalAudioControl control = new NormalAudioControl(RuntimeEnvironment.getApplication());
        control.startPlayAudio(sound, listener);
        // After 1000 of the 3000 ms the clip is still playing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(control.isPlayingAudio());
        assertEquals(url, control.getPlayingAudio().getUrl());
        // Another 3000 ms brings the clock to 4000 ms, which is past the 3000 ms end, so
        // completion must have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertEquals(List.of("ready", "progress", "end"), events);
        assertFalse(control.isPlayingAudio());

        // The second round reuses the same control and sound; clearing the list makes only this
        // run's callbacks count.
        events.clear();
        control.startPlayAudio(sound, listener);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        control.stopAudio();
        assertFalse(control.isPlayingAudio());
        // Only the last event is checked, because ready and progress may or may not arrive within
        // the 500 ms before the stop.
        assertEquals("end", events.get(events.size() - 1));
    }

    /** A clip stopped before its start has run stays silent and ends at once. */
    @Test
    public void stoppedBeforeItStartsStaysSilent() {
        String url = "http://127.0.0.1/voice2.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        SoundModel sound = new SoundModel();
        sound.setUrl(url);
        sound.setDuration(3000);
        final List<String> events = new ArrayList<>();
        NormalAudioControl control = new NormalAudioControl(RuntimeEnvironment.getApplication());
        control.startPlayAudio(sound, new BaseAudioControl.AudioControlListener() {
            @Override public void onAudioControllerReady(Playable playable) { events.add("ready"); }
            @Override public void onEndPlay(Playable playable) { events.add("end"); }
            @Override public void updatePlayingProgress(Playable playable, long pos) { if (!events.contains("progress")) events.add("progress"); }
        });
        // stopAudio runs before any looper idling, so nothing queued by the start has run; after
        // 1000 ms of idling the list must still hold only "end".
        control.stopAudio();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertFalse(control.isPlayingAudio());
        assertEquals(List.of("end"), events);
    }
}
