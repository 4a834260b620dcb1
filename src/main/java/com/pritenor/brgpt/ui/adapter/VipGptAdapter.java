/*
 * Binds a list of MemberLevelByData entries to item_vip_privilege rows, each showing a model label
 * and an allowance text. RecyclerView calls onCreateViewHolder to inflate a row and cache its two
 * TextViews in GptViewHolder, then calls onBindViewHolder to fill them from the entry at that
 * position. The list is held by reference, so getItemCount and binding reflect whatever the
 * caller's list holds at that moment, and the caller must notify the adapter after changing it. An
 * optional listener, set through setOnItemClickListener, receives the tapped row view and its
 * position.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.MemberLevelByBean;
import com.pritenor.brgpt.common.Constant;

import java.util.List;

public class VipGptAdapter extends RecyclerView.Adapter<VipGptAdapter.GptViewHolder> {

    /**
     * Used only to resolve string resources while binding.
     */
    private Context mContext;

    private List<MemberLevelByBean.MemberLevelByData> gptList;

    public VipGptAdapter(Context context, List<MemberLevelByBean.MemberLevelByData> list) {
        this.mContext = context;
        this.gptList = list;
    }

    @NonNull
    @Override
    public GptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_privilege, parent, false);
        return new GptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GptViewHolder holder, int position) {
        MemberLevelByBean.MemberLevelByData gData = gptList.get(position);
        if (gData != null) {

            // Two sentinel values of giveTimes take precedence over a numeric count: GPT_FULL_OPEN
            // shows the AI info text and GPT_UN_LIMITED shows the unlimited text. Only other
            // values are printed as a number.
            if (gData.getGiveTimes() == Constant.GPT_FULL_OPEN){
                holder.mTvGptCount.setText(mContext.getString(R.string.vip_type_ai_info));
            }else {
                if (gData.getGiveTimes() == Constant.GPT_UN_LIMITED){
                    holder.mTvGptCount.setText(mContext.getString(R.string.vip_tip_unlimited));
                }else {
                    // The count is turned into a String before formatting, so the resource's
                    // placeholder receives text; for example, giveTimes 20 fills it with "20".
                    String gptcount = String.format(mContext.getResources().getString(R.string.vip_type_gpt_counts),gData.getGiveTimes()+"");
                    holder.mTvGptCount.setText(gptcount);
                }
            }

            // Stays empty when the entry has no name, so a blank label is set instead of leaving
            // the previous text on a recycled row.
            String aiParamName = "";
            if (!TextUtils.isEmpty(gData.getAiparamName())){
                // Only exact matches of the GPT_3_5 and GPT_4_0 constants get localized labels;
                // any other name is shown as received.
                if (gData.getAiparamName().equals(Constant.GPT_3_5)){
                    aiParamName = mContext.getString(R.string.vip_type_gpt_35);
                }else {
                    if (gData.getAiparamName().equals(Constant.GPT_4_0)){
                        aiParamName = mContext.getString(R.string.vip_type_gpt_40);
                    }else {
                        aiParamName = gData.getAiparamName();
                    }
                }
            }

            holder.mTvName.setText(aiParamName);

        }

        // The listener is checked at bind time, so it must be set before rows are bound; rows
        // bound earlier get it only when rebound. The position reported is the one this row was
        // bound at.
        if (mOnItemOnClickListener != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemOnClickListener.onItemOnClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return gptList.size();
    }

    /**
     * Caches the name and count views, found once per inflated row, so binding does not search the
     * layout again.
     */
    public static class GptViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        public TextView mTvName;
        public TextView mTvGptCount;

        public GptViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTvName = itemView.findViewById(R.id.tv_ivp_gpt_name);
            mTvGptCount = itemView.findViewById(R.id.tv_ivp_gpt_count);
        }
    }

    /**
     * Callback for a tap on a row, given the row's root view and its bound position.
     */
    public interface OnItemOnClickListener {
        void onItemOnClick(View view, int position);
    }

    private OnItemOnClickListener mOnItemOnClickListener;

    public void setOnItemClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mOnItemOnClickListener = onItemOnClickListener;
    }

}
