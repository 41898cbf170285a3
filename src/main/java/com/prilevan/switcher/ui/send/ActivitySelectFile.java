/*
 * Makes a bare FrameLayout with the container id the whole content. On a first creation only, it
 * adds a SelectUiFragment whose argument is the intent's activityType, or 0 when the intent has
 * none.
 */
package com.prilevan.switcher.ui.send;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.prilevan.switcher.ui.SelectUiFragment;
import com.zenvarix.ovh.R;

/** Hosts the select screen in the mode of the intent's activityType (the records). */
public class ActivitySelectFile extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        // When the activity is recreated, the fragment manager brings back the fragment it already
        // holds, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            SelectUiFragment fragment = new SelectUiFragment();
            Bundle args = new Bundle();
            args.putInt("activityType", getIntent().getIntExtra("activityType", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }
}
