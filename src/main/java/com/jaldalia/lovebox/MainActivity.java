/*
 * Main screen hosting a navigation drawer and a content frame. onCreate binds views, restyles
 * drawer titles with a bundled font, chooses the first screen from launch extras, sets a refresh
 * deadline 15 minutes ahead and starts GCM registration when no stored id exists. showFragment
 * maps each drawer id either to a fragment that replaces the content frame or to an external page.
 * onResume starts a DownloadData refresh once the deadline has passed, and only a successful
 * result pushes the deadline out again. Back presses and activity results are passed down into
 * fragments.
 */
package com.jaldalia.lovebox;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jaldalia.lovebox.fragment.AfterDarkContainer;
import com.jaldalia.lovebox.fragment.FestivalMapFragment;
import com.jaldalia.lovebox.fragment.InboxContainer;
import com.jaldalia.lovebox.fragment.LoveboxLive;
import com.jaldalia.lovebox.fragment.MyLovebox;
import com.jaldalia.lovebox.fragment.PhotoBooth;
import com.jaldalia.lovebox.fragment.Programme;
import com.jaldalia.lovebox.rest.DownloadData;
import com.jaldalia.lovebox.rest.RegisterDeviceTask;
import com.jaldalia.lovebox.util.CustomTypefaceSpan;
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;

import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity implements DownloadData.OnDownloadDataListener {

    /**
     * These four fields are filled by the generated injector and set back to null by its reset.
     */
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @InjectView(R.id.nv_nav_items)
    NavigationView navView;
    @InjectView(R.id.rl_header_pref)
    RelativeLayout header;
    @InjectView(R.id.rl_header_photobooth)
    RelativeLayout headerPhotobooth;
    /**
     * Epoch millis after which onResume starts a refresh; set in onCreate, so it is non-null by
     * the first onResume, where it is unboxed.
     */
    private Long nextUpdateTime;

    //Gcm
    GoogleCloudMessaging gcm;
    /**
     * Written by the background registration task before the id is saved and sent.
     */
    String registrationId;
    /**
     * Sender id the background task passes to gcm.register.
     */
    String senderId = "YOUR_GCM_SENDER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        navView.setNavigationItemSelectedListener(new MainActivity$1(this));

        Menu menu = navView.getMenu();
        // Each top-level item and every item of its submenu gets the font; only one level of
        // submenu is walked.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFont(subMenuItem);
                }
            }
            applyFont(mi);
        }
        // White text in every item state.
        navView.setItemTextColor(ColorStateList.valueOf(Color.WHITE));


        Intent intent = getIntent();
        Bundle param_bundle = intent.getExtras();

        // openEvent wins when both flags are set; items 1 and 5 are positions in the drawer menu,
        // and the whole extras bundle becomes the fragment's arguments. Without extras or either
        // flag, the default LoveboxLive screen is shown.
        if (param_bundle != null) {
            if (param_bundle.getBoolean("openEvent", false)) {
                showFragment(navView.getMenu().getItem(1), param_bundle);
            } else if (param_bundle.getBoolean("openMessage", false)) {
                showFragment(navView.getMenu().getItem(5), param_bundle);
            } else {
                showFragment(null, null);
            }
        } else {
            showFragment(null, null);
        }

        scheduleNextUpdate();

        // Check if registered with GCM.
        String registrationId = Util.getRegId(this);
        // Only an empty stored id starts registration; a stored id skips it on every later launch.
        if (registrationId.isEmpty()) {
            registerGcm();
        }
    }

    /**
     * START opens the drawer from the start edge of the current layout direction.
     */
    @OnClick({R.id.btn_left_menu, R.id.btn_left_menu_photobooth})
    public void openDrawer() {
        mDrawer.openDrawer(GravityCompat.START);
    }

    private void scheduleNextUpdate() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(System.currentTimeMillis());
        // Example: called at 10:00, the deadline becomes 10:15 in epoch millis.
        date.add(Calendar.MINUTE, 15);
        nextUpdateTime = date.getTimeInMillis();
    }

    private void applyFont(final MenuItem item) {
        // A new Typeface is created from the asset on each call, so once per menu item.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSansRegular.ttf");
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        // The span runs from 0 to the title's length, covering the whole title.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }

    /**
     * Starts from LoveboxLive, which stays the choice when menuItem is null or its id has no case.
     * Every call resets the normal header to visible, and only the photobooth item swaps the two
     * headers.
     */
    public void showFragment(MenuItem menuItem, Bundle bundle) {
        Class fragmentClass = LoveboxLive.class;

        header.setVisibility(View.VISIBLE);
        headerPhotobooth.setVisibility(View.INVISIBLE);

        if (menuItem != null) {
            switch (menuItem.getItemId()) {
                case R.id.nav_lovebox_live:
                    fragmentClass = LoveboxLive.class;
                    break;
                case R.id.nav_programme:
                    fragmentClass = Programme.class;
                    break;
                case R.id.nav_inbox:
                    fragmentClass = InboxContainer.class;
                    break;
                case R.id.nav_after_dark:
                    fragmentClass = AfterDarkContainer.class;
                    break;
                case R.id.nav_festival_map:
                    fragmentClass = FestivalMapFragment.class;
                    break;
                case R.id.nav_info:
                    Intent iinfo = new Intent(Intent.ACTION_VIEW, Uri.parse("http://festival.example/info"));
                    startActivity(iinfo);
                    // External links return early: the content is not replaced, no item is checked
                    // and the drawer stays open.
                    return;
                case R.id.nav_shop:
                    Intent ishop = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.festival.example"));
                    startActivity(ishop);
                    return;
                case R.id.nav_tickets:
                    Intent itickets = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ticketmaster.co.uk/lovebox?CAMEFROM=CFC_UK_MAMA_LOVEBOX_APP"));
                    startActivity(itickets);
                    return;
                case R.id.nav_photobooth:
                    fragmentClass = PhotoBooth.class;
                    header.setVisibility(View.INVISIBLE);
                    headerPhotobooth.setVisibility(View.VISIBLE);
                    break;
                case R.id.nav_mylovebox:
                    fragmentClass = MyLovebox.class;
                    break;
            }
        }
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentManager.beginTransaction().replace(R.id.flMainContent, fragment).commit();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

        // Highlight the selected item, set title and close the drawer
        if (menuItem != null) {
            // Only drawer selections are checked and change the title; the default screen from
            // onCreate leaves the title as it was.
            menuItem.setChecked(true);
            setTitle(menuItem.getTitle());
        }
        mDrawer.closeDrawers();
    }

    @Override
    public void onBackPressed() {

        // Default back handling runs only when no child back stack was popped.
        if (!handleChildBackPress(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    /**
     * The first fragment whose child manager has back-stack entries decides the result: its stack
     * is popped, and if that pop returns false the search recurses into that child manager.
     * Fragments after it are not examined.
     */
    private boolean handleChildBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Treats a null list the same as an empty one: nothing was popped.
        if (fragments == null || fragments.size() == 0)
            return false;
        for (Fragment child : fragments) {
            if (child.getChildFragmentManager().getBackStackEntryCount() > 0) {
                return child.getChildFragmentManager().popBackStackImmediate() ||
                        handleChildBackPress(child.getChildFragmentManager());
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.logDebug("MainActivity", "onActivity result");
        // Each top-level fragment receives every result, whatever its request code, and must
        // filter by code itself.
        final List<Fragment> fs = getSupportFragmentManager().getFragments();
        if (fs != null) {
            for (Fragment f : fs) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void registerGcm() {
        // Check device for Play Services APK.
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = Util.getRegId(this);

            registerInBackground();
        } else {
            Log.logDebug("MainActivity", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Returns true only for SUCCESS. A user-recoverable error shows the platform dialog with
     * request code 9000; any other error finishes the activity. Both failure paths return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.logDebug("MainActivity", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void registerInBackground() {
        // Runs on the shared thread pool, so it may overlap other AsyncTasks instead of waiting in
        // the serial default queue.
        new MainActivity$2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void registerDevice() {
        // Called by the background registration task after it has saved the new id.
        new RegisterDeviceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause.
        AppEventsLogger.activateApp(this);
        Log.logDebug("MainActivity", "OnResume " + System.currentTimeMillis() + " > " + nextUpdateTime);
        // Example: with a deadline of 10:15, resuming at 10:20 starts a download while resuming at
        // 10:10 does nothing. The deadline is not moved here, so each resume past it starts
        // another download until one succeeds.
        if (System.currentTimeMillis() > nextUpdateTime) {
            Log.logInfo("MainActivity", "update in background");
            DownloadData downloadData = new DownloadData(this, false);
            downloadData.setOnDownloadDataListener(this);
            downloadData.execute();
        }
    }

    @Override
    public void onUpdateAvailable() {
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void onResult(boolean success) {
        // A failure leaves the old deadline in place, so the next onResume tries again.
        if (success) {
            scheduleNextUpdate();
            Toast.makeText(this, "Update done.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}
