// Stand-in for MultiSnapRecyclerView (com.takusemba:multisnaprecyclerview), not served here: the snap callback.
package com.takusemba.multisnaprecyclerview;

public interface OnSnapListener {
    void snapped(int position);
}
