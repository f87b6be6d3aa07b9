/*
 * Looks the header views up in the activity's current content view, so it must be constructed
 * after setContentView. The back control finishes the activity it was given, and the object itself
 * keeps no state once constructed.
 */
package com.gartanex.tuberpro.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gartanex.tuberpro.R;

/**
 * Fills the header of an inner screen: its title, and a back control that closes the screen.
 */
public class CustomHeaderInt {

    public CustomHeaderInt(final Activity activity, String title) {
        TextView tvHeaderTitle = activity.findViewById(R.id.tvHeaderTitle);
        tvHeaderTitle.setText(title);
        activity.findViewById(R.id.btnHeaderBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
