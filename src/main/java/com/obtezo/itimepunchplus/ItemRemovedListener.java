package com.obtezo.itimepunchplus;

/**
 * Told by a list adapter after it removed a row, so the screen can refresh.
 */
public interface ItemRemovedListener {
    void itemRemoved(boolean isRemoved);
}
