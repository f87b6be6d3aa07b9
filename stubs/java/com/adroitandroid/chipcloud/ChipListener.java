// Stand-in for the ChipCloud library (not served): told when a tap selects a chip or replaces one.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
