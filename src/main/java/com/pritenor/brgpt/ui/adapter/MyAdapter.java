/*
 * Binds MyListBean entries to RecyclerView rows of an icon and a text, and reports taps through
 * OnItemClickListener. onCreateViewHolder attaches one click handler per holder. onBindViewHolder
 * stores the current position as the item view's tag, which the handler reads when a tap arrives.
 * Every row uses the same layout, so no view type is needed.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.MyListBean;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MyListBean> mList;
    private OnItemClickListener mItemListener;

    public MyAdapter(Context context, List<MyListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_f_my, parent,false);
        RecyclerView.ViewHolder holder=new ViewHolder(view);

        // The handler is created once per holder and survives recycling; it reads both the
        // listener and the position only when a tap arrives, so a listener set after the rows
        // exist still receives taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(view, (int) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh=(ViewHolder)holder;
        MyListBean bean=mList.get(position);
        vh.mIv.setImageResource(bean.getIcon());
        vh.mTv.setText(bean.getText());

        // The tag must be an Integer because the click handler casts it straight to int; it holds
        // the position as of this bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTv;
        public ViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv_ifm_icon);
            mTv = view.findViewById(R.id.tv_ifm_info);
        }
    }
}
