/*
 * Stand-in for Android-PickerView's wheel (com.contrarywind.adapter.WheelAdapter): the items a
 * WheelView shows. Written from this app's callers.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
