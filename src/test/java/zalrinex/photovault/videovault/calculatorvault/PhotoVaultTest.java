/*
 * Tests the photo vault end to end, using real PNG files under external storage and
 * TestMediaProvider registered as MediaStore. setUp grants storage write permission, runs
 * AsyncTask work inline and installs the provider. Helpers write a file with its MediaStore row,
 * count rows, drain the main looper and press dialog buttons. The tests select photos in
 * PhotoGallery and confirm hiding, then check that the files moved to
 * PhotoGallery.hiddenFolderPath, that their rows are gone and that PhotoVault lists them;
 * restoring moves a file back and adds its row again. Other cases cover one name in two folders, a
 * file on another volume, a provider that refuses deletes, an empty selection, and the vault's
 * prompt and exits.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import zalrinex.photovault.videovault.calculatorvault.vault.ViewImage;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoGallery;
import zalrinex.photovault.videovault.calculatorvault.vault.photo.PhotoVault;

import unnamed.PreferenceHelper;
import unnamed.VaultDatabase;

/**
 * The photo vault: hiding, viewing and restoring photos, and the prompt for copied ones.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoVaultTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTask background work then runs at once on the test thread and not on a pool, so
        // hiding and restoring complete within the click plus an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Routes the app's MediaStore queries, inserts and deletes to TestMediaProvider. A test
        // may register another provider afterwards to replace it, as the refused-delete test does.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** A real PNG in the device's camera folder, with its MediaStore row. */
    static File addMedia(Uri collection, String name, long modified) throws IOException {
        // name may contain subfolders, as "a/same.png" does, and mkdirs creates them under DCIM.
        // The 4 by 4 bitmap keeps the file a decodable PNG.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // DATE_MODIFIED sets the gallery's order: the row with 200 is listed before the one with
        // 100.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file;
    }

    static int mediaRows(Uri collection) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(collection, null, null, null, null)) {
            // No selection is passed, so the count covers every row in the collection.
            return cursor.getCount();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses a button on the most recent AlertDialog, then drains the looper so that work posted
     * by the click handler has run.
     */
    static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /**
     * The hide confirmation is looked up as a plain dialog, and its OK view is found by id, not
     * through AlertDialog buttons.
     */
    static void confirmHideDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        idle();
    }

    @Test
    public void photosAreHiddenViewedAndRestored() throws IOException {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        File older = addMedia(images, "older.png", 100);
        File newer = addMedia(images, "newer.png", 200);
        PhotoVault vault = Robolectric.buildActivity(PhotoVault.class).setup().get();
        // With no hidden photos, the vault shows its empty-state view.
        assertEquals(View.VISIBLE, vault.findViewById(R.id.lay_nodata).getVisibility());

        vault.findViewById(R.id.addImageButton).performClick();
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
        PhotoGallery gallery = Robolectric.buildActivity(PhotoGallery.class, pick).setup().get();
        // newer.png comes first because its DATE_MODIFIED of 200 exceeds 100.
        assertEquals(newer.getPath(), gallery.photoPaths.get(0));
        gallery.photoGrid.getChildAt(0).performClick();
        gallery.photoGrid.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        confirmHideDialog();

        // Hiding moves both files out of DCIM into hiddenFolderPath and deletes both MediaStore
        // rows, leaving 0.
        File hiddenNewer = new File(PhotoGallery.hiddenFolderPath, "newer.png");
        assertTrue(hiddenNewer.exists());
        assertFalse(older.exists() || newer.exists());
        assertEquals(0, mediaRows(images));
        // The gallery finishes after starting the vault again; a PhotoVault built from that intent
        // lists both hidden photos.
        Intent back = shadowOf(gallery).getNextStartedActivity();
        assertTrue(gallery.isFinishing());
        vault = Robolectric.buildActivity(PhotoVault.class, back).setup().get();
        assertEquals(2, vault.photoAdapter.getCount());

        // A long press on the second photo opens the pager over the vault's photos at that photo;
        // each page shows its photo.
        vault.photoGrid.getChildAt(1).performLongClick();
        ViewImage viewer = Robolectric.buildActivity(ViewImage.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        assertEquals(2, viewer.pagerAdapter.getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        assertNotNull(((ImageView) viewer.pager.getChildAt(0)).getDrawable());

        // Restore the newer photo: it goes back to its folder and leaves the vault.
        int position = vault.photoAdapter.items.indexOf(hiddenNewer.getPath());
        // The grid position is looked up by the hidden path in the adapter's items, so the test
        // does not rely on the adapter's order.
        vault.photoGrid.getChildAt(position).performClick();
        vault.unlockImagebutton.performClick();
        idle();
        assertTrue(newer.exists());
        assertFalse(hiddenNewer.exists());
        assertEquals(1, vault.photoAdapter.getCount());
        // Restoring inserts the file's row again, taking the collection from 0 rows to 1.
        assertEquals(1, mediaRows(images));
    }

    /**
     * Each attached cell is clicked exactly once, since a second click deselects it, and then lock
     * is pressed and confirmed.
     */
    static void hideAll(PhotoGallery gallery) {
        for (int i = 0; i < gallery.photoGrid.getChildCount(); i++) {
            gallery.photoGrid.getChildAt(i).performClick();
        }
        gallery.lockImagebutton.performClick();
        confirmHideDialog();
    }

    @Test
    public void photosWithOneNameInTwoFoldersAreBothHiddenAndRestored() throws IOException {
        File first = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a/same.png", 100);
        File second = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b/same.png", 200);
        // Both files are named same.png. Restoring all and finding both originals present shows
        // neither overwrote the other in the vault or on the way back.
        hideAll(Robolectric.buildActivity(PhotoGallery.class).setup().get());
        PhotoVault vault = Robolectric.buildActivity(PhotoVault.class).setup().get();
        for (int i = 0; i < vault.photoGrid.getChildCount(); i++) {
            vault.photoGrid.getChildAt(i).performClick();
        }
        vault.unlockImagebutton.performClick();
        idle();
        assertTrue(first.exists() && second.exists());
    }

    /** A photo on another volume can't be renamed into the vault, so it is copied. */
    @Test
    public void photoOnAnotherVolumeIsCopiedIntoTheVault() throws IOException {
        // /dev/shm is a separate in-memory file system on Linux, so this test needs a Linux host
        // with it mounted.
        File card = Files.createTempFile(Paths.get("/dev/shm"), "card", ".png").toFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, card.getPath());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        hideAll(Robolectric.buildActivity(PhotoGallery.class).setup().get());
        // The source is gone and a copy with the same name sits in the vault; the delete both
        // checks that and removes the file this test created.
        assertFalse(card.exists());
        assertTrue(new File(PhotoGallery.hiddenFolderPath, card.getName()).delete());
    }

    /** The MediaStore refusing to delete a row (a photo the app doesn't own). */
    public static class RefusingMediaProvider extends TestMediaProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new SecurityException("not the owner");
        }
    }

    @Test
    public void aHiddenPhotoIsRecordedWhenTheMediaStoreRefusesItsDelete() throws IOException {
        // Replacing the provider after setUp makes every MediaStore delete throw SecurityException
        // during the hide.
        Robolectric.setupContentProvider(RefusingMediaProvider.class, MediaStore.AUTHORITY);
        File photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "owned.png", 100);
        hideAll(Robolectric.buildActivity(PhotoGallery.class).setup().get());
        VaultDatabase db = new VaultDatabase(app);
        db.open();
        // Although the row delete failed, the hide still recorded the photo's original path in
        // VaultDatabase under its file name.
        assertEquals(photo.getPath(), db.getOriginalPath("owned.png"));
        new File(PhotoGallery.hiddenFolderPath, "owned.png").delete();
    }

    @Test
    public void hidingNothingSaysSelectAPhoto() throws IOException {
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "kept.png", 100);
        PhotoGallery gallery = Robolectric.buildActivity(PhotoGallery.class).setup().get();
        // Clicking the same cell twice selects it and then deselects it, so lock runs with nothing
        // selected and only shows a toast.
        gallery.photoGrid.getChildAt(0).performClick();
        gallery.photoGrid.getChildAt(0).performClick();
        gallery.lockImagebutton.performClick();
        confirmHideDialog();
        assertEquals("Select Photo To Hide", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void copiedPhotosArePromptedAndBackAsksBeforeExit() {
        // A photo_count of 2 makes PhotoVault open an AlertDialog naming two photos; the double
        // space in the match follows the message's text.
        PreferenceHelper.putInt(app, "photo_count", 2);
        PhotoVault vault = Robolectric.buildActivity(PhotoVault.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("2  photos"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prompt.isShowing());

        // Back asks first: the negative button keeps the vault open and the positive button
        // finishes it.
        vault.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(vault.isFinishing());
        vault.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(vault.isFinishing());
    }

    @Test
    public void toolbarArrowLeavesTheVault() {
        PhotoVault vault = Robolectric.buildActivity(PhotoVault.class).setup().get();
        // The toolbar's navigation arrow is found by type among the toolbar's children and
        // clicked, which finishes the vault.
        for (int i = 0; i < vault.toolBar.getChildCount(); i++) {
            if (vault.toolBar.getChildAt(i) instanceof ImageButton) {
                vault.toolBar.getChildAt(i).performClick();
            }
        }
        assertTrue(vault.isFinishing());
    }
}
