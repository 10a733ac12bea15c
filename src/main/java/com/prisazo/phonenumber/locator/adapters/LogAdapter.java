/*
 * Shows call-log entries in a RecyclerView, each row with a direction icon, the saved contact name
 * or else the raw number, the duration as hh:mm:ss and the date as dd-MM-yyyy. In block-list mode
 * every row also shows a checkbox bound to the entry's checked flag. Row taps send the tapped
 * CallLogDetail to one optional OnCallLogItemClickListener. Checkbox changes send it the position,
 * the new state and the phone number. The Context is kept for the contact-name lookup done while
 * binding.
 */
package com.prisazo.phonenumber.locator.adapters;

import android.content.Context;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.phonenumber.locator.R;
import com.prisazo.phonenumber.locator.Utils;
import com.prisazo.phonenumber.locator.classes.CallLogDetail;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount returns zero and no row is bound.
     */
    private List<CallLogDetail> callLogDetailList;
    private boolean isFromBlock;
    private OnCallLogItemClickListener callLogItemClickListener;
    private Context context;
    public LogAdapter(List<CallLogDetail> callLogDetailList, boolean isFromBlock, Context context) {
        this.callLogDetailList = callLogDetailList;
        this.isFromBlock = isFromBlock;
        this.context = context;
    }

    /**
     * Swaps the list without notifying the RecyclerView; visible rows only change after a later
     * notify call.
     */
    public void setCallLogDetailList(List<CallLogDetail> callLogDetailList) {
        this.callLogDetailList = callLogDetailList;
    }

    @NonNull
    @Override
    public LogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_contact_layout_single_row,parent,false);
        return new LogAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull LogAdapter.ViewHolder holder, int position) {


        // Only a shown checkbox is set from the item; a hidden one keeps whatever state its
        // recycled view last had.
        if (isFromBlock){
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setChecked(callLogDetailList.get(position).isChecked());
        }else {
            holder.selected.setVisibility(View.GONE);
        }

        // Only outgoing, missed and incoming types have an icon; any other type clears the icon
        // that the recycled row last had.
        if (callLogDetailList.get(position).getPhoneType() == CallLog.Calls.OUTGOING_TYPE){
            holder.callType.setImageResource(R.drawable.ic_dialled);
        }else if (callLogDetailList.get(position).getPhoneType() == CallLog.Calls.MISSED_TYPE){
            holder.callType.setImageResource(R.drawable.ic_missed);
        }else if (callLogDetailList.get(position).getPhoneType() == CallLog.Calls.INCOMING_TYPE){
            holder.callType.setImageResource(R.drawable.ic_recieved_call);
        }else {
            holder.callType.setImageDrawable(null);
        }
        // An empty result means no matching contact name was found, so the branch below shows the
        // raw number instead.
        String contactName = Utils.contactExists(context,callLogDetailList.get(position).getPhoneNumber());
        if (contactName.equals("")){
            holder.phoneNumber.setText(String.valueOf(callLogDetailList.get(position).getPhoneNumber()));
        }else {
            holder.phoneNumber.setText(contactName);
        }
        // The stored duration is in seconds and is turned into milliseconds here; a value that is
        // not a whole number throws NumberFormatException.
        long durationMillis = Long.parseLong(callLogDetailList.get(position).getDuration()) * 1000;

        // Splits the milliseconds into whole hours, the minutes left after those hours and the
        // seconds left after those minutes. For example, 3725 seconds becomes 3725000 ms, giving 1
        // hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, shown as "01:02:05".
        String formatted_duration = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationMillis),
                TimeUnit.MILLISECONDS.toMinutes(durationMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis)),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis)));
        holder.duration.setText(formatted_duration);

        // This constructor formats with the device's default locale, and a new formatter is built
        // on every bind.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        String date = format.format(callLogDetailList.get(position).getDate().getTime());
        holder.dateTextView.setText(date);
    }

    @Override
    public int getItemCount() {
        if (callLogDetailList != null){
            return callLogDetailList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        ImageView callType;
        TextView phoneNumber;
        TextView duration;
        TextView dateTextView;
        CheckBox selected;

        public ViewHolder(View itemView) {
            super(itemView);
            callType = itemView.findViewById(R.id.callType);
            phoneNumber = itemView.findViewById(R.id.phoneNumber);
            duration = itemView.findViewById(R.id.duration);
            dateTextView = itemView.findViewById(R.id.dateTextView);
            selected = itemView.findViewById(R.id.selected);
            itemView.setOnClickListener(this);
            selected.setOnCheckedChangeListener(this);

        }

        @Override
        public void onClick(View view) {

            // Ignores taps while the row has no adapter position, such as during a data refresh,
            // so get is never called with NO_POSITION.
            if (callLogItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                callLogItemClickListener.onCallLogItemClick(callLogDetailList.get(getAdapterPosition()));
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Same position guard as onClick, so the phone number is read only from a row that is
            // still in the list.
            if (callLogItemClickListener !=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                callLogItemClickListener.onCheckChange(getAdapterPosition(), isChecked, callLogDetailList.get(getAdapterPosition()).getPhoneNumber());
            }

        }
    }

    public void setCallLogItemClickListener(OnCallLogItemClickListener callLogItemClickListener) {
        this.callLogItemClickListener = callLogItemClickListener;
    }

    /**
     * Host callback; onCheckChange carries the caller's number so the listener can use it without
     * looking the entry up again.
     */
    public interface OnCallLogItemClickListener{
        void onCheckChange(int position, boolean isChecked, String callerNumber);
        void onCallLogItemClick(CallLogDetail callLogDetail);
    }
}
