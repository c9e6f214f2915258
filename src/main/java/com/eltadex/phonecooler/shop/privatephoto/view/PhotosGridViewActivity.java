/*
 * Shows the images of the folder chosen in PhotosFolderActivity. It reuses that screen's layout
 * and passes the shared static folder list plus the chosen index to PhotoGridAdapter. Back skips
 * the folder list and returns straight to the vault screen.
 */
package com.eltadex.phonecooler.shop.privatephoto.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.adapter.PhotoGridAdapter;
import com.eltadex.phonecooler.shop.privatephoto.data.PhotoFileUtils;

public class PhotosGridViewActivity extends AppCompatActivity {

    Toolbar toolbar;
    private GridView photoGrid;
    PhotoGridAdapter photoAdapter;
    int picturePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_picture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PhotoFileUtils.applyStatusBarColor(this, R.color.blue_toolbar);
        setupViews();
    }
    private void setupViews(){
        toolbar=(Toolbar)findViewById(R.id.toolbarFolderPhoto);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.photo_vault_folder_detail);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photoGrid = (GridView)findViewById(R.id.gv_folder);
        // Index into PhotosFolderActivity.folders; it defaults to 0 when the extra is missing.
        picturePosition = getIntent().getIntExtra("value_picture",0);
        photoAdapter=new PhotoGridAdapter(this,PhotosFolderActivity.folders,picturePosition);
        photoGrid.setAdapter(photoAdapter);
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings an existing PrivatePhotosActivity forward and closes the activities
        // above it, including the folder picker. The vault screen then reloads its grid in
        // onResume.
        startActivity(new Intent(PhotosGridViewActivity.this,PrivatePhotosActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
