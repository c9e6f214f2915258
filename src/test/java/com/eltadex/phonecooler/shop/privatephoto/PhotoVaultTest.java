/*
 * Exercises the private photo vault under Robolectric, with a fake media-store provider returning
 * the static rows and empty files created under external storage. The main test follows one photo
 * from the folder grid into the vault directory and back out through the details screen, checking
 * the files on disk and the records in PhotoVaultManager. The other tests cover rows with a null
 * folder or path, and deletion.
 */
package com.eltadex.phonecooler.shop.privatephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eltadex.phonecooler.QueryOnlyProvider;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoVaultManager;
import com.eltadex.phonecooler.shop.privatephoto.model.VaultPhoto;
import com.eltadex.phonecooler.shop.privatephoto.view.PhotoDetailsActivity;
import com.eltadex.phonecooler.shop.privatephoto.view.PhotosFolderActivity;
import com.eltadex.phonecooler.shop.privatephoto.view.PhotosGridViewActivity;
import com.eltadex.phonecooler.shop.privatephoto.view.PrivatePhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {

    private static File photo;
    /**
     * Static because Robolectric builds MediaImages itself; each test assigns rows before
     * registering the provider, and query reads them on every call.
     */
    private static Object[][] rows;

    /** The media store's images: rows of file path and folder name. */
    public static class MediaImages extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the caller's projection, so each row must have exactly as many
            // values as the projection has columns, or addRow throws IllegalArgumentException; the
            // rows here hold a path, then a folder name.
            MatrixCursor images = new MatrixCursor(projection);
            for (Object[] row : rows) {
                images.addRow(row);
            }
            return images;
        }
    }

    private static File newFile(String path) throws Exception {
        // Creates an empty file at path under external storage, making its parent folders first.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    @Test
    public void photoMovesIntoVaultAndBackOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        photo = newFile("DCIM/Camera/beach.jpg");
        rows = new Object[][]{{photo.getPath(), "Camera"}};
        Robolectric.buildContentProvider(MediaImages.class).create(MediaStore.AUTHORITY);

        PrivatePhotosActivity vault = Robolectric.buildActivity(PrivatePhotosActivity.class).setup().get();
        assertEquals(View.VISIBLE, vault.findViewById(R.id.lnNonePhotoVaultPhotoVault).getVisibility());
        // The button only starts PhotosFolderActivity; Robolectric does not launch it, so the test
        // checks the intent and builds that activity itself.
        vault.findViewById(R.id.fabAddPhotovault).performClick();
        assertEquals(PhotosFolderActivity.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());

        PhotosFolderActivity folders = Robolectric.buildActivity(PhotosFolderActivity.class).setup().get();
        GridView folderGrid = folders.findViewById(R.id.gv_folder);
        assertEquals(1, folderGrid.getAdapter().getCount());

        Intent gridIntent = new Intent(app, PhotosGridViewActivity.class).putExtra("value_picture", 0);
        PhotosGridViewActivity grid = Robolectric.buildActivity(PhotosGridViewActivity.class, gridIntent).setup().get();
        GridView photoGrid = grid.findViewById(R.id.gv_folder);
        // Clicking the first photo's frame moves the file: the next lines expect it in the vault
        // directory under the same name, gone from DCIM and recorded with its new path.
        photoGrid.getAdapter().getView(0, null, new LinearLayout(app)).findViewById(R.id.lnFrameItem).performClick();

        File hidden = new File(PrivatePhotosActivity.VAULT_DIRECTORY, "beach.jpg");
        assertTrue(hidden.exists());
        assertFalse(photo.exists());
        assertEquals(hidden.getPath(), new PhotoVaultManager(app).getPhotos().get(0).getNewPath());

        // A fresh vault activity is built so that its grid reflects the manager's current records.
        vault = Robolectric.buildActivity(PrivatePhotosActivity.class).setup().get();
        GridView vaultGrid = vault.findViewById(R.id.grPhotovault);
        assertEquals(1, vaultGrid.getAdapter().getCount());
        vaultGrid.getAdapter().getView(0, null, new LinearLayout(app)).findViewById(R.id.lnFrameItem).performClick();
        // The started intent is taken from the application's shadow, not the activity's.
        Intent details = shadowOf(app).getNextStartedActivity();

        PhotoDetailsActivity detailsActivity = Robolectric.buildActivity(PhotoDetailsActivity.class, details).setup().get();
        detailsActivity.findViewById(R.id.imgRemovePhotoDetail).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Here the negative button confirms the removal; idling the main looper lets posted work
        // finish before the file checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(photo.exists());
        assertFalse(hidden.exists());
        assertTrue(new PhotoVaultManager(app).getPhotos().isEmpty());
    }

    @Test
    public void photosWithoutFolderOrPathDoNotEmptyTheFolderList() throws Exception {
        // Three rows: a file with no folder, a folder with no path and one normal Camera photo;
        // the grid must still show two entries.
        rows = new Object[][]{{newFile("root.jpg").getPath(), null}, {null, "Camera"}, {newFile("DCIM/Camera/sea.jpg").getPath(), "Camera"}};
        Robolectric.buildContentProvider(MediaImages.class).create(MediaStore.AUTHORITY);
        PhotosFolderActivity folders = Robolectric.buildActivity(PhotosFolderActivity.class).setup().get();
        assertEquals(2, ((GridView) folders.findViewById(R.id.gv_folder)).getAdapter().getCount());
    }

    @Test
    public void deletedPhotoLeavesNoFileInTheVault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is placed in .folder_photo_vault and registered by hand, so this test does not
        // depend on the move tested above.
        File hidden = newFile(".folder_photo_vault/note.jpg");
        new PhotoVaultManager(app).addPhoto(new VaultPhoto(hidden.getPath(), "/sdcard/DCIM/note.jpg"));
        Intent intent = new Intent(app, PhotoDetailsActivity.class).putExtra("path_new_picture", hidden.getPath())
                .putExtra("path_old_picture", "/sdcard/DCIM/note.jpg");
        PhotoDetailsActivity details = Robolectric.buildActivity(PhotoDetailsActivity.class, intent).setup().get();
        // After delete and the negative button, the vault file and its record must both be gone.
        details.findViewById(R.id.imgDeletePhotoDetail).performClick();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(hidden.exists());
        assertTrue(new PhotoVaultManager(app).getPhotos().isEmpty());
    }
}
