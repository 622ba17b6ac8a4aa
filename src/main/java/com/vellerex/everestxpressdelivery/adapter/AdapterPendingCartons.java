/*
 * Shows pending cartons from PendingCartonsResponseData, one row each with barcode, invoice,
 * carton, weight, scan time, receiver address and a status label. getStatusType sorts status names
 * into a fixed set drawn with a sky-blue border; all other names get the primary border. Two names
 * in the set are relabelled for display. Tapping the invoice number opens
 * TrackingDetailsViewActivity with that invoice under the "track_no" extra, which that activity
 * uses to fetch tracking details.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.activity.TrackingDetailsViewActivity;
import com.vellerex.everestxpressdelivery.response.PendingCartonsResponseData;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterPendingCartons extends RecyclerView.Adapter<AdapterPendingCartons.onViewHolder> {

    private List<PendingCartonsResponseData> list = new ArrayList<>();
    private int layout;
    public Context context;

    public AdapterPendingCartons(List<PendingCartonsResponseData> list, int layout, Context context) {
        this.list = list;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new onViewHolder(view);
    }

    @Override
    public void onBindViewHolder(onViewHolder holder, int position) {
        final String barcodeNo, invoice, cartonNo, scan_time, weight, ststus_name, receiver_address;

        barcodeNo = list.get(position).getBarcodeNo();
        invoice = list.get(position).getInvoiceNo();
        cartonNo = list.get(position).getCartonNo();
        scan_time = list.get(position).getScan_time();
        weight = list.get(position).getWeight();
        // A null status becomes the empty string, so the equals calls below and in getStatusType
        // cannot throw. The empty string is not in the set, so it gets the primary border and an
        // empty label.
        ststus_name = list.get(position).getStstus_name() != null ? list.get(position).getStstus_name() : "";
        receiver_address = list.get(position).getReceiver_address();

        // Each of these fields is set only when it is non-null; weight gets a " KG" suffix, so
        // "4.2" shows as "4.2 KG".
        if (barcodeNo != null && barcodeNo != "") {
            try {
                holder.tv_barcode_no.setText(" " + barcodeNo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (invoice != null && invoice != "") {
            holder.tv_invoice.setText(" " + invoice);
        }
        if (cartonNo != null && cartonNo != "") {
            holder.tv_carton.setText(" " + cartonNo);
        }
        if (weight != null && weight != "") {
            holder.tv_weight.setText(weight + " KG");
        }
        // Concatenation with an empty string turns a null scan time or address into the text
        // "null" instead of throwing.
        holder.tv_date.setText("" + scan_time);
        holder.tv_address.setText("" + receiver_address);


        // true means the name is outside the set in getStatusType: it gets the primary border and
        // the raw name. false means a sky-blue border, with FWD_Transit_Received shown as
        // "Arrived" and FWD_Transit_Booked as "Out For Next Station". For example, DELIVERED is in
        // the set and keeps its own text.
        if (getStatusType(ststus_name)) {
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.rectangle_border_primary));
            holder.tv_status.setText("" + ststus_name);
        } else {
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.rectangle_border_skyblue));

            if (ststus_name.equals("FWD_Transit_Received"))
                holder.tv_status.setText("Arrived");

            else if (ststus_name.equals("FWD_Transit_Booked"))
                holder.tv_status.setText("Out For Next Station");

            else
                holder.tv_status.setText("" + ststus_name);
        }

        // The listener is set on every bind, replacing the one from the row's previous item, and
        // captures this row's final invoice value.
        holder.tv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackingDetailsViewActivity.class);
                intent.putExtra("track_no", invoice);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Returns false for each listed status name and true for anything else. The comparisons are
     * exact and case-sensitive, so "delivered" returns true. The argument must be non-null, which
     * onBindViewHolder ensures.
     */
    private Boolean getStatusType(String ststusName) {
        if (ststusName.equals("FWD_Transit_Booked") == true)
            return false;

        if (ststusName.equals("DELIVERED") == true)
            return false;

        if (ststusName.equals("Taken_for_Delivery") == true)
            return false;

        if (ststusName.equals("Out_For_Next_Sataion") == true)
            return false;

        if (ststusName.equals("Arrived") == true)
            return false;

        if (ststusName.equals("MR_Transit_Booked") == true)
            return false;

        if (ststusName.equals("FWD_Transit_Received") == true)
            return false;

        if (ststusName.equals("RTO_Transit_Received") == true)
            return false;

        if (ststusName.equals("AC_Transit") == true)
            return false;

        if (ststusName.equals("RTO_Transit_Received") == true)
            return false;

        return true;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class onViewHolder extends RecyclerView.ViewHolder {
        TextView tv_barcode_no, tv_invoice, tv_weight, tv_carton, tv_date, tv_status, tv_address;
        ImageView IvStatus, IvDelete;

        public onViewHolder(View itemView) {
            super(itemView);
            tv_barcode_no = itemView.findViewById(R.id.tv_barcode_no);
            tv_invoice = itemView.findViewById(R.id.tv_invoice_no);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_carton = itemView.findViewById(R.id.tv_carton_no);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_address = itemView.findViewById(R.id.tv_receiver_address);
        }
    }

}
