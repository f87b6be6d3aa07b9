/*
 * Starts MainActivity, waits until the top-video grid has laid out at least one row, then prints
 * the selected chip's label and the title of every laid-out grid row. It asserts nothing, so the
 * waitUntil timeout is its only way to fail.
 */
package com.gartanex.tuberpro;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.gartanex.tuberpro.activity.MainActivity;

import org.junit.Test;

/**
 * The README's start command (not a test): the local stand-in servers, MainActivity started as the
 * system starts it, and what its home screen shows once the feed has loaded.
 */
public class HomeScreenExample extends AppTestBase {

    @Test
    public void printHomeScreen() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        final RecyclerView grid = home.findViewById(R.id.rvTopVideo);
        // Waits on laid-out children rather than adapter items, since only laid-out rows have
        // views whose titles can be read.
        waitUntil(() -> grid.getChildCount() > 0);
        ChipCloud chips = home.findViewById(R.id.chip_top_video);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i);
            // Only the selected chip prints, e.g. "Selected chip: Global" on a fresh install,
            // where chip 0 is selected.
            if (chip.isSelected()) System.out.println("Selected chip: " + chip.getText());
        }
        // Rows are numbered from 1 in the output, so the first line reads "Top video 1: ...".
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tvVideoTitle);
            System.out.println("Top video " + (i + 1) + ": " + title.getText());
        }
    }
}
