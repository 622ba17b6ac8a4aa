/*
 * Lists DRS cartons stored locally for FragmentDrsCartons, one DrsCartonList record per row. Each
 * row shows barcode, invoice, carton number, scan time and an upload-status icon. Rows with status
 * 0 show a delete icon. Confirming the delete removes the record by ID through SqliteDrsCarton,
 * then calls the fragment's getDrsCartons. The helper is created in onCreateViewHolder, and
 * deletes start from a created row, so it exists by then.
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

import com.vellerex.everestxpressdelivery.fragment.FragmentDrsCartons;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite_schema.DrsCartonList;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDrsCartonList extends RecyclerView.Adapter<AdapterDrsCartonList.onViewHolder> {

    private Context context;
    private List<DrsCartonList> list = new ArrayList<>();
    private int layout;
    private SqliteDrsCarton sqliteDrsCarton;
    private FragmentDrsCartons fragmentDrsCartons;


    public AdapterDrsCartonList(List<DrsCartonList> list, int layout, Context context, FragmentDrsCartons fragmentDrsCartons) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.fragmentDrsCartons = fragmentDrsCartons;

    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // A new helper is created for every inflated row and overwrites this field; the last
        // instance is the one deleteBarcode uses.
        sqliteDrsCarton = new SqliteDrsCarton(context, "", null, Constants.SQLITE_DATABASE_VERSION);
        return new onViewHolder(view);
    }

    @Override
    public void onBindViewHolder(onViewHolder holder, int position) {
        String barcodeno, invoiceno, cartonno, scantime;
        int status;
        try {
            barcodeno = list.get(position).getBARCODENO();
            invoiceno = list.get(position).getINVOICENO();
            cartonno = list.get(position).getCARTONNO();
            scantime = list.get(position).getSCANTIME();

            // A missing status counts as 0, which shows the failed icon and allows deletion. A
            // status that is not an integer throws, and the rest of this row's binding is skipped.
            if (list.get(position).getSTATUS() != null) {
                status = Integer.parseInt(list.get(position).getSTATUS());
            } else {
                status = 0;
            }

            // Each field is written only when it is non-null; barcode, invoice and carton get a
            // leading space.
            if (barcodeno != null && barcodeno != "") {
                holder.tv_barcode_no.setText(" " + barcodeno);
            }
            if (invoiceno != null && invoiceno != "") {
                holder.tv_invoice.setText(" " + invoiceno);
            }
            if (cartonno != null && cartonno != "") {
                holder.tv_carton.setText(" " + cartonno);
            }
            if (scantime != null && scantime != "") {
                // The scan time is placed in the view held as tv_weight, which is found by the
                // layout id tv_weight.
                holder.tv_weight.setText(scantime);
            }

/*BarcodeStatus 1 is mean uploaded 0 is FailUpLoad*/

            if (status == 0) {
                Log.e("status ", "0");
                holder.IvStatus.setImageResource(R.drawable.ic_close_red_24dp);
                holder.IvDelete.setVisibility(View.VISIBLE);
            } else if (status == 1) {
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
        TextView tv_barcode_no, tv_invoice, tv_weight, tv_carton;
        ImageView IvStatus, IvDelete;

        public onViewHolder(View itemView) {
            super(itemView);
            tv_barcode_no = itemView.findViewById(R.id.tv_barcode_no);
            tv_invoice = itemView.findViewById(R.id.tv_invoice_no);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_carton = itemView.findViewById(R.id.tv_carton_no);
            IvStatus = itemView.findViewById(R.id.iv_status);
            IvDelete = itemView.findViewById(R.id.iv_delete);
            IvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The record is read at the row's current adapter position when the icon is
                    // tapped, so the ID matches what is shown even after list changes.
                    int position = getAdapterPosition();
                    String id = list.get(position).getID();
                    deleteBarcode(id);
                }
            });
        }
    }

    /**
     * The ID is fixed when the dialog opens. YES deletes that record first and only then calls the
     * fragment; NO does nothing.
     */
    private void deleteBarcode(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to Delete ? ");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sqliteDrsCarton.delete_by_id(id);
                fragmentDrsCartons.getDrsCartons();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

}
