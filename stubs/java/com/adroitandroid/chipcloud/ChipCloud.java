// Stand-in for the ChipCloud library (not served): a row of chips, one selected at a time.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChipCloud extends LinearLayout {

    private ChipListener chipListener;
    private int selected = -1;

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChips(String[] labels) {
        for (String label : labels) {
            final int index = getChildCount();
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setPadding(32, 16, 32, 16);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == selected) return;
                    int previous = selected;
                    setSelectedChip(index);
                    if (chipListener == null) return;
                    if (previous >= 0) chipListener.chipDeselected(previous);
                    chipListener.chipSelected(index);
                }
            });
            addView(chip);
            paint(index);
        }
    }

    public void setSelectedChip(int index) {
        if (index < 0 || index >= getChildCount()) return;
        int previous = selected;
        selected = index;
        if (previous >= 0) paint(previous);
        paint(index);
    }

    public void setChipListener(ChipListener listener) {
        chipListener = listener;
    }

    private void paint(int index) {
        TextView chip = (TextView) getChildAt(index);
        boolean on = index == selected;
        chip.setSelected(on);
        // Colours are fixed in this stub, while the library's chips take their selected and
        // deselected colours from the cloud's attributes.
        chip.setBackgroundColor(on ? Color.rgb(198, 40, 40) : Color.rgb(224, 224, 224));
        chip.setTextColor(on ? Color.WHITE : Color.BLACK);
    }
}
