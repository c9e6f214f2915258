/*
 * Main vault screen. It makes sure the vault directory exists, and on every resume it reloads the
 * vault records from PhotoVaultManager, showing either the photo grid or an empty view. The add
 * button opens PhotosFolderActivity. Returning from that flow or from PhotoDetailsActivity
 * triggers onResume, so the grid reflects any added, deleted or moved photos.
 */
package com.eltadex.phonecooler.shop.privatephoto.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.adapter.PhotoVaultAdapter;
import com.eltadex.phonecooler.shop.privatephoto.data.PhotoFileUtils;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoVaultManager;
import com.eltadex.phonecooler.shop.privatephoto.model.VaultPhoto;

import java.io.File;
import java.util.ArrayList;

public class PrivatePhotosActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    GridView photoGrid;
    LinearLayout emptyView;
    FloatingActionButton addButton;
    PhotoVaultAdapter photoAdapter;
    /**
     * Directory directly under the external storage root, with a dot-prefixed name (hidden by the
     * usual Unix naming convention); the path is computed once when the class loads.
     */
    public final static String VAULT_DIRECTORY= Environment.getExternalStorageDirectory()+"/.folder_photo_vault";
    PhotoVaultManager vaultManager;
    ArrayList<VaultPhoto> photos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PhotoFileUtils.applyStatusBarColor(this, R.color.blue_toolbar);
        createVaultDirectory();
        setupViews();

    }
    private void createVaultDirectory(){
        File file=new File(VAULT_DIRECTORY);
        if(!file.exists()) {
            // mkdir creates only the final directory level, so this depends on the external
            // storage root already existing; its result is not checked.
            file.mkdir();
            Log.d("abcde",file.getPath());
        }
    }
    private void setupViews(){
        toolbar=(Toolbar)findViewById(R.id.toolbarPhotoVault);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.photo_vault_tittle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addButton=(FloatingActionButton)findViewById(R.id.fabAddPhotovault);
        photoGrid =(GridView)findViewById(R.id.grPhotovault);
        emptyView=(LinearLayout)findViewById(R.id.lnNonePhotoVaultPhotoVault);
        addButton.setOnClickListener(PrivatePhotosActivity.this);
    }
    private void loadPhotos(){

        // The manager is recreated on each load; it holds nothing but a database helper.
        vaultManager=new PhotoVaultManager(PrivatePhotosActivity.this);
        photos=vaultManager.getPhotos();
        // Exactly one of the two views is visible. The adapter is rebuilt only when there are
        // photos, so an emptied vault keeps its old adapter behind the hidden grid.
        if(photos.size()==0)
        {
            emptyView.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
        }
        else{
            emptyView.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
            photoAdapter=new PhotoVaultAdapter(this,photos);
            photoGrid.setAdapter(photoAdapter);
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.fabAddPhotovault:
            {
                Intent intent=new Intent(PrivatePhotosActivity.this,PhotosFolderActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up changes made by the screens opened from
        // this one.
        loadPhotos();
    }
}
