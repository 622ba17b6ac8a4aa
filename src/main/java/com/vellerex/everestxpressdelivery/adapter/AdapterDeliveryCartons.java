/*
 * Lists delivered carton entries for FragmentDeliveredCartons, one DeliveryEntryResponse per row.
 * Each row shows barcode, invoice, receiver, carton weight and an icon for whether the entry was
 * uploaded. Rows not yet uploaded show a delete icon. Tapping it asks for confirmation, deletes
 * the entry by id through SqliteHelper, then calls the fragment's getDeliveryCartons. The helper
 * is created in onCreateViewHolder, and a delete can only start from a created row, so the helper
 * exists by the time it is used.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.fragment.FragmentDeliveredCartons;
import com.vellerex.everestxpressdelivery.response.DeliveryEntryResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDeliveryCartons extends RecyclerView.Adapter<AdapterDeliveryCartons.onViewHolder> {

    private Context context;

    /**
     * The constructor keeps the caller's list by reference, so later changes the fragment makes to
     * that list appear on the next bind.
     */
    public List<DeliveryEntryResponse> list = new ArrayList<>();

    private int layout;

    public FragmentDeliveredCartons fragmentDeliveredCartons;

    public SqliteHelper sqliteHelper;


    public AdapterDeliveryCartons(List<DeliveryEntryResponse> list, int layout, Context context, FragmentDeliveredCartons fragmentDeliveredCartons) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.fragmentDeliveredCartons = fragmentDeliveredCartons;

    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // A new helper is created for every inflated row and overwrites this field; deleteEntry
        // uses whichever instance was created last.
        sqliteHelper = new SqliteHelper(context, "", null, Constants.SQLITE_DATABASE_VERSION);
        return new onViewHolder(view);
    }

    @Override
    public void onBindViewHolder(onViewHolder holder, int position) {
        String receiver_barcode_no, receiver_invoice_no, receiver_name, receiver_mobile, carton_no, received_weight;
        int upload_status;
        try {
            receiver_barcode_no = list.get(position).getReceiver_barcode_no();
            receiver_invoice_no = list.get(position).getReceiver_invoice_no();
            receiver_name = list.get(position).getReceiver_name();
            receiver_mobile = list.get(position).getReceiver_mobile();
            carton_no = list.get(position).getCarton_no();
            received_weight = list.get(position).getReceived_weight();

            // An entry without an id counts as not uploaded (status 0), so it gets the red cross
            // and the delete icon. Otherwise upload_status must parse as an integer, or the
            // exception skips the rest of this row's binding.
            if (list.get(position).getId() != null) {
                upload_status = Integer.parseInt(list.get(position).getUpload_status());
            } else {
                upload_status = 0;
            }

            holder.tv_barcode_no.setText(" " + receiver_barcode_no);
            holder.tv_invoice.setText(" " + receiver_invoice_no);
            holder.tv_name.setText(receiver_name);
            holder.tv_mobile.setText(receiver_mobile);
            // Example: carton "3" with weight "12.5" shows as "3 - 12.5 KG".
            holder.tv_carton_weights.setText(carton_no + " - " + received_weight + " KG");
            // Status 0 shows the delete icon and status 1 hides it, so only entries not yet
            // uploaded can be removed; any other value changes neither the icon nor the delete
            // button.
            if (upload_status == 0) {
                Log.e("status ", "0");
                holder.IvStatus.setImageResource(R.drawable.ic_close_red_24dp);
                holder.IvDelete.setVisibility(View.VISIBLE);
            } else if (upload_status == 1) {
                Log.e("status ", "1");
                holder.IvStatus.setImageResource(R.drawable.ic_check_green_24dp);
                holder.IvDelete.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class onViewHolder extends RecyclerView.ViewHolder {
        TextView tv_barcode_no, tv_invoice, tv_carton_weights, tv_name, tv_mobile;
        ImageView IvStatus, IvDelete;

        public onViewHolder(View itemView) {
            super(itemView);

            tv_barcode_no = itemView.findViewById(R.id.tv_barcode_no);
            tv_invoice = itemView.findViewById(R.id.tv_invoice_no);
            tv_carton_weights = itemView.findViewById(R.id.tv_carton_weight);
            tv_name = itemView.findViewById(R.id.tv_receiver_name);
            tv_mobile = itemView.findViewById(R.id.tv_receiver_mobile);
            IvStatus = itemView.findViewById(R.id.iv_status);
            IvDelete = itemView.findViewById(R.id.iv_delete);
            IvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the icon is tapped, via getAdapterPosition, so it
                    // follows the row's current place in the list rather than the position it was
                    // bound at.
                    String id = list.get(getAdapterPosition()).getId();
                    deleteEntry(id);
                }
            });
        }
    }

    /**
     * Nothing happens until YES is pressed; NO only dismisses the dialog. The database row is
     * deleted before getDeliveryCartons is called, so the fragment's call runs after the row is
     * gone.
     */
    public void deleteEntry(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to Delete ? ");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sqliteHelper.delete_by_id(id);
                fragmentDeliveredCartons.getDeliveryCartons();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

}
