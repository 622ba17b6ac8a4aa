/*
 * Binds received-carton records to RecyclerView rows, showing barcode, invoice, carton number with
 * optional weight, scan time, and an icon chosen from the record's status. Each value is read from
 * the ReceivedCartonList entry at bind time, and the status string is parsed to an int to pick the
 * icon.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.sqlite_schema.ReceivedCartonList;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterReceivedCartons extends RecyclerView.Adapter<AdapterReceivedCartons.onViewHolder> {

    /**
     * The constructor always replaces this empty list; the caller's list is read directly during
     * binding.
     */
    private List<ReceivedCartonList> list = new ArrayList<>();
    private int layout;
    private Context context;



    /**
     * Row views looked up once per inflated layout; the layout must provide the five ids used
     * below.
     */
    public class onViewHolder extends RecyclerView.ViewHolder {

        TextView tv_barcode_no, tv_invoice, tv_weight, tv_carton;
        ImageView IvStatus;

        public onViewHolder(View view) {
            super(view);
            tv_barcode_no = view.findViewById(R.id.tv_barcode_no);
            tv_invoice = view.findViewById(R.id.tv_invoice_no);
            tv_weight = view.findViewById(R.id.tv_weight);
            tv_carton = view.findViewById(R.id.tv_carton_no);
            IvStatus = view.findViewById(R.id.iv_status);
        }
    }


    public AdapterReceivedCartons(List<ReceivedCartonList> list, int layout, Context context) {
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
    public void onBindViewHolder(onViewHolder holder, int position) {
        try {
            // Status stays 0 when the record has none, and 0 selects the red close icon.
            int status = 0;
            String barcodeno = list.get(position).getBARCODENO();
            String invoiceno = list.get(position).getINVOICENO();
            String cartono = list.get(position).getCARTONNO();
            String scantime = list.get(position).getSCANTIME();

            if(list.get(position).getSTATUS() != null) {
                // A status that is not a number throws NumberFormatException here, so the catch
                // below leaves the rest of the row unbound.
                status = Integer.parseInt(list.get(position).getSTATUS());
            }

            String wgt = list.get(position).getWEIGHT();

            // The weight is appended only when it is present, so carton "3" with weight "12.5"
            // becomes "3 - 12.5 KG" and is shown as " 3 - 12.5 KG".
            if(wgt != null && !wgt.isEmpty()){
                cartono =  cartono + " - " +  list.get(position).getWEIGHT() + " KG";
            }


            // Each text is set only when its value passes the check, so a skipped field keeps the
            // text from the holder's previous binding.
            if(barcodeno != null && barcodeno != "" ) {
                holder.tv_barcode_no.setText(" " + barcodeno);
            }
            if(invoiceno != null && invoiceno != "" ) {
                holder.tv_invoice.setText(" " + invoiceno);
            }
            if(cartono != null && cartono != "" ) {
                holder.tv_carton.setText(" " + cartono);
            }

            // The tv_weight view shows the scan time, while the weight appears inside the carton
            // text.
            if(scantime != null && scantime != "") { holder.tv_weight.setText(scantime); }


            // Only statuses 0 and 1 set an icon; any other number leaves the image from the
            // previous binding.
            if(status == 0){
                Log.e("status ", "0");
                holder.IvStatus.setImageResource(R.drawable.ic_close_red_24dp);
            }else if(status == 1){
                Log.e("status ", "1");
                holder.IvStatus.setImageResource(R.drawable.ic_check_green_24dp);
            }


        } catch (Exception exp) {
            // Errors from a bad status string or a missing entry are printed, and fields after the
            // failing step stay as they were.
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



}
