// Stand-in for the swipe-menu list (com.tubb.smrv.SwipeMenuRecyclerView, not served): a plain
// androidx RecyclerView, since the app calls only RecyclerView API on it.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
