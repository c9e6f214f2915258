package com.eltadex.phonecooler.shop.privatephoto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.data.PhotoFileUtils;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoFolder;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoVaultManager;
import com.eltadex.phonecooler.shop.privatephoto.model.VaultPhoto;
import com.eltadex.phonecooler.shop.privatephoto.view.PrivatePhotosActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoGridAdapter extends ArrayAdapter<PhotoFolder> {

    ArrayList<PhotoFolder> folders = new ArrayList<PhotoFolder>();
    Activity activity;
    int folderIndex;
    GridViewHolder holder;

    public PhotoGridAdapter(Activity activity, ArrayList<PhotoFolder> foldersArray, int index) {
        super(activity, R.layout.gridview_photosfolder_adapter, foldersArray);
        this.folders = foldersArray;
        this.activity = activity;
        this.folderIndex = index;
    }

    @Override
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", "" + folders.get(folderIndex).getPaths().size());
        return folders.get(folderIndex).getPaths().size();
    }

    @Override
    public int getViewTypeCount() {
        if (folders.get(folderIndex).getPaths().size() > 0) {
            return folders.get(folderIndex).getPaths().size();
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_photosfolder_adapter, parent,
                    false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_folder);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_folder2);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.frame = (LinearLayout) convertView.findViewById(R.id.lnFrameItem);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        holder.titleView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        Glide.with(activity).load("file://" + folders.get(folderIndex).getPaths().
                get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                placeholder(R.color.white).into(holder.thumbnail);

        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Move the photo into the vault folder and remember where it came from
                File file = new File(folders.get(folderIndex).getPaths().get(position));
                PhotoFileUtils.moveFile(activity, file.getParent(), file.getName(),
                        PrivatePhotosActivity.VAULT_DIRECTORY);
                PhotoFileUtils.scanMediaFile(activity, file.getParent() + "/" + file.getName());
                PhotoFileUtils.scanMediaFile(activity, PrivatePhotosActivity.VAULT_DIRECTORY + "/" + file.getName());
                PhotoVaultManager manager = new PhotoVaultManager(activity);
                manager.addPhoto(new VaultPhoto(PrivatePhotosActivity.VAULT_DIRECTORY +
                        "/" + file.getName(), file.getParent() + "/" + file.getName()));

                folders.get(folderIndex).getPaths().remove(position);
                PhotoGridAdapter.this.notifyDataSetChanged();

                Log.d("vaultphoto", file.getPath() + " - " + file.getParent() + " - " + file.getName());

                if (folders.get(folderIndex).getPaths().size() == 0) {
                    Intent i = new Intent(activity, PrivatePhotosActivity.class);
                    activity.startActivity(i);
                    activity.finish();
                }
            }
        });

        return convertView;
    }

    private static class GridViewHolder {
        TextView titleView;
        TextView countView;
        ImageView thumbnail;
        LinearLayout frame;
    }
}
