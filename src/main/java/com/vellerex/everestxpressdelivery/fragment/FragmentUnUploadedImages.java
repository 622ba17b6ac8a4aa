/*
 * Lists images that the local SQLite helper returns as not yet uploaded, under a toolbar tied to
 * the host activity's navigation drawer. onCreateView creates the SqliteHelper and then calls
 * showImages. showImages reads the rows and hands them, with this fragment, to a new
 * AdapterUnUploadedImages. showImages is public and rebuilds the adapter from the database each
 * time it runs.
 */
package com.vellerex.everestxpressdelivery.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellerex.everestxpressdelivery.adapter.AdapterUnUploadedImages;
import com.vellerex.everestxpressdelivery.response.UploadImagesTableResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

import java.util.List;

public class FragmentUnUploadedImages extends Fragment {

    private RecyclerView imageRecycler;
    private SqliteHelper sqliteHelper;
    /**
     * Rows from the most recent showImages call; each call replaces this list rather than adding
     * to it.
     */
    List<UploadImagesTableResponse> upload_image_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_un_uploaded_images, container, false);

        imageRecycler = v.findViewById(R.id.recycler_images);
        imageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must be assigned before showImages on the next line, which queries it straight away.
        sqliteHelper = new SqliteHelper(getActivity(),"",null,Constants.SQLITE_DATABASE_VERSION);
        showImages();

        Toolbar toolbar=v.findViewById(R.id.toolbar);

        // The host activity must be an AppCompatActivity and must hold drawer_layout, as the code
        // below also requires.
        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout drawer_layout = appCompatActivity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();

        return v;
    }

    /**
     * Queries getUploadImages with the flag "0" and attaches a fresh adapter, discarding the old
     * one. The adapter also gets a reference to this fragment.
     */
    public void showImages(){
        upload_image_list = sqliteHelper.getUploadImages("0");

        AdapterUnUploadedImages adapterUnUploadedImages = new AdapterUnUploadedImages(upload_image_list,R.layout.adapter_un_uploaded_images,getActivity(),this);
        imageRecycler.setAdapter(adapterUnUploadedImages);
    }
}
