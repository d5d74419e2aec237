/*
 * Robolectric tests of the profile photo wall and its album picker. Helpers lay out a RecyclerView
 * at a fixed size so its cells exist, answer the pending picker request with a freshly written
 * PNG, read the user's photo ids from g_photos in index_num order, and find views by their text.
 * The wall tests add photos through the add tile, then delete, drag or leave the screen, and
 * compare State with the expected order. Drags are fed by hand to SimpleItemTouchHelperCallback in
 * the order ItemTouchHelper calls it.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.callback.SimpleItemTouchHelperCallback;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.adapter.AdvancedAdapter;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.module.SectionModel;
import com.lorrotro.sweetchat.ui.adapter.UserPhotoDragAdapter;
import com.lorrotro.sweetchat.ui.activity.mine.HSetUserActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import standin.device.MusicFolderMediaStore;
import standin.server.State;

/** The photo wall editor (edit profile -> photos): upload, reorder and delete reach the server; the album picker it opens. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallTest {

    /**
     * A measure spec of 0 means unspecified. Laying out in a 1000 by 1000 box makes the
     * RecyclerView bind and attach its child views, which a test without a frame loop would not
     * get. Call it again after the adapter changes.
     */
    static RecyclerView laidOut(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_head);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    /** Answers the album picker the activity opened with one picture (a small PNG). */
    public static void pick(Activity a) throws Exception {
        // An 8 by 8 ARGB bitmap compressed to PNG gives a real, decodable image file for the
        // upload.
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GLImage img = new GLImage();
        img.setPath(f.getPath());
        ArrayList<GLImage> picked = new ArrayList<>();
        picked.add(img);
        // The Intent of the last activity started for a result is handed back as RESULT_OK with
        // the picked list under extra_result_items. This needs a pending start for a result, so a
        // click that opened the picker must come first.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_items", picked));
        StandIn.idle();
    }

    /** Taps the add tile and picks one picture. */
    static void addPhoto(UserHeadActivity a) throws Exception {
        RecyclerView rv = laidOut(a);
        // Once laid out, the add tile is the last child, after every photo cell.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_add).performClick();
        pick(a);
    }

    /** The user's photo ids on the server, in wall order. */
    static List<String> wall(String wowo) {
        // Rows are filtered by owner and sorted by index_num, so the list follows the saved wall
        // order rather than the table's insertion order.
        return State.get().table("g_photos").stream().filter(p -> wowo.equals(p.getString("wowo_id")))
                .sorted(Comparator.comparingInt(p -> p.getIntValue("index_num"))).map(p -> p.getString("id")).collect(Collectors.toList());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * when nothing in the tree matches. It is used to find dialog buttons by their label.
     */
    public static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void uploadDeleteReorder() throws Exception {
        String me = AppHost.main("Poser").getSafeUser().getWowo_id();
        HSetUserActivity edit = Robolectric.buildActivity(HSetUserActivity.class).setup().get();
        StandIn.idle();
        laidOut(edit);
        UserHeadActivity a = MineScreensTest.open(edit, R.id.tv_edit, UserHeadActivity.class);
        for (int i = 0; i < 3; i++) addPhoto(a);
        List<String> three = wall(me);
        assertEquals(3, three.size());

        // Tapping the first photo opens a dialog, and its delete button is found by the localized
        // delete string. After the idle the server keeps only the second and third photos, still
        // in order.
        laidOut(a).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.delete)).performClick();
        StandIn.idle();
        assertEquals(three.subList(1, 3), wall(me));

        RecyclerView rv = laidOut(a); // a drag of the first photo onto the second, as ItemTouchHelper reports it
        // A callback wired to the wall's adapter is driven as ItemTouchHelper would drive it:
        // select as a drag, one move from position 0 onto 1, then clear.
        SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback((UserPhotoDragAdapter) rv.getAdapter());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(1));
        drag.clearView(rv, first);
        // The new order reaches the server only on save. The wall held photos two and three, so
        // the swap saves three and then two.
        a.findViewById(R.id.tv_save).performClick();
        StandIn.idle();
        assertEquals(Arrays.asList(three.get(2), three.get(1)), wall(me));
    }

    /** A new user's first photo: leaving the wall offers to share it as a moment, and yes posts it. */
    @Test
    public void firstPhotoIsOfferedForSharing() throws Exception {
        String me = AppHost.main("Newcomer").getSafeUser().getWowo_id();
        HSetUserActivity edit = Robolectric.buildActivity(HSetUserActivity.class).setup().get();
        StandIn.idle();
        laidOut(edit);
        UserHeadActivity a = MineScreensTest.open(edit, R.id.tv_edit, UserHeadActivity.class);
        addPhoto(a);
        // Leaving the wall after a first photo shows a share offer, recognised by the
        // user_set_gift_wall text. tv_ok accepts the offer, which adds a post owned by this user
        // to State.posts.
        a.findViewById(R.id.btn_back).performClick();
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(shown, a.getString(R.string.user_set_gift_wall)));
        shown.findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        assertTrue(State.get().posts.stream().anyMatch(p -> me.equals(p.getString("wowo_id"))));
    }

    /** Drags the first of three photos past the other two, one step at a time as ItemTouchHelper reports it. */
    static RecyclerView.ViewHolder dragFirstToEnd(UserHeadActivity a) {
        RecyclerView rv = laidOut(a);
        SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback((UserPhotoDragAdapter) rv.getAdapter());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(1));
        // Layout is redone after each move so that findViewHolderForAdapterPosition sees the new
        // positions. For photos A, B, C the first move gives B, A, C and the second gives B, C, A.
        // The returned holder is still A's.
        laidOut(a);
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(2));
        laidOut(a);
        drag.clearView(rv, first);
        return first;
    }

    /** A photo dragged from the front to the end is saved last, the others keep their order, and a tap then finds it. */
    @Test
    public void dragToTheEndSavesThatOrder() throws Exception {
        String me = AppHost.main("Mover").getSafeUser().getWowo_id();
        HSetUserActivity edit = Robolectric.buildActivity(HSetUserActivity.class).setup().get();
        StandIn.idle();
        laidOut(edit);
        UserHeadActivity a = MineScreensTest.open(edit, R.id.tv_edit, UserHeadActivity.class);
        for (int i = 0; i < 3; i++) addPhoto(a);
        List<String> three = wall(me);

        RecyclerView.ViewHolder moved = dragFirstToEnd(a);
        a.findViewById(R.id.tv_save).performClick();
        StandIn.idle();
        // The saved order is B, C, A, as traced in dragFirstToEnd.
        assertEquals(Arrays.asList(three.get(1), three.get(2), three.get(0)), wall(me));

        // A tap on the moved photo and delete remove that photo, not the one that was in its old place.
        moved.itemView.findViewById(R.id.iv_photo).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.delete)).performClick();
        StandIn.idle();
        assertEquals(three.subList(1, 3), wall(me));
    }

    /** The album picker: a picture's cell shows it; a tap on its check box selects it (the cell takes the tap). */
    @Test
    public void pickerCheckBoxSelects() throws Exception {
        // Registers the media provider under the "media" authority, so the picker's query finds
        // the PNG written into its pictures folder.
        Robolectric.setupContentProvider(MusicFolderMediaStore.class, "media");
        File f = new File(MusicFolderMediaStore.pictures(), "cat.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity grid = Robolectric.buildActivity(HImageGridActivity.class).setup().get();
        RecyclerView rv = grid.findViewById(R.id.rv_images);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        View cell = rv.getChildAt(rv.getChildCount() - 1), box = cell.findViewById(R.id.cb_check); // after the camera cell
        ImageView thumb = cell.findViewById(R.id.iv_thumb);
        // The thumbnail loads asynchronously. idleUntil reports whether it arrived within five
        // seconds, and the assert turns a timeout into a failure.
        assertTrue(StandIn.idleUntil(() -> thumb.getDrawable() != null, 5000));
        // The touch lands one pixel inside the check box's top-left corner but is dispatched to
        // the cell, so the cell has to route it to the box.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.getLeft() + 1, box.getTop() + 1, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getLeft() + 1, box.getTop() + 1, 0));
        StandIn.idle();
        grid.findViewById(R.id.tv_done).performClick();
        // Done sets the activity result. The picked list comes back as a serializable extra, and
        // its first item's path must be the file written above.
        ArrayList<?> picked = (ArrayList<?>) shadowOf(grid).getResultIntent().getSerializableExtra("extra_result_items");
        assertEquals(f.getAbsolutePath(), ((GLImage) picked.get(0)).getPath());
    }

    /** The album picker: a video's cell shows the video icon and its length. */
    @Test
    public void pickerVideoCellShowsIconAndLength() {
        Activity grid = Robolectric.buildActivity(HImageGridActivity.class).setup().get();
        RecyclerView rv = grid.findViewById(R.id.rv_images);
        GLImage video = new GLImage();
        video.setPath(new File(MusicFolderMediaStore.pictures(), "clip.mp4").getPath());
        // 65900 ms is 65 whole seconds. The shown length drops the extra 900 ms and must read
        // 01:05.
        video.setDuration(65900);
        ((AdvancedAdapter) rv.getAdapter()).setData(Arrays.asList(new SectionModel(SectionModel.TYPE_VIDEO, video)));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        ImageView icon = rv.getChildAt(0).findViewById(R.id.video_icon);
        assertTrue(icon.isShown() && icon.getDrawable() != null);
        assertEquals("01:05", ((TextView) rv.getChildAt(0).findViewById(R.id.time_mask)).getText().toString());
    }
}
