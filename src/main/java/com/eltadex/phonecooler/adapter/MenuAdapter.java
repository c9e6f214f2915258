/*
 * Adapts a list of MenuItem objects to item_menu rows. Each row takes its image from the item's
 * icon resource and its text from its title resource.
 */
package com.eltadex.phonecooler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.model.MenuItem;

import java.util.ArrayList;

/**
 * Drawer menu rows: an icon and a title.
 */
public class MenuAdapter extends ArrayAdapter<MenuItem> {

    public MenuAdapter(Context context, ArrayList<MenuItem> items) {
        super(context, R.layout.item_menu, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Only a null convertView inflates a new one, not
        // attached to parent, because the list attaches rows itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu, parent, false);
        }
        MenuItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.ivIcon)).setImageResource(item.getIconRes());
        ((TextView) convertView.findViewById(R.id.tvName)).setText(item.getTitleRes());
        return convertView;
    }
}
