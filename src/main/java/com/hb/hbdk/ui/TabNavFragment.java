/*
 * Base fragment that keeps its host as a SherlockFragmentActivity and sets the action bar to list
 * navigation each time it resumes. Subclasses use the `activity` field after attach.
 */
package com.hb.hbdk.ui;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class TabNavFragment extends SherlockFragment {

    protected SherlockFragmentActivity activity;

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        activity = (SherlockFragmentActivity) _activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    }
}
