/*
 * Full-screen view of one vault photo with two actions, each confirmed by a dialog that can only
 * be closed through its buttons. Delete removes the file and its record. Move out returns the file
 * to its original folder, rescans both paths and removes the record. The photo is rebuilt from the
 * two intent extras, and its record is found by current path. After either action the screen
 * finishes, and PrivatePhotosActivity reloads its grid on resume.
 */
package com.eltadex.phonecooler.shop.privatephoto.view;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.data.PhotoFileUtils;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoVaultManager;
import com.eltadex.phonecooler.shop.privatephoto.model.VaultPhoto;

import java.io.File;

public class PhotoDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ImageView deleteButton;
    ImageView removeButton;
    PhotoView photoView;

    PhotoVaultManager vaultManager;

    VaultPhoto photo;

    /**
     * Current vault path and original path of the shown photo, replaced in onCreate by the
     * launching intent's extras.
     */
    String newPicturePath="";
    String oldPicturePath="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PhotoFileUtils.applyStatusBarColor(this, R.color.black);
        newPicturePath=getIntent().getStringExtra("path_new_picture");
        oldPicturePath=getIntent().getStringExtra("path_old_picture");
        // No id is set here; deletePhoto matches on newPath, so removal still finds the row.
        photo=new VaultPhoto(newPicturePath,oldPicturePath);
        vaultManager=new PhotoVaultManager(PhotoDetailsActivity.this);
        setupViews();
    }

    private void setupViews(){
        toolbar=(Toolbar)findViewById(R.id.toolbarPhotoDetail);
        setSupportActionBar(toolbar);
        // The title is the bare file name, e.g. "IMG_1.jpg" for
        // "/sdcard/.folder_photo_vault/IMG_1.jpg".
        getSupportActionBar().setTitle(new File(newPicturePath).getName());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        deleteButton=(ImageView)findViewById(R.id.imgDeletePhotoDetail);
        removeButton=(ImageView)findViewById(R.id.imgRemovePhotoDetail);
        photoView=(PhotoView)findViewById(R.id.imgPicturePhotoDetail);
        deleteButton.setOnClickListener(PhotoDetailsActivity.this);
        removeButton.setOnClickListener(PhotoDetailsActivity.this);
        try {
            // If loading the image throws, the screen closes at once instead of showing an empty
            // viewer.
            photoView.setImageURI(Uri.parse(newPicturePath));

        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons act on the single photo object built in onCreate.
        switch (v.getId())
        {
            case R.id.imgDeletePhotoDetail:{
                showDeleteDialog(photo);
                break;
            }
            case R.id.imgRemovePhotoDetail:{
                showMoveOutDialog(photo);
                break;
            }
        }
    }

    private void showMoveOutDialog(final VaultPhoto photo){
        AlertDialog.Builder builder=new AlertDialog.Builder(PhotoDetailsActivity.this);
        builder.setTitle(R.string.photo_detail_move_out);
        builder.setMessage(R.string.photo_detail_move_out_detail);
        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File newPhotoPath=new File(photo.getNewPath());
                File oldPhotoPath=new File(photo.getOldPath());
                // The file goes into the parent folder of oldPath but keeps its vault file name.
                // When that name matches the original name, it lands back at exactly oldPath.
                PhotoFileUtils.moveFile(PhotoDetailsActivity.this,newPhotoPath.getParent(),newPhotoPath.getName(),oldPhotoPath.getParent());
                // Rescanning the vault path drops its now-missing entry from the media store.
                // Rescanning the original path registers the restored file so galleries list it
                // again.
                PhotoFileUtils.scanMediaFile(PhotoDetailsActivity.this,newPhotoPath.getParent()+"/"+newPhotoPath.getName());
                PhotoFileUtils.scanMediaFile(PhotoDetailsActivity.this,oldPhotoPath.getParent()+"/"+oldPhotoPath.getName());
                // The record is removed before finish so the vault grid, reloaded in onResume, no
                // longer shows the photo.
                vaultManager.removePhoto(photo);
                dialog.dismiss();
                finish();
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
    private void showDeleteDialog(final VaultPhoto photo){
        AlertDialog.Builder builder=new AlertDialog.Builder(PhotoDetailsActivity.this);
        builder.setTitle(R.string.photo_detail_delete);
        builder.setMessage(R.string.photo_detail_delete_detail);
        builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The file is deleted outright, with no copy kept, and its record is removed; the
                // vault grid then reloads when this screen finishes.
                new File(photo.getNewPath()).delete();
                vaultManager.removePhoto(photo);
                finish();
                dialog.dismiss();

            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
