/*
 * Supplies a RecyclerView with three guide pages, each showing one fixed guide image as the
 * background of its image view.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;

import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewPagerHolder> {
    private Context mContext;
    private List<Integer> mItemColorList;
    /**
     * Both the page count and each page's image come from this array, so adding an entry adds a
     * page; positions 0, 1 and 2 pick guide_1, guide_2 and guide_3.
     */
    private int[] guideImgs = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    public ViewPagerAdapter(Context context) {
        this.mContext =context;
    }
    @Override
    public ViewPagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the parent's context rather than the stored mContext.
        return new ViewPagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guide_view, parent, false));
    }
    @Override
    public void onBindViewHolder(ViewPagerHolder holder, int position) {
        // The image is set as the view's background rather than its source, so it is stretched to
        // the view's bounds.
        holder.mIv.setBackgroundResource(guideImgs[position]);
    }
    @Override
    public int getItemCount() {
        return guideImgs.length;
    }
    class ViewPagerHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        public ViewPagerHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv_lgv);
        }

    }

}
