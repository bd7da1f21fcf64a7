/*
 * Holds a string label with its integer index in a plain, mutable, unvalidated pair.
 */
package com.ixnolor.android.util.view.branch_selector.labels;

public class IndexedLabel {
    public int index;
    public String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
