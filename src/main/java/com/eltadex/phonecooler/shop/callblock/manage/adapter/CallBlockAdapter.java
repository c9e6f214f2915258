/*
 * Shows contacts in a RecyclerView, each with a lock icon that toggles its block state. bindItem
 * fills in the name, the phone (with the call date when present) and the photo, colours the row,
 * and attaches a click listener. The listener flips the state, updates the in-memory list, redraws
 * every row and adds or removes the number through ContactHelper. The static flag
 * CallBlockListActivity.singleItemToggle decides whether a tap changes only the tapped row or
 * every row with the same phone string.
 */
package com.eltadex.phonecooler.shop.callblock.manage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.callblock.model.CallContact;
import com.eltadex.phonecooler.shop.callblock.model.ContactHelper;
import com.eltadex.phonecooler.shop.callblock.view.CallBlockListActivity;

import java.util.ArrayList;

public class CallBlockAdapter extends RecyclerView.Adapter<CallBlockAdapter.CallBlockViewHolder>{

    private Context context;
    private ArrayList<CallContact> contacts;
    /**
     * Persists each toggle; it is built from the same context the adapter receives.
     */
    private ContactHelper helper;

    public CallBlockAdapter(ArrayList<CallContact> contacts, Context context){
        this.contacts = contacts;
        this.context = context;
        helper = new ContactHelper(context);
    }

    public CallBlockViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.callblock_manage_items,parent,false);
        return new CallBlockViewHolder(v);
    }

    /**
     * position is captured by the click listener at bind time; notifyDataSetChanged rebinds every
     * row, which refreshes it after each toggle.
     */
    public void bindItem(CallBlockViewHolder holder,final int position){
        final CallContact contact;
        contact = contacts.get(position);
        holder.nameView.setText(contact.getName());
        // Rows that carry a date show as "phone - date", for example "0901234567 - Mon,
        // 05/02/2024" style text from the call log.
        if(contact.getDate()!=null) {
            holder.phoneView.setText(contact.getPhone()+" - "+contact.getDate());
        }else{
            holder.phoneView.setText(contact.getPhone());
        }
        holder.icon.setImageBitmap(contact.getIcon());
        // Both branches set the icon and both colours because holders are recycled and would
        // otherwise keep the previous row's look.
        if(contact.isBlocked()){
            holder.lockIcon.setImageResource(R.drawable.ic_locked);
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.red));
            holder.phoneView.setTextColor(ContextCompat.getColor(context,R.color.red));
        }else{
            holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.phoneView.setTextColor(ContextCompat.getColor(context,R.color.gray));
        }
        holder.lockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contact.isBlocked()){
                    contact.setBlocked(false);
                    // With singleItemToggle false, every row whose phone string equals the tapped
                    // one exactly is unblocked too, so a number listed twice changes on both rows.
                    if(!CallBlockListActivity.singleItemToggle){
                        for(int i=0;i<contacts.size();i++) {
                            if (contacts.get(i).getPhone().equals(contact.getPhone())) {
                                contacts.get(i).setBlocked(false);
                            }
                        }
                    }else{
                        contacts.get(position).setBlocked(false);
                    }
                    // The whole list is redrawn because more than one row may have changed.
                    notifyDataSetChanged();
                    // Only name and phone are handed on, so removal and addition depend on those
                    // two fields alone.
                    CallContact removeContact = new CallContact(contact.getName(), contact.getPhone());
                    helper.removeContact(removeContact);
                }else{
                    contact.setBlocked(true);
                    // Same fan-out rule as the unblock branch, now setting blocked to true.
                    if(!CallBlockListActivity.singleItemToggle){
                        for(int i=0;i<contacts.size();i++) {
                            if (contacts.get(i).getPhone().equals(contact.getPhone())) {
                                contacts.get(i).setBlocked(true);
                            }
                        }
                    }else{
                        contacts.get(position).setBlocked(true);
                    }

                    notifyDataSetChanged();

                    CallContact addContact = new CallContact(contact.getName(), contact.getPhone());
                    helper.addContact(addContact);
                }
            }
        });
    }

    @Override
    public CallBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(CallBlockViewHolder holder, int i) {
        bindItem(holder,i);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


    /**
     * Holds the four views of one row, looked up once per inflation so bindItem does not repeat
     * findViewById.
     */
    public class CallBlockViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private ImageView lockIcon;
        private TextView nameView;
        private TextView phoneView;

        public CallBlockViewHolder(View itemView){
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgIconItemCallLockManage);
            lockIcon = (ImageView)itemView.findViewById(R.id.imglockItemCallLockManage);
            nameView = (TextView) itemView.findViewById(R.id.tvNameItemCallLockManage);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhoneNumberItemCallLockManage);
        }
    }

}
