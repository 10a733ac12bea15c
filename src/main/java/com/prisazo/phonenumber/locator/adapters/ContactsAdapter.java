/*
 * Shows a list of ContactDetails in a RecyclerView, one row per contact with its display name and,
 * when built for block-list use, a checkbox mirroring the item's checked flag. Row taps and
 * checkbox changes go to one optional OnContactItemClickListener. A tap delivers the tapped
 * ContactDetails, and a checkbox change delivers the new state and the row's adapter position. The
 * list can be swapped through setContacts or reFreshData, but only reFreshData tells the
 * RecyclerView to redraw.
 */
package com.prisazo.phonenumber.locator.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prisazo.phonenumber.locator.R;
import com.prisazo.phonenumber.locator.classes.ContactDetails;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows and no position is ever bound.
     */
    private List<ContactDetails> contacts;
    /**
     * Fixed at construction; decides for every row whether the checkbox is shown.
     */
    private boolean fromBlockList;
    private OnContactItemClickListener onContactItemClickListener;


    public ContactsAdapter(List<ContactDetails> contacts, boolean fromBlockList) {
        this.contacts = contacts;
        this.fromBlockList = fromBlockList;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so rows on screen stay as they are
     * until something else triggers a rebind; reFreshData does both steps.
     */
    public void setContacts(List<ContactDetails> contacts) {
        this.contacts = contacts;
    }

    @NonNull
    @Override
    public ContactsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contants_layout_single_row,parent,false);
        return new ContactsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ContactsAdapter.ViewHolder holder, int position) {
        holder.contactNumber.setText(String.valueOf(contacts.get(position).getContact().getDisplayName()));
        // Only a visible checkbox is set from the item; a hidden one keeps whatever state its
        // recycled view last had.
        if (fromBlockList){
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setChecked(contacts.get(position).isChecked());
        }else {
            holder.selected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        if (contacts != null){
            return contacts.size();
        }

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        TextView contactNumber;
        CheckBox selected;
        public ViewHolder(View itemView) {
            super(itemView);
            contactNumber = itemView.findViewById(R.id.contactNumber);
            selected = itemView.findViewById(R.id.selected);
            itemView.setOnClickListener(this);
            selected.setOnCheckedChangeListener(this);

        }

        @Override
        public void onClick(View view) {
            if (onContactItemClickListener !=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                onContactItemClickListener.OnContactItemClick(contacts.get(getAdapterPosition()));
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (onContactItemClickListener !=null){
                onContactItemClickListener.OnCheckChange(isChecked, getAdapterPosition());
            }
        }
    }

    public void reFreshData(List<ContactDetails> contactDetailsList){
        this.contacts = contactDetailsList;
        notifyDataSetChanged();
    }

    public void setOnContactItemClickListener(OnContactItemClickListener onContactItemClickListener) {
        this.onContactItemClickListener = onContactItemClickListener;
    }

    /**
     * Callback for the host screen; OnCheckChange reports a position rather than the item, so the
     * receiver looks the item up in its own list.
     */
    public interface OnContactItemClickListener{
        void OnCheckChange(boolean isChecked, int position);
        void OnContactItemClick(ContactDetails contactDetails);
    }
}
