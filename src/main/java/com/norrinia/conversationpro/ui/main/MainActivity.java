/*
 * Hosts a bottom navigation bar that swaps three fragments into one content container. setupData
 * puts a home fragment in place first, then the listener replaces the container only when the
 * tapped item differs from the id kept in selectedItemId, and records the new id. onCreate binds
 * the views, sets the target class, may show a rating dialog and schedules a daily alarm.
 */
package com.norrinia.conversationpro.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtil;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.collection.CollectionFragment;
import com.norrinia.conversationpro.ui.home.HomeFragment;
import com.norrinia.conversationpro.ui.statistic.StatisticFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation)
    public BottomNavigationView navigationView;

    /**
     * Id of the last item handled by the listener, or -1 when none yet. It stays -1 after the
     * first home fragment is shown, so the first tap on item1 still replaces it with a fresh
     * HomeFragment.
     */
    public int selectedItemId = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupData() {
        replaceFragment(asBaseActivity(), R.id.content_fragment, new HomeFragment());

        // A null tint list makes the icons draw in their own colors instead of a tint.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(item -> {

            // Returning true lets the navigation view show the item as selected.
            if (item.getItemId() == R.id.item1 && selectedItemId != item.getItemId()) {
                replaceFragment(asBaseActivity(), R.id.content_fragment, new HomeFragment());
                selectedItemId = item.getItemId();
                return true;
            }

            if (item.getItemId() == R.id.item2 && selectedItemId != item.getItemId()) {
                replaceFragment(asBaseActivity(), R.id.content_fragment, new CollectionFragment());
                selectedItemId = item.getItemId();
                return true;
            }

            if (item.getItemId() == R.id.item3 && selectedItemId != item.getItemId()) {
                replaceFragment(asBaseActivity(), R.id.content_fragment, new StatisticFragment());
                selectedItemId = item.getItemId();
                return true;
            }

            // Reached for a tap on the item already shown, or for an id other than the three
            // above. Returning false leaves the view's selection as it was and loads nothing.
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills navigationView through MainActivity_ViewBinding and hands the returned unbinder to
        // the base class.
        bindUnbinder(ButterKnife.bind(this));

        setTargetClass(MainActivity.class);

        showRatingDialogIfNeeded();

        AppUtil.scheduleDailyAlarm(this, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Carries no extras, and MainActivity reads none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
