/*
 * Lists a carton's tracking history, with one row per TrackingCartonHistoryData entry. Each row
 * shows date and time, status, the scanner, destination, and weight. The status text is coloured
 * according to whether it is exactly DELIVERED.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.response.TrackingCartonHistoryData;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTrackCartonHistory extends RecyclerView.Adapter<AdapterTrackCartonHistory.onViewHolder> {
    /**
     * These fields are package-private; the constructor replaces the empty list with the caller's
     * list, which binding then reads directly.
     */
    List<TrackingCartonHistoryData> list = new ArrayList<>();
    int layout;
    Context context;

    public class onViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row layout must provide tv_time, tv_scanBy, tv_status, tv_weight and tv_destination
         * for the lookups below.
         */
        TextView adapter_date,adapter_scanby,adapter_status,adapter_wgt,adapter_destination,adapter_carton_no;

        public onViewHolder(View view) {
            super(view);
            adapter_date = view.findViewById(R.id.tv_time);
            adapter_scanby = view.findViewById(R.id.tv_scanBy);
            adapter_status= view.findViewById(R.id.tv_status);
            adapter_wgt = view.findViewById(R.id.tv_weight);
            adapter_destination= view.findViewById(R.id.tv_destination);
        }
    }


    public AdapterTrackCartonHistory(List<TrackingCartonHistoryData> list, int layout, Context context) {
        this.list = list;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        return new onViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final onViewHolder holder, final int position) {

        try {
            String time = list.get(position).getCreatedTime();
            String date = list.get(position).getExpDate();
            String status = list.get(position).getTrackingStatus();
            String scanBy = list.get(position).getScanBy();
            String wgt = list.get(position).getTotalWeight();
            String destination = list.get(position).getDestination();

            // The expiry date and created time are joined with a space, so "D" and "T" display as
            // "D T".
            holder.adapter_date.setText(date + " " + time);
            // The comparison is case-sensitive, so "Delivered" gets the red colour. A null status
            // throws here, and the catch then leaves the remaining fields of the row unbound.
            if(status.equals("DELIVERED")){
             holder.adapter_status.setTextColor(Color.rgb(50, 205, 50));
            }else{
             // Every status other than an exact DELIVERED is drawn in red; DELIVERED uses the
             // fixed RGB value above.
             holder.adapter_status.setTextColor(Color.RED);
             }
            holder.adapter_status.setText(status);
            holder.adapter_scanby.setText(scanBy);
            holder.adapter_destination.setText(destination);
            // The weight is shown with a " KG" suffix, so "4.2" becomes "4.2 KG".
            holder.adapter_wgt.setText(wgt + " KG");



        } catch (Exception exp) {
            // Errors are printed, and any views not yet set keep their text from the previous
            // binding.
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



}
