/*
 * Lists country dialing codes inside a Dialog, each row showing the code with a leading plus, the
 * country name and a flag. The Dialog given at construction is passed back with the tapped
 * CountryCodeDetail to the OnCountryItemClickListener, so the listener can act on the dialog once
 * a country is picked. reFreshData swaps in a new list and rebinds every row.
 */
package com.prisazo.phonenumber.locator.adapters;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.phonenumber.locator.R;
import com.prisazo.phonenumber.locator.classes.CountryCodeDetail;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MyViewHolder> {

    /**
     * getItemCount calls size() on this list directly, so it must be non-null whenever the
     * RecyclerView asks for the row count.
     */
    private List<CountryCodeDetail> list;
    /**
     * The adapter itself never touches the dialog; it only hands it to the click listener.
     */
    private Dialog dialog;
    private CountryCodeAdapter.OnCountryItemClickListener onCountryItemClickListener;

    public CountryCodeAdapter(List<CountryCodeDetail> list, Dialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged makes every visible row rebind from
     * it.
     */
    public void reFreshData(List<CountryCodeDetail> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryCodeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_single_row,parent,false);
        return new CountryCodeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeAdapter.MyViewHolder holder, int position) {
        // The plus sign is added here, so a code of 44 displays as "+44".
        holder.countryCode.setText("+"+list.get(position).getCountryCode());
        holder.countryName.setText(String.valueOf(list.get(position).getCountryName()));

        // With no flag a recycled row goes back to the placeholder, so no country shows another
        // country's flag.
        if (list.get(position).getFlag() != null)
            holder.flag.setImageDrawable(list.get(position).getFlag());
        else
            holder.flag.setImageResource(R.drawable.ic_flag);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView countryName;
        TextView countryCode;
        ImageView flag;
        public MyViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.countryName);
            countryCode = itemView.findViewById(R.id.countryCode);
            flag = itemView.findViewById(R.id.flag);

            itemView.setOnClickListener(this);

        }

        /**
         * getAdapterPosition gives the row's current position, which can differ from the one used
         * at bind time after data changes, and is NO_POSITION while the list is being refreshed.
         */
        @Override
        public void onClick(View view) {
            if (onCountryItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                onCountryItemClickListener.OnCountryItemClick(list.get(getAdapterPosition()),dialog);
            }
        }
    }

    /**
     * Passing null turns off click handling, since onClick checks for a listener before doing
     * anything.
     */
    public void setOnCountryItemClickListener(CountryCodeAdapter.OnCountryItemClickListener onCountryItemClickListener) {
        this.onCountryItemClickListener = onCountryItemClickListener;
    }

    public interface OnCountryItemClickListener{
        void OnCountryItemClick(CountryCodeDetail countryCodeDetail, Dialog dialog);
    }
}
