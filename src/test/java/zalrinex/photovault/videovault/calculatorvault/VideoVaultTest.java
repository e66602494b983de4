/*
 * Robolectric tests for the video vault. Videos are added to the test MediaStore, selected in
 * VideoGallery and hidden, then played or restored from VideoVault. Each test registers a fresh
 * TestMediaProvider, grants storage permission and runs AsyncTasks inline, so file moves are done
 * by the time the next line checks them. The media helpers come from PhotoVaultTest. The real
 * files and their MediaStore rows are checked after each step. The last test checks the prompt
 * that VideoVault shows from the videos_count preference.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalrinex.photovault.videovault.calculatorvault.PhotoVaultTest.addMedia;
import static zalrinex.photovault.videovault.calculatorvault.PhotoVaultTest.confirmHideDialog;
import static zalrinex.photovault.videovault.calculatorvault.PhotoVaultTest.idle;
import static zalrinex.photovault.videovault.calculatorvault.PhotoVaultTest.mediaRows;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;

import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoGallery;
import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoVault;
import zalrinex.photovault.videovault.calculatorvault.vault.video.VideoVaultViewActivity;

import unnamed.PreferenceHelper;

/**
 * The video vault: hiding, playing and restoring videos, and the prompt for copied ones.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {
    /**
     * Its path puts video at segment 1, so TestMediaProvider serves it from the video table.
     */
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runnable::run makes each AsyncTask's background work run on the calling thread instead
        // of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new provider per test means MediaStore rows never carry over between tests.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void videosAreHiddenPlayedAndRestored() throws IOException {
        File first = addMedia(VIDEOS, "first.mp4", 100);
        File second = addMedia(VIDEOS, "second.mp4", 200);
        VideoVault vault = Robolectric.buildActivity(VideoVault.class).setup().get();
        vault.findViewById(R.id.addImageButton).performClick();
        // The add button opens the gallery for a result; that same intent starts the gallery
        // below, so it is built as the vault launched it.
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;

        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class, pick).setup().get();
        assertEquals(2, gallery.adapter.getCount());
        gallery.gridView.getChildAt(0).performClick();
        gallery.gridView.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        confirmHideDialog();
        File hiddenSecond = new File(VideoGallery.vaultVideoDirectory, "second.mp4");
        assertTrue(hiddenSecond.exists());
        assertFalse(first.exists() || second.exists());
        // Hiding must both move the files into vaultVideoDirectory and delete their MediaStore
        // rows.
        assertEquals(0, mediaRows(VIDEOS));

        // The vault is rebuilt from the intent the gallery started after hiding, so it must list
        // both hidden videos.
        vault = Robolectric.buildActivity(VideoVault.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        assertEquals(2, vault.adapter.getCount());
        // The grid position is looked up by path, so the test does not depend on the order the
        // vault lists files in.
        int position = vault.adapter.videoPaths.indexOf(hiddenSecond.getPath());

        // A tap plays the video.
        vault.gridView.getChildAt(position).performClick();
        Intent play = shadowOf(vault).getNextStartedActivity();
        assertEquals(hiddenSecond.getPath(), play.getStringExtra("videoPath"));
        VideoVaultViewActivity player = Robolectric.buildActivity(VideoVaultViewActivity.class, play).setup().get();
        assertEquals(hiddenSecond.getPath(), shadowOf(player.videoView).getVideoPath());
        // The player must load the path from the videoPath extra and start playback on its own.
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());

        // A long press selects; the unlock button restores it to its folder.
        vault.gridView.getChildAt(position).performLongClick();
        vault.unlockImagebutton.performClick();
        // The restore is only checked after idle().
        idle();
        assertTrue(second.exists());
        assertFalse(hiddenSecond.exists());
        assertEquals(1, vault.adapter.getCount());
        // Restoring must re-add a MediaStore row for the file as well as move it back, leaving one
        // video hidden.
        assertEquals(1, mediaRows(VIDEOS));
    }

    @Test
    public void videosWithOneNameInTwoFoldersAreBothHiddenAndRestored() throws IOException {
        File first = addMedia(VIDEOS, "a/same.mp4", 100);
        File second = addMedia(VIDEOS, "b/same.mp4", 200);
        // The gallery is started here without the vault's pick intent.
        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        gallery.gridView.getChildAt(0).performClick();
        gallery.gridView.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        confirmHideDialog();
        VideoVault vault = Robolectric.buildActivity(VideoVault.class).setup().get();
        // Long-pressing every child selects both hidden videos.
        for (int i = 0; i < vault.gridView.getChildCount(); i++) {
            vault.gridView.getChildAt(i).performLongClick();
        }
        vault.unlockImagebutton.performClick();
        idle();
        // Both files must come back to their own folders, so hiding cannot let one same-named copy
        // replace the other.
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void hidingNothingSaysSelectAVideo() throws IOException {
        addMedia(VIDEOS, "kept.mp4", 100);
        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        // Nothing is selected, so confirming has to refuse with a toast and keep the gallery open.
        gallery.lockImagebutton.performClick();
        confirmHideDialog();
        assertEquals("Select Video To Hide", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void videosThatCouldOnlyBeCopiedArePrompted() {
        // A stored count of 3 must make VideoVault show a prompt that names the number when it is
        // set up.
        PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "videos_count", 3);
        Robolectric.buildActivity(VideoVault.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("3 videos"));
    }
}
