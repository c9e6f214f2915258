/*
 * Folder picker for adding photos to the vault. It queries the media store for all external
 * images, newest first, groups their paths by bucket display name into the static folders list,
 * drops folders with no existing files and shows them in a grid. Tapping a folder opens
 * PhotosGridViewActivity with that folder's position, and that screen reads the same static list.
 * The list must therefore be loaded before a tap and keep its order.
 */
package com.eltadex.phonecooler.shop.privatephoto.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.adapter.FolderAdapter;
import com.eltadex.phonecooler.shop.privatephoto.data.PhotoFileUtils;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoFolder;

import java.io.File;
import java.util.ArrayList;

public class PhotosFolderActivity extends AppCompatActivity {

    Toolbar toolbar;
    GridView folderGrid;
    FolderAdapter folderAdapter;
    /**
     * Shared by index with PhotosGridViewActivity; reloading here replaces the contents both
     * screens see.
     */
    public static ArrayList<PhotoFolder> folders=new ArrayList<>();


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
        getSupportActionBar().setTitle(R.string.photo_vault_folder_picture);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        folderGrid =(GridView)findViewById(R.id.gv_folder);
        folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getApplicationContext(),PhotosGridViewActivity.class);
                // The position indexes folders after empty ones were removed, which matches the
                // adapter built from the same list.
                intent.putExtra("value_picture",position);
                startActivity(intent);
            }
        });
        loadFolders();
    }

    /**
     * Result of the name search for the current row; when it is true, folderPos holds the matching
     * index.
     */
    boolean folderFound;
    public ArrayList<PhotoFolder> loadFolders() {
        // Clearing first means each call rebuilds the list from scratch.
        folders.clear();
        Cursor cursor = null;

        try {
            int folderPos=0;
            Uri uri;
            int column_index_data, column_index_folder_name;
            String absolutePathOfImage = null;
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            // Sorting by date taken, descending, keeps each folder's paths newest first, and
            // folders appear in the order of their newest image.
            cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                    null, "datetaken DESC");

            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                absolutePathOfImage = cursor.getString(column_index_data);
                // A row without a file path has no photo to list.
                if (absolutePathOfImage == null) continue;
                Log.e("Column", absolutePathOfImage);
                Log.e("Folder", "" + cursor.getString(column_index_folder_name));

                for (int i = 0; i < folders.size(); i++) {
                    // TextUtils.equals treats two null names as equal, so images without a bucket
                    // name are grouped into one folder.
                    if (TextUtils.equals(folders.get(i).getName(), cursor.getString(column_index_folder_name))) {
                        folderFound = true;
                        folderPos = i;
                        break;
                    } else {
                        folderFound = false;
                    }
                }

                if (folderFound) {
                    // A new list is copied from the folder's existing paths, gets the new path
                    // appended, and replaces the old list.
                    ArrayList<String> addImages = new ArrayList<>();
                    addImages.addAll(folders.get(folderPos).getPaths());
                    File fCheckPath=new File(absolutePathOfImage);
                    // Paths the media store lists but that no longer exist on disk are skipped, so
                    // a folder can end up with no paths.
                    if(fCheckPath.exists())
                        addImages.add(absolutePathOfImage);
                    folders.get(folderPos).setPaths(addImages);
                } else {
                    // A folder is created even when its first image is missing, so later images
                    // from the same bucket still join it.
                    ArrayList<String> addImages = new ArrayList<>();
                    File fCheckPath=new File(absolutePathOfImage);
                    if(fCheckPath.exists())
                        addImages.add(absolutePathOfImage);
                    PhotoFolder folder = new PhotoFolder();
                    folder.setName(cursor.getString(column_index_folder_name));
                    folder.setPaths(addImages);
                    folders.add(folder);
                }

            }
            if(folders.size()>0){
                // Walking backward keeps the indices of unvisited folders valid during removal.
                // With path counts [2, 0, 1], index 2 stays, index 1 is removed and index 0 stays,
                // leaving two folders.
                for (int i=folders.size()-1;i>=0;i--){
                    if(folders.get(i).getPaths().size()==0)
                    {
                        folders.remove(i);
                    }
                }
            }

            // The adapter is given the static list itself, so grid positions line up with the
            // index PhotosGridViewActivity receives.
            folderAdapter=new FolderAdapter(getApplicationContext(),folders);
            folderGrid.setAdapter(folderAdapter);

        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return folders;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
