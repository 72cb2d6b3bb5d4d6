/*
 * Shows the promoted apps in a plain ListView, using an AdListAdapter over the "data" list of the
 * "data_engine" bundle extra.
 */
package com.ad.myad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ad.libad.AdListAdapter;

/**
 * the "more games" screen
 */
public class ListApp2DActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // When the intent has no bundle, the adapter is given null instead of a list.
        Bundle bundle = getIntent().getBundleExtra("data_engine");
        listView.setAdapter(new AdListAdapter(this, bundle == null ? null : bundle.getParcelableArrayList("data")));
        setContentView(listView);
    }
}
