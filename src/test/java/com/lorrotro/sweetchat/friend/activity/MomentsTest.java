/*
 * Drives the Moments screens end to end under Robolectric against the server data in State. Tests
 * act on that data through the UI and through Accounts.post, and they read it back directly. Each
 * test starts the main screen for a user through AppHost.main and taps through composing, the
 * feed, a post's page, a comment thread, the like list and the picture viewer. It then checks
 * views laid out at phone size against the server's posts and tables. Screens opened with
 * Accounts.next are closed after each test. Helpers find views by their text, climb to a view's
 * RecyclerView row, wait for text to appear, and compose a post with a media step supplied by the
 * caller.
 */
package com.lorrotro.sweetchat.friend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.netease.nimlib.sdk.media.record.RecordType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.State;

/** Moments tab: a post with a photo is composed and uploaded, shows in the feed, is liked, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /**
     * Depth-first search that returns the first TextView, or subclass such as EditText, whose text
     * contains the string; returns null when nothing matches, and callers use that null to assert
     * absence.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a text shows under root (laid out at phone size); that view. */
    static View await(View root, String text) {
        // The view is laid out again on every poll, because RecyclerView rows only exist as child
        // views after a measure and layout pass.
        StandIn.idleUntil(() -> {
            Accounts.layout(root);
            return withText(root, text) != null;
        }, 5000);
        // The view is looked up again after the wait; this gives null if the text never appeared
        // within 5000 ms.
        return withText(root, text);
    }

    /** The list row holding this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Scans the server's posts in order for the first one by this author id; returns null when the
     * user has no post, as happens after a delete.
     */
    static JSONObject postOf(String wowoId) {
        for (JSONObject p : State.get().posts) {
            if (wowoId.equals(p.getString("wowo_id"))) return p;
        }
        return null;
    }

    /**
     * Tears down every screen opened through Accounts.next, so no screen from this test stays
     * registered into the next one.
     */
    @After
    public void close() {
        Accounts.closeAll();
    }

    @Test
    public void composeWithPhotoThenLikeAndDelete() throws Exception {
        HMainActivity main = AppHost.main("Robin");
        String me = main.getSafeUser().getWowo_id();
        // The publish button starts the compose screen; next asserts that the started screen is
        // HShareDynamicsActivity and brings it up.
        main.findViewById(R.id.rl_fabu).performClick();
        HShareDynamicsActivity share = Accounts.next(main, HShareDynamicsActivity.class);

        // A real 40x40 PNG file, so the feed later has a square picture to decode.
        File photo = new File(share.getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tap starts a picker for a result; the test answers that request itself instead of
        // running the picker.
        share.findViewById(R.id.mShareImgIv).performClick();
        StandIn.idle();
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();
        GLImage image = new GLImage();
        image.setPath(photo.getAbsolutePath());
        ArrayList<GLImage> images = new ArrayList<>();
        images.add(image);
        // Hands back the single picked GLImage under "extra_result_items" as the result of that
        // pending request.
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", images));
        ((EditText) share.findViewById(R.id.mCommentEdit)).setText("By the sea");
        share.findViewById(R.id.mDefaultShareIv).performClick();
        // Both conditions must hold: the post exists on the server and the compose screen has
        // closed itself. The wait lasts up to 10000 ms.
        assertTrue(StandIn.idleUntil(() -> postOf(me) != null && share.isFinishing(), 10000));
        JSONObject post = postOf(me);
        assertEquals("By the sea", post.getString("content"));
        // One picked photo must give exactly one entry in img_list.
        assertEquals(1, post.getJSONArray("img_list").size());

        View row = row(await(main.getWindow().getDecorView(), "By the sea")); // the feed as the Moments tab lays it out
        ImageView picture = row.findViewById(R.id.iv_big_img);
        // Glide keeps its request as a tag on the ImageView; the wait ends once that request is
        // complete, so the drawable read next is the loaded bitmap.
        assertTrue(StandIn.idleUntil(() -> ((com.bumptech.glide.request.Request) picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete(), 10000));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight()); // a square picture shows square, not as a strip
        row.findViewById(R.id.iv_like).performClick();
        StandIn.idle();
        // Counts the post_like rows whose column "a" holds this post's id; exactly one means the
        // tap recorded a single like.
        assertEquals(1, State.get().table("post_like").stream().filter(l -> post.getString("id").equals(l.getString("a"))).count());

        // The more button opens a dialog, and its delete entry is found by its text.
        row.findViewById(R.id.rl_more).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.delete)).performClick();
        StandIn.idle();
        assertEquals(null, postOf(me));
        Accounts.layout(main.getWindow().getDecorView()); // the feed lays out without the deleted row
        assertEquals(null, withText(main.getWindow().getDecorView(), "By the sea"));
    }

    /** What the compose screen posts with this text once its pictures are picked (or its voice recorded); the feed's row of it. */
    static View postWith(HMainActivity main, String text, java.util.function.Consumer<HShareDynamicsActivity> media) {
        main.findViewById(R.id.rl_fabu).performClick();
        HShareDynamicsActivity share = Accounts.next(main, HShareDynamicsActivity.class);
        media.accept(share);
        ((EditText) share.findViewById(R.id.mCommentEdit)).setText(text);
        share.findViewById(R.id.mDefaultShareIv).performClick();
        // The helper waits only for the compose screen to close and does not check the server; the
        // caller gets the feed row holding the text.
        StandIn.idleUntil(share::isFinishing, 10000);
        return row(await(main.getWindow().getDecorView(), text));
    }

    /**
     * Writes a 40x30 PNG into the activity's cache dir. IOException is rethrown unchecked so the
     * helper can run inside the media lambdas.
     */
    static File file(Activity a, String name) {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    /** Both pictures of a two-picture post show in the feed and on the post's page; a voice post shows its sound row. */
    @Test
    public void twoPicturesAndAVoiceShowAsPosted() {
        HMainActivity main = AppHost.main("Robin");
        View two = postWith(main, "Two shells", share -> {
            share.findViewById(R.id.mShareImgIv).performClick();
            StandIn.idle();
            ArrayList<GLImage> images = new ArrayList<>();
            // Two files give two GLImage entries, in the order a.png then b.png.
            for (String name : new String[]{"a.png", "b.png"}) {
                images.add(new GLImage());
                images.get(images.size() - 1).setPath(file(share, name).getAbsolutePath());
            }
            shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", images));
        });
        // The first child of multiImagView holds the picture views, so its child count is the
        // number of pictures shown.
        assertEquals(2, ((ViewGroup) ((ViewGroup) two.findViewById(R.id.multiImagView)).getChildAt(0)).getChildCount());
        two.performClick();
        HFriendItemDetailsActivity detail = Accounts.next(main, HFriendItemDetailsActivity.class);
        // The page is laid out so that its picture views exist before they are counted.
        Accounts.layout(detail.getWindow().getDecorView());
        assertEquals(2, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.multiImagView)).getChildAt(0)).getChildCount());

        View voice = postWith(main, "Hear me", share -> share.onRecordSuccess(file(share, "hello.aac"), 7000, RecordType.AAC)); // as the recorder reports a held press
        // A non-null sound photo view shows that the row was bound with the voice layout.
        assertTrue(voice.findViewById(R.id.iv_sound_photo) != null);
    }

    /** Alice comments on Robin's post: Robin sees it under "About me", opens the post, comments (listed above hers, hers above under "hot" once liked), replies to Alice, likes the post and finds himself in its like list. */
    @Test
    public void aboutMeOpensThePostToCommentReplyAndLike() {
        HMainActivity main = AppHost.main("Robin");
        String me = main.getSafeUser().getWowo_id();
        String alice = Accounts.newUser("Alice").getString("wowo_id");
        // post/create answers with the new post id; the comment call answers with an object whose
        // id is kept so the comment can be liked later.
        String postId = String.valueOf(Accounts.post("api/user_post/create", "wowo_id", me, "msg", "Hello all"));
        String niceId = ((JSONObject) Accounts.post("api/user_post/comment", "wowo_id", alice, "post_id", postId, "comment_content", "Nice one")).getString("id");

        // This tab opens HCommentMineActivity, where the comment on Robin's post must appear.
        main.findViewById(R.id.rl_dynamics).performClick();
        HCommentMineActivity aboutMe = Accounts.next(main, HCommentMineActivity.class);
        View nice = await(aboutMe.getWindow().getDecorView(), "Nice one");
        row(nice).performClick();
        HFriendItemDetailsActivity detail = Accounts.next(aboutMe, HFriendItemDetailsActivity.class);
        ((EditText) detail.findViewById(R.id.comment_et)).setText("Thanks");
        detail.findViewById(R.id.send_comment_iv).performClick();
        StandIn.idle();
        RecyclerView comments = detail.findViewById(R.id.comment_recycler_view);
        View page = detail.getWindow().getDecorView();
        // In the default order the newer comment, "Thanks", sits above the older one.
        assertTrue(comments.getChildAdapterPosition(row(await(page, "Thanks"))) < comments.getChildAdapterPosition(row(await(page, "Nice one"))));
        // One like on Alice's comment, then the hot tab must place her comment above Robin's.
        Accounts.post("api/user_post/likeComment", "wowo_id", alice, "comment_id", niceId, "status", "1");
        detail.findViewById(R.id.ll_hot).performClick();
        StandIn.idle();
        assertTrue(comments.getChildAdapterPosition(row(await(page, "Nice one"))) < comments.getChildAdapterPosition(row(await(page, "Thanks"))));
        detail.findViewById(R.id.iv_like).performClick();
        StandIn.idle();
        // The like list opened from the post's page must show the liker's name.
        detail.findViewById(R.id.iv_look_like).performClick();
        HLikeListActivity likes = Accounts.next(detail, HLikeListActivity.class);
        assertTrue(await(likes.getWindow().getDecorView(), "Robin") != null);

        // Tapping a comment row on the post's page opens its thread, and the reply is sent from
        // there.
        row(await(detail.getWindow().getDecorView(), "Nice one")).performClick();
        HCommentListActivity thread = Accounts.next(detail, HCommentListActivity.class);
        ((EditText) thread.findViewById(R.id.mTabto_et)).setText("You are welcome");
        thread.findViewById(R.id.mSend_comment_iv).performClick();
        StandIn.idle();
        List<String> said = new ArrayList<>();
        // Collects the post's comments in table order as "nickname: content"; the reply in the
        // thread is stored as a comment on the same post.
        for (JSONObject c : State.get().table("comment")) {
            if (postId.equals(c.getString("post_id"))) said.add(c.getString("nickname") + ": " + c.getString("comment_content"));
        }
        assertEquals(Arrays.asList("Alice: Nice one", "Robin: Thanks", "Robin: You are welcome"), said);
    }

    /** Alice deletes her post while Robin's feed still shows it: his like is refused, so the row keeps its count. */
    @Test
    public void likeOfAPostDeletedMeanwhileKeepsTheCount() {
        String alice = Accounts.newUser("Alice").getString("wowo_id");
        String postId = String.valueOf(Accounts.post("api/user_post/create", "wowo_id", alice, "msg", "Sunny day"));
        HMainActivity main = AppHost.main("Robin");
        View row = row(await(main.getWindow().getDecorView(), "Sunny day"));
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        // The post is deleted on the server only; Robin's feed is not refreshed, so its row is
        // still showing.
        Accounts.post("api/user_post/deletePost", "wowo_id", alice, "post_id", postId);
        // The like goes out for a post that no longer exists, and the row's count must stay "0".
        row.findViewById(R.id.iv_like).performClick();
        StandIn.idle();
        Accounts.layout(main.getWindow().getDecorView());
        // The row is found again after layout, because the RecyclerView may have rebound or
        // replaced the earlier view.
        row = row(withText(main.getWindow().getDecorView(), "Sunny day"));
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** A post whose picture list holds an empty address before its pictures: a tap on a picture opens the viewer on that picture. */
    @Test
    public void viewerOpensOnTheTappedPicture() {
        String alice = Accounts.newUser("Alice").getString("wowo_id");
        String postId = String.valueOf(Accounts.post("api/user_post/create", "wowo_id", alice, "msg", "Shells"));
        // img_list is overwritten on the server before the feed opens, so the feed loads an empty
        // entry followed by two pictures.
        State.get().posts.stream().filter(p -> postId.equals(p.getString("id"))).findFirst().get()
                .put("img_list", new com.alibaba.fastjson.JSONArray(Arrays.asList("", State.BASE + "b.png", State.BASE + "c.png")));
        HMainActivity main = AppHost.main("Robin");
        View row = row(await(main.getWindow().getDecorView(), "Shells"));
        ((ViewGroup) ((ViewGroup) row.findViewById(R.id.multiImagView)).getChildAt(0)).getChildAt(1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        // The index defaults to -1, so if the extra is missing, getJSONObject throws instead of
        // matching by accident.
        assertEquals(State.BASE + "b.png", com.alibaba.fastjson.JSON.parseArray(viewer.getStringExtra("img_json"))
                .getJSONObject(viewer.getIntExtra("index", -1)).getString("img"));
    }

    /**
     * Unlike withText, this collects every matching view rather than the first; here the same post
     * appears on two pages at once.
     */
    static List<View> all(View v, String text, List<View> found) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) found.add(v);
        // The ViewGroup check sits in the loop condition, so a leaf view simply ends the
        // recursion.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), text, found);
        return found;
    }

    /** Robin follows Bob and opens his own newer post (mine) from the "all" page, once both pages (all, following) show Bob's (bobs). */
    static HFriendItemDetailsActivity minePageBesideBobs(HMainActivity main, String mine, String bobs) {
        String bob = Accounts.newUser("Bob").getString("wowo_id");
        // The follow is added straight into the server's following set for this user.
        State.get().following(main.getSafeUser().getWowo_id()).add(bob);
        Accounts.post("api/user_post/create", "wowo_id", bob, "msg", bobs);
        // Robin's own post is a voice post; its row is tapped to open the post's page.
        postWith(main, mine, share -> share.onRecordSuccess(file(share, "mine.aac"), 7000, RecordType.AAC)).performClick();
        HFriendItemDetailsActivity detail = Accounts.next(main, HFriendItemDetailsActivity.class);
        View feed = main.getWindow().getDecorView();
        // A count of 2 means Bob's post shows on both the all and following pages; the wait lasts
        // up to 5000 ms.
        assertTrue(StandIn.idleUntil(() -> { Accounts.layout(feed); return all(feed, bobs, new ArrayList<>()).size() == 2; }, 5000));
        return detail;
    }

    /** Deleting his post on its page: both pages still show Bob's post. */
    @Test
    public void deletingAPostFromItsPageKeepsTheOtherPagesPosts() {
        HMainActivity main = AppHost.main("Robin");
        HFriendItemDetailsActivity detail = minePageBesideBobs(main, "My shells", "Bob's shells");
        detail.findViewById(R.id.rl_more).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.shanchudongtai_942d6218a91d7587d9f98a0abc71cfbe)).performClick();
        StandIn.idle();
        View feed = main.getWindow().getDecorView();
        Accounts.layout(feed);
        // Robin's post must be gone from every page, while Bob's post still shows on both.
        assertEquals(0, all(feed, "My shells", new ArrayList<>()).size());
        assertEquals(2, all(feed, "Bob's shells", new ArrayList<>()).size());
    }

    /** Liking his post on its page: Bob's post stays unliked on both pages. */
    @Test
    public void likingAPostOnItsPageLeavesTheOtherPagesPosts() {
        HMainActivity main = AppHost.main("Robin");
        minePageBesideBobs(main, "My waves", "Bob's waves").findViewById(R.id.iv_like).performClick();
        StandIn.idle();
        View feed = main.getWindow().getDecorView();
        Accounts.layout(feed);
        // Every copy of Bob's post, on both pages, must still show 0 likes.
        for (View bobs : all(feed, "Bob's waves", new ArrayList<>())) {
            assertEquals("0", ((TextView) row(bobs).findViewById(R.id.tv_like_num)).getText().toString());
        }
    }

    /** Robin deletes his own comment from the menu of its thread: the comment is gone and the thread closes. */
    @Test
    public void deletingTheCommentOfItsThreadClosesIt() {
        HMainActivity main = AppHost.main("Robin");
        postWith(main, "Quiet day", share -> share.onRecordSuccess(file(share, "day.aac"), 7000, RecordType.AAC)).performClick();
        HFriendItemDetailsActivity detail = Accounts.next(main, HFriendItemDetailsActivity.class);
        ((EditText) detail.findViewById(R.id.comment_et)).setText("Mine");
        detail.findViewById(R.id.send_comment_iv).performClick();
        StandIn.idle();
        // Tapping his own comment opens its thread.
        row(await(detail.getWindow().getDecorView(), "Mine")).performClick();
        HCommentListActivity thread = Accounts.next(detail, HCommentListActivity.class);

        // The thread's more menu holds the delete entry, which is found by its text.
        thread.findViewById(R.id.mIv_more).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.del_info)).performClick();
        StandIn.idle();
        assertTrue(State.get().table("comment").stream().noneMatch(c -> "Mine".equals(c.getString("comment_content"))));
        // Once the thread's only comment is deleted, the thread screen must finish itself.
        assertTrue(thread.isFinishing());
    }
}
