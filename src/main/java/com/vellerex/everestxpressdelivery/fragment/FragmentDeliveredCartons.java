/*
 * Lists delivery entries from local SQLite, both uploaded and not uploaded. The fragment titles
 * the shared carton list layout, hands its toolbar to the hosting NavigationActivity, and fills
 * the list through getDeliveryCartons, which can be called again to reload it.
 */
package com.vellerex.everestxpressdelivery.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.NavigationActivity;
import com.vellerex.everestxpressdelivery.adapter.AdapterDeliveryCartons;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

public class FragmentDeliveredCartons extends Fragment {

    private RecyclerView deliveredRecycler;
    private SqliteHelper sqliteHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_carton_list, container, false);

        ((TextView) v.findViewById(R.id.tv_toolbar_name)).setText("Delivered Cartons");
        ((NavigationActivity) getActivity()).setToolbar(v.findViewById(R.id.toolbar));

        sqliteHelper = new SqliteHelper(getActivity(), "", null, Constants.SQLITE_DATABASE_VERSION);
        deliveredRecycler = v.findViewById(R.id.recycler_cartons);
        deliveredRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDeliveryCartons();

        return v;
    }

    /**
     * Every delivery entry, uploaded or not: the adapter marks each and offers delete for the rest.
     */
    public void getDeliveryCartons() {
        // Each call queries the table again and installs a new adapter, so the list shows the rows
        // as of this call.
        deliveredRecycler.setAdapter(new AdapterDeliveryCartons(sqliteHelper.getDeliveryList("ALL"), R.layout.adapter_delivery_cartons, getActivity(), this));
    }
}
