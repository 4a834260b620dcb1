/*
 * Lays out PlateData entries as cards with an icon, a name and the default-content text, and
 * forwards taps with the row position. Binding writes the position into the row's tag, and the
 * click listener created when the row is inflated reads it back. The icon is loaded from the URL
 * built by DataUtil.getImgUrl, together with a drawable picked from an eight-entry list by
 * position. The list is held by reference, so changes to it appear after the adapter is notified.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;

public class CreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context             mContext;
    private List<PlateBean.PlateData> mList;
    /**
     * Eight drawables indexed by position modulo 8, passed to ImageUtil.loadImage with each card's
     * URL.
     */
    private int[] defalutImgs = {
        R.mipmap.create_1, R.mipmap.create_2, R.mipmap.create_3, R.mipmap.create_4,
        R.mipmap.create_5, R.mipmap.create_6, R.mipmap.create_7, R.mipmap.create_8
    };
    private OnItemClickListener mItemListener;

    public CreateAdapter(Context context, List<PlateBean.PlateData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_f_create, parent, false);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mItemListener) {
                    // The tag holds the position boxed at bind time; a row tapped before its first
                    // bind would have no tag to cast.
                    mItemListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PlateBean.PlateData data = mList.get(position);

        // default images repeat cyclically
        int defaultId = defalutImgs[position % defalutImgs.length];
        // Worked example: position 10 gives 10 % 8 = 2, so R.mipmap.create_3; position 7 gives
        // create_8.
        ImageUtil.loadImage(mContext, viewHolder.mIvIcon, DataUtil.getImgUrl(data.getImg()), defaultId);
        viewHolder.mTvName.setText(data.getName());
        viewHolder.mTvExplain.setText(data.getDefaultContent());

        // Rewritten on every bind so recycled cards report the row they currently show.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

    public interface OnItemClickListener {

        /**
         * Position is the adapter position recorded when the card was bound.
         */
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView mIvIcon;
        TextView       mTvName;
        TextView       mTvExplain;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvIcon  = itemView.findViewById(R.id.iv_ifc_icon);
            mTvName  = itemView.findViewById(R.id.tv_ifc_name);
            mTvExplain  = itemView.findViewById(R.id.tv_ifc_explain);
        }
    }
}
