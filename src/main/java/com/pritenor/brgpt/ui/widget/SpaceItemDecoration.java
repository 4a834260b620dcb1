/*
 * Gives every RecyclerView item the same pixel inset on its left and right, leaving top and bottom
 * as the superclass sets them.
 */
package com.pritenor.brgpt.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends  RecyclerView.ItemDecoration {
    int mSpace;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each neighbour adds its own inset, so a space of 8 leaves a 16-pixel gap between two
        // adjacent items.
        outRect.left = mSpace;
        outRect.right = mSpace;
    }

    public SpaceItemDecoration(int mSpace) {
        super();
        this.mSpace = mSpace;
    }
}
