/*
 * Pairs a value with the row type it is shown as; loader and try-again rows hold null, and a
 * section row holds the value of the item it heads.
 */
package com.ixnolor.android.util.view.infinite;

public class AdapterItem<T> {
    private T value;
    private ItemType type;

    AdapterItem(T value, ItemType type) {
        this.value = value;
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public ItemType getType() {
        return type;
    }

    public enum ItemType {
        NORMAL,
        LOADER,
        SECTION,
        TRY_AGAIN
    }
}
