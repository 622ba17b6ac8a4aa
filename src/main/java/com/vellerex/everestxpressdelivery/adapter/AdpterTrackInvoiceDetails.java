/*
 * Lists the cartons of a tracked invoice; each row shows carton number, scan date, status and
 * destination. Tapping a row opens TrackCartonHistoryDetails. Binding reads
 * TrackCartonDetailsResponse getters. The click listener is set once per holder: it looks up the
 * entry at the holder's current adapter position and passes that entry's invoice and carton
 * numbers as extras named invoice_no and carton_no.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.activity.TrackCartonHistoryDetails;
import com.vellerex.everestxpressdelivery.response.TrackCartonDetailsResponse;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdpterTrackInvoiceDetails extends RecyclerView.Adapter<AdpterTrackInvoiceDetails.onViewHolder> {
    /**
     * Kept by reference and read both when binding and by the holders' click listeners.
     */
    private List<TrackCartonDetailsResponse> list = new ArrayList<>();
    private int layout;
    private Context context;

    public class onViewHolder extends RecyclerView.ViewHolder {

        TextView adapter_date,adapter_Carton_no,adapter_status,adapter_destination;

        public onViewHolder(View view) {
            super(view);

            adapter_Carton_no = view.findViewById(R.id.tv_carton_no);
            adapter_date = view.findViewById(R.id.tv_Date);
            adapter_destination = view.findViewById(R.id.tv_destination);
            adapter_status = view.findViewById(R.id.tv_status);

            // The listener is attached when the holder is created rather than on each bind, so it
            // reads the position at click time instead of capturing a bound one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("log","inside");
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION for a row being removed or not yet
                    // laid out after a data change; returning here avoids indexing the list with
                    // -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    String invoiceNo = list.get(position).getInvoiceNo();
                    String ctnNo = list.get(position).getCtnNo();

                    Intent intent = new Intent(context, TrackCartonHistoryDetails.class);
                    // TrackCartonHistoryDetails receives the tapped entry's values under the keys
                    // invoice_no and carton_no.
                    intent.putExtra("invoice_no",invoiceNo);
                    intent.putExtra("carton_no",ctnNo);
                    context.startActivity(intent);
                }
            });

        }
    }


    public AdpterTrackInvoiceDetails(List<TrackCartonDetailsResponse> list, int layout, Context context) {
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
            String ctnNo = list.get(position).getCtnNo();
            String date = list.get(position).getScanDate();
            String cstatus = list.get(position).getCtnStatus();
            String destination = list.get(position).getDesitnation();




            holder.adapter_Carton_no.setText(ctnNo);
            holder.adapter_date.setText(date);
            // The constant comes first, so a null status takes the red branch instead of throwing.
            // Only an exact "DELIVERED" gets the fixed RGB colour.
            if("DELIVERED".equals(cstatus)){
                holder.adapter_status.setTextColor(Color.rgb(50, 205, 50));
            }else{
                holder.adapter_status.setTextColor(Color.RED);
            }
            holder.adapter_status.setText(cstatus);
            holder.adapter_destination.setText(destination);


        } catch (Exception exp) {
            // Errors are printed, and the remaining views of the row keep their old values.
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
