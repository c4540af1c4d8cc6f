package com.baoyz.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView's creator: fills the menu of each row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
