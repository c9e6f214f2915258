package com.eltadex.phonecooler.shop.privatephoto.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.privatephoto.model.PhotoFolder;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<PhotoFolder> {

    ArrayList<PhotoFolder> folders = new ArrayList<PhotoFolder>();
    Context context;
    FolderViewHolder holder;

    public FolderAdapter(Context context, ArrayList<PhotoFolder> folderArray) {
        super(context, R.layout.gridview_photosfolder_adapter, folderArray);
        this.folders = folderArray;
        this.context = context;
    }

    @Override
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", "" + folders.size());
        return folders.size();
    }

    @Override
    public int getViewTypeCount() {
        if (folders.size() > 0) {
            return folders.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new FolderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_photosfolder_adapter, parent,
                    false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_folder);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_folder2);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_image);

            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        holder.titleView.setText(folders.get(position).getName());
        holder.countView.setText(folders.get(position).getPaths().size()+"");
        try {
            Glide.with(context).load("file://" + folders.get(position).getPaths().
                    get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private static class FolderViewHolder {
        TextView titleView;
        TextView countView;
        ImageView thumbnail;
    }
}
