/*
 * Puts a three-byte file named Night Song.mp3 in the folder a test media provider serves, then
 * enters a room on seat 1. From the room's music dialog it opens the MP3 scan screen and adds
 * every song found to the room's playlist. It then starts playback with the dialog's play box.
 * Finally it deletes the playing song, expecting an empty playlist and an unchecked play box.
 */
package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HGetMp3Activity;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.device.MusicFolderMediaStore;

/** On a seat, the room's music button lists the device's MP3s, adds them to the playlist and plays one through the RTC engine's audio mixing. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    @Test
    public void addASongFromTheMusicFolderAndPlayIt() throws Exception {
        // External storage is marked mounted before the scan reads it. MusicFolderMediaStore is
        // registered under the media authority, so the scan's queries go to that provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MusicFolderMediaStore.class, "media");
        File song = new File(MusicFolderMediaStore.folder(), "Night Song.mp3");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        HMainActivity main = AppHost.main("Singer");
        HChatRoomDialog room = AppHost.enter(main, AppHost.room("Music Room"));
        room.ReadyUpMic(1);
        StandIn.idleUntil(() -> main.getSafeUser().getMic_identity() == 1, 10000);

        room.mView.findViewById(R.id.iv_music).performClick();
        Dialog music = ShadowDialog.getLatestDialog();
        music.findViewById(R.id.ll_add_mp3).performClick();
        // The add button starts the scan screen from the main activity, so the test builds that
        // screen from the intent the main activity started.
        HGetMp3Activity scan = Robolectric.buildActivity(HGetMp3Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The wait ends when tv_none stops being visible, for up to 5 s.
        assertTrue(StandIn.idleUntil(() -> scan.findViewById(R.id.tv_none).getVisibility() != View.VISIBLE, 5000));
        scan.findViewById(R.id.tv_all_add).performClick();
        StandIn.idle();
        assertEquals(1, room.mp3Models.size());
        // The title is the file name without its .mp3 extension.
        assertEquals("Night Song", room.mp3Models.get(0).getTitle());

        CheckBox play = music.findViewById(R.id.cb_play);
        play.performClick();
        // The tap on the play box sets play status 1 on the only song.
        assertEquals(1, room.mp3Models.get(0).getPlay_status());

        // Deleting the song that plays pauses the mixing: the play box no longer shows it playing.
        Accounts.layout(music.getWindow().getDecorView());
        RecyclerView list = music.findViewById(R.id.rv_list);
        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        StandIn.idle();
        assertEquals(0, room.mp3Models.size());
        assertFalse(play.isChecked());
    }
}
