package com.baoyz.swipemenulistview;

/**
 * Stand-in for the baoyz SwipeMenuListView library's menu creator, written from its callers in
 * this app: fills the menu of each row when the row is first built.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
