// Stand-in for the FlycoTabLayout library's OnTabSelectListener: told when a segment is clicked.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
