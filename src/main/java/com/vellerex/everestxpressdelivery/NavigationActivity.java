/*
 * Runs the app's main screen: a drawer layout whose content_frame shows the dashboard first and
 * then whichever list the drawer picks. Each drawer item either swaps a fragment into
 * content_frame through showFragment or starts another activity through openActivity, and both
 * close the drawer. The dashboard is the root and is never put on the back stack, so the dashboard
 * item brings it back by popping every entry above it. Fragments shown here cast their activity to
 * this class and call setToolbar, so they only work when hosted by it.
 */
package com.vellerex.everestxpressdelivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.vellerex.everestxpressdelivery.activity.ActivityPodUpload;
import com.vellerex.everestxpressdelivery.activity.DrsScanEntryActivity;
import com.vellerex.everestxpressdelivery.fragment.FragmentDashboard;
import com.vellerex.everestxpressdelivery.fragment.FragmentPendingCartons;
import com.vellerex.everestxpressdelivery.fragment.FragmentUnUploadedImages;
import com.vellerex.sarworldlogistics.R;

/**
 * Hosts the dashboard and the lists in content_frame; its drawer opens the screens that no other
 * screen opens.
 */
public class NavigationActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the first showFragment call and before any click can fire;
     * showFragment and openActivity both close it.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        drawerLayout = findViewById(R.id.drawer_layout);

        // On recreation the FragmentManager restores content_frame by itself, so the dashboard is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            // Kept off the back stack so that Back from the dashboard leaves the activity instead
            // of showing an empty frame.
            showFragment(new FragmentDashboard(), false);
        }

        findViewById(R.id.nav_dashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops every back stack entry, including the oldest. For example, dashboard, then
                // images, then pending gives two entries, and popping both shows the root
                // dashboard again.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.nav_drs_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(DrsScanEntryActivity.class);
            }
        });
        findViewById(R.id.nav_pod_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ActivityPodUpload.class);
            }
        });
        findViewById(R.id.nav_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(new FragmentUnUploadedImages(), true);
            }
        });
        findViewById(R.id.nav_pending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(new FragmentPendingCartons(), true);
            }
        });
    }

    /**
     * Makes a list's toolbar the action bar, with the drawer toggle, as the dashboard does.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle ties the toolbar's drawer icon to this drawerLayout; syncState then draws the
        // icon for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * replace removes whatever is in content_frame. With addToBackStack, Back restores the
     * previous fragment; without it, the change cannot be undone by Back.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            // The entry is named after the class, for example "FragmentPendingCartons"; tapping
            // the same item twice adds two entries.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit is asynchronous, so the new fragment's view, and its setToolbar call, come after
        // this method returns.
        fragmentTransaction.commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void openActivity(Class<?> screen) {
        // Closed before starting the screen, so the drawer is already shut when the user comes
        // back.
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, screen));
    }
}
