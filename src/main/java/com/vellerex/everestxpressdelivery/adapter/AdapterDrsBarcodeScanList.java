/*
 * Shows the barcodes collected by a DrsBarcodeScan as a list of strings, one text row each, with a
 * delete icon per row. A delete goes through a confirmation dialog and then asks DrsBarcodeScan to
 * remove the barcode at that position. The adapter never edits the list itself, so the scanner
 * owns both the data and any change to it.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.scanners.DrsBarcodeScan;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDrsBarcodeScanList extends RecyclerView.Adapter<AdapterDrsBarcodeScanList.onViewHolder> {

    private Context context;
    /**
     * Held by reference, so it is the same list object the scanner passes in.
     */
    private List<String> list = new ArrayList<>();
    private int layout;
    DrsBarcodeScan drsBarcodeScan;

    public AdapterDrsBarcodeScanList(List<String> list, int layout, Context context, DrsBarcodeScan drsBarcodeScan) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.drsBarcodeScan = drsBarcodeScan;
    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new onViewHolder(view);
    }

    @Override
    public void onBindViewHolder(onViewHolder holder, int position) {
        try {
            String barcode = list.get(position);
            holder.tv_barcode_no.setText(barcode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class onViewHolder extends RecyclerView.ViewHolder {
        TextView tv_barcode_no;
        ImageView iv_delete;

        public onViewHolder(View itemView) {
            super(itemView);
            tv_barcode_no = itemView.findViewById(R.id.tv_drs_barcode);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the icon is tapped and captured as a final value
                    // by the dialog; it is not read again when YES is pressed.
                    int position = getAdapterPosition();
                    deleteBarcode(position);
                }
            });
        }
    }

    private void deleteBarcode(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to Delete ? ");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the index is passed, so the scanner must remove from the same list, in the
                // same order, that this adapter displays.
                drsBarcodeScan.removeBarcode(position);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

}
