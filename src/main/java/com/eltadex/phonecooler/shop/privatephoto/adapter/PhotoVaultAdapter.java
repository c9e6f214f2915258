package com.eltadex.phonecooler.shop.privatephoto.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.eltadex.phonecooler.shop.privatephoto.model.VaultPhoto;
import com.eltadex.phonecooler.shop.privatephoto.view.PhotoDetailsActivity;

import java.util.ArrayList;

public class PhotoVaultAdapter extends ArrayAdapter<VaultPhoto> {

    ArrayList<VaultPhoto> paths = new ArrayList<VaultPhoto>();
    Context context;
    PathViewHolder holder;

    public PhotoVaultAdapter(Context context, ArrayList<VaultPhoto> pathsArray) {
        super(context, R.layout.gridview_photosfolder_adapter, pathsArray);
        this.paths = pathsArray;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getViewTypeCount() {
        if (paths.size() > 0) {
            return paths.size();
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
            holder = new PathViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_photosfolder_adapter, parent,
                    false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_folder);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_folder2);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.frame = (LinearLayout) convertView.findViewById(R.id.lnFrameItem);

            convertView.setTag(holder);
        } else {
            holder = (PathViewHolder) convertView.getTag();
        }

        holder.titleView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        Glide.with(context).load("file://" + paths.get(position).getNewPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                placeholder(R.color.white).into(holder.thumbnail);

        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PhotoDetailsActivity.class);
                i.putExtra("path_new_picture", paths.get(position).getNewPath());
                i.putExtra("path_old_picture", paths.get(position).getOldPath());
                context.startActivity(i);
            }
        });

        return convertView;
    }

    private static class PathViewHolder {
        TextView titleView;
        TextView countView;
        ImageView thumbnail;
        LinearLayout frame;
    }
}
