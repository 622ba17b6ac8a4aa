/*
 * Shows scanned POD barcodes in a RecyclerView, with one numbered text row for each
 * PodUploadScanResponse entry. The list passed to the constructor is kept by reference and indexed
 * directly during binding, so the caller must notify the adapter whenever it changes that list.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.response.PodUploadScanResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterPodUploadScan extends RecyclerView.Adapter<AdapterPodUploadScan.onViewHolder> {
    /**
     * The constructor always replaces this empty list, so the rows come from the caller's list.
     */
    private List<PodUploadScanResponse> list = new ArrayList<>();
    /**
     * Layout resource inflated for every row; it must contain a TextView with id
     * adapter_pod_scan_list.
     */
    private int layout;
    private Context context;
    private SqliteHelper sqliteHelper;
    public class onViewHolder extends RecyclerView.ViewHolder {

        TextView tv_barcode_no;

        public onViewHolder(View view) {
            super(view);
            tv_barcode_no = view.findViewById(R.id.adapter_pod_scan_list);
        }
    }


    public AdapterPodUploadScan(List<PodUploadScanResponse> list, int layout, Context context) {
        this.list = list;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        sqliteHelper = new SqliteHelper(context, "",
                null, Constants.SQLITE_DATABASE_VERSION);

        return new onViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final onViewHolder holder, final int position) {

        // If reading the entry fails, the error is printed and the row keeps whatever text its
        // recycled holder last showed.
        try {
            String barcodeNo = list.get(position).getBarcodeNo();

            // Row numbers start at 1 on screen, so position 0 with barcode B123 shows as "1.
            // B123".
            int pos = position + 1;
            holder.tv_barcode_no.setText(pos + ". " + barcodeNo );



        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



}
