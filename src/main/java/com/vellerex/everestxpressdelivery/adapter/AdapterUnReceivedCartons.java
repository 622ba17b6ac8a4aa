/*
 * Binds carton entries from CartonListResponseData to RecyclerView rows. Each row shows receiver
 * name, mobile and address, plus barcode, invoice, carton number with optional weight, and scan
 * time. The icon does not depend on the data: every bound row gets the red close icon. All values
 * are read from the entry at bind time, and a row is not updated again until it is rebound.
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

import com.vellerex.everestxpressdelivery.response.CartonListResponseData;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterUnReceivedCartons extends RecyclerView.Adapter<AdapterUnReceivedCartons.onViewHolder> {

    /**
     * The constructor always replaces this empty list; the caller's list is indexed directly in
     * onBindViewHolder.
     */
    private List<CartonListResponseData> list = new ArrayList<>();
    private int layout;
    private Context context;



    public class onViewHolder extends RecyclerView.ViewHolder {

        TextView tv_barcode_no, tv_invoice, tv_weight, tv_carton;
        ImageView IvStatus;
        /**
         * Together with the views above, the row layout must hold all eight ids looked up in the
         * constructor below.
         */
        TextView tv_name, tv_address, tv_mobile;

        public onViewHolder(View view) {
            super(view);
            tv_barcode_no = view.findViewById(R.id.tv_barcode_no);
            tv_invoice = view.findViewById(R.id.tv_invoice_no);
            tv_weight = view.findViewById(R.id.tv_weight);
            tv_carton = view.findViewById(R.id.tv_carton_no);
            IvStatus = view.findViewById(R.id.iv_status);
            tv_name = view.findViewById(R.id.tv_receiver_name);
            tv_address = view.findViewById(R.id.tv_receiver_address);
            tv_mobile = view.findViewById(R.id.tv_receiver_mobile);
        }
    }


    public AdapterUnReceivedCartons(List<CartonListResponseData> list, int layout, Context context) {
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
            String barcodeno = list.get(position).getCartonBarcodeNo();
            String invoiceno = list.get(position).getInvoiceNo();
            String cartono = list.get(position).getCartonNo();
            String scantime = list.get(position).getScanTime();
            String wgt = list.get(position).getCartonWeight();
            String receiverName = list.get(position).getReceiverName();
            String receiverAddress = list.get(position).getReceiverAddress();
            String receiverMobile = list.get(position).getReceiverMobile();

            // A missing receiver field is cleared to empty text, so a recycled row does not keep
            // the previous receiver's details. The barcode, invoice and carton fields below have
            // no such else branch.
            if(receiverName != null && receiverName != "" ) {
                holder.tv_name.setText(receiverName);
            } else {
                holder.tv_name.setText("");
            }

            if(receiverMobile != null && receiverMobile != "" ) {
                holder.tv_mobile.setText(receiverMobile);
            } else {
                holder.tv_mobile.setText("");
            }

            if(receiverAddress != null && receiverAddress != "" ) {
                holder.tv_address.setText(receiverAddress);
            } else {
                holder.tv_address.setText("");
            }

            // The weight is appended only when it is non-empty, so carton "7" with weight "2"
            // becomes "7 - 2 KG" and is shown as " 7 - 2 KG".
            if(wgt != null && !wgt.isEmpty()){
                cartono =  cartono + " - " +  list.get(position).getCartonWeight() + " KG";
            }

            // These fields are set only when their values pass the check; otherwise the row keeps
            // the text from its previous binding.
            if(barcodeno != null && barcodeno != "" ) {
                holder.tv_barcode_no.setText(" " + barcodeno);
            }
            if(invoiceno != null && invoiceno != "" ) {
                holder.tv_invoice.setText(" " + invoiceno);
            }
            if(cartono != null && cartono != "" ) {
                holder.tv_carton.setText(" " + cartono);
            }

            // tv_weight holds the scan time, while the weight is part of the carton text.
            if(scantime != null && scantime != "") { holder.tv_weight.setText(scantime); }

            Log.e("status ", "0");
            // Every bound row gets the close icon, whatever the entry contains.
            holder.IvStatus.setImageResource(R.drawable.ic_close_red_24dp);
        } catch (Exception exp) {
            // Errors are printed, and views after the failing step keep their earlier contents.
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



}
