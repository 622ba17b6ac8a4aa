/*
 * Lists DRS cartons saved on the device but not yet uploaded, read from SqliteDrsCarton. It uses
 * the shared carton list layout and the host's toolbar, and getDrsCartons rebuilds the list from a
 * fresh query whenever it is called.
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
import com.vellerex.everestxpressdelivery.adapter.AdapterDrsCartonList;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.sarworldlogistics.R;

public class FragmentDrsCartons extends Fragment {

    private RecyclerView drsRecycler;
    private SqliteDrsCarton sqliteDrsCarton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_carton_list, container, false);

        ((TextView) v.findViewById(R.id.tv_toolbar_name)).setText("DRS Cartons");
        ((NavigationActivity) getActivity()).setToolbar(v.findViewById(R.id.toolbar));

        sqliteDrsCarton = new SqliteDrsCarton(getActivity(), "", null, Constants.SQLITE_DATABASE_VERSION);
        drsRecycler = v.findViewById(R.id.recycler_cartons);
        drsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDrsCartons();

        return v;
    }

    public void getDrsCartons() {
        // A new adapter from a new query on every call; the fragment itself is passed to the
        // adapter with the rows.
        drsRecycler.setAdapter(new AdapterDrsCartonList(sqliteDrsCarton.get_drs_not_uploaded_cartons(), R.layout.adapter_cartons, getActivity(), this));
    }
}
