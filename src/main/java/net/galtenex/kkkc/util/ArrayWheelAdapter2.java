/*
 * Wraps an ArrayList as a WheelAdapter: the item count is the list size, each item is shown by its
 * toString, and the maximum length is fixed per instance.
 */
package net.galtenex.kkkc.util;

import java.util.ArrayList;

public class ArrayWheelAdapter2<T> implements WheelAdapter {
 
    /**
     * This maximum length is used by the one-argument constructor.
     */
    public static final int DEFAULT_LENGTH = 4;
 
    private ArrayList<T>items;
    private int length;

    public ArrayWheelAdapter2(ArrayList<T>items, int length) {       
        this.items = items;
        this.length = length;
    }
     
    public ArrayWheelAdapter2(ArrayList<T>items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

 
    @Override
    public String getItem(int index) {
        // An index outside the list, such as -1 or size(), returns null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index).toString();
        }
        return null;
    }
 
   
    @Override
    public int getMaximumLength() {
        return length;
    }
}
