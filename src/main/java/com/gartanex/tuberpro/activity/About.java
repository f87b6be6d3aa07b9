/*
 * Shows the about layout and then, once that layout has created the header views, titles the
 * header "About" and makes its back control close the screen.
 */
package com.gartanex.tuberpro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartanex.tuberpro.R;
import com.gartanex.tuberpro.utils.CustomHeaderInt;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        new CustomHeaderInt(this, "About");
    }
}
