/*
 * Shows a list of PlateData entries as rows with a picture, a name and the entry's default
 * content, and reports row taps to a listener. onBindViewHolder fills a recycled row and stores
 * its adapter position as the view tag. The click listener, attached once in onCreateViewHolder,
 * reads that tag back, so a row must be bound before its tap can be reported. The list is kept by
 * reference rather than copied, so edits to it show here once the adapter is notified.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;

public class AiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context             mContext;
    private List<PlateBean.PlateData> mList;
    private OnItemClickListener mItemListener;
    /**
     * Local drawables chosen by position and passed to ImageUtil.loadImage with each row's image
     * URL.
     */
    private int[] headDefault = {R.mipmap.ai_1, R.mipmap.ai_2, R.mipmap.ai_3, R.mipmap.ai_4};

    public AiAdapter(Context context, List<PlateBean.PlateData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_f_ai, parent, false);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mItemListener) {
                    // The tag is the position boxed in onBindViewHolder; the cast unboxes it to an
                    // int.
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

        // default heads repeat cyclically
        int headId = headDefault[position % headDefault.length];
        // Worked example: position 5 gives 5 % 4 = 1, so that row passes R.mipmap.ai_2.
        ImageUtil.loadImage(mContext, viewHolder.mIvHead, DataUtil.getImgUrl(data.getImg()), headId);
        viewHolder.mTvName.setText(data.getName());
        viewHolder.mTvInfo.setText(data.getDefaultContent());

        // Set on every bind so a recycled view carries the position of the row it now shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Position is the adapter position recorded at bind time.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvHead;
        TextView  mTvName;
        TextView  mTvInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvHead  = itemView.findViewById(R.id.iv_ifa_head);
            mTvName  = itemView.findViewById(R.id.tv_ifa_name);
            mTvInfo  = itemView.findViewById(R.id.tv_ifa_info);
        }
    }
}
