package com.gartanex.tuberpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.gartanex.tuberpro.activity.MainActivity;

import org.junit.Test;

public class HomeScreenTest extends AppTestBase {

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startsWithChipsAndHomeButtons() throws Exception {
        final MainActivity home = start(MainActivity.class, new Intent());
        ChipCloud chips = home.findViewById(R.id.chip_top_video);
        assertEquals("Global", text(chips.getChildAt(0)));
        assertEquals("Bangla", text(chips.getChildAt(1)));
        assertTrue(chips.getChildAt(0).isSelected());
        int[] buttons = {R.id.btnHomeKeyword, R.id.btnHomeImage, R.id.btnHomeTools, R.id.btnHomeBackLink,
                R.id.btnHomeGoogleTrends, R.id.btnHomeAbout};
        String[] labels = {"Keyword Tools", "Thumbnail & Images", "Tools & Plugins", "Back Links", "Google Trends", "About"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], text(((LinearLayout) home.findViewById(buttons[i])).getChildAt(0)));
        }
        final RecyclerView grid = home.findViewById(R.id.rvTopVideo);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("Morning Routine Vlog", text(grid.getChildAt(0).findViewById(R.id.tvVideoTitle)));
    }
}
