/*
 * Shows membership products from a MemberLevelData list as item_vip_product rows with a name, a
 * computed price and, when a discount applies, the original price struck through. A single
 * adapter-wide discount, set by setDiscount, is read during each bind, so callers change it and
 * then rebind. onCreateViewHolder inflates a row and caches its views, and onBindViewHolder
 * computes the prices for the entry at that position. The optional listener receives both taps and
 * long presses.
 */
package com.pritenor.brgpt.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.Util;

import java.util.List;

public class VipHorRecyclAdapter extends RecyclerView.Adapter<VipHorRecyclAdapter.MyViewHolder> {

    private List<MemberLevelBean.MemberLevelData> fruitList;

    /**
     * Discount factor on a scale where the value divided by 10 is the price multiplier; it starts
     * at Constant.NO_DISCOUNT.
     */
    private double discount = Constant.NO_DISCOUNT;

    /**
     * Takes effect only for rows bound afterwards; rows already shown keep their prices until
     * rebound.
     */
    public void setDiscount(double dd){
        discount = dd;
    }

    public VipHorRecyclAdapter(List<MemberLevelBean.MemberLevelData> list) {
        this.fruitList = list;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MemberLevelBean.MemberLevelData mlData = fruitList.get(position);
        if (mlData != null) {
            // Example: price 50 with discount 8 gives 50 * (8 / 10) = 40, which
            // DataUtil.FloatFormat1 formats for display, with "$50.0" struck through beside it.
            double dittoPrice = mlData.getPrice();
            // With no discount, the computed price is the only one shown. The original price view
            // is made INVISIBLE, which hides it but keeps its space in the layout.
            if (discount == Constant.NO_DISCOUNT){
                holder.mTvDiscount.setText("$"+DataUtil.FloatFormat1(dittoPrice * (discount / 10)));
                holder.mTvPrice.setVisibility(View.INVISIBLE);
            }else {
                // A recycled row hidden by the other branch shows its price again.
                holder.mTvPrice.setVisibility(View.VISIBLE);
                Util.setTextViewStrike(holder.mTvPrice);
                holder.mTvDiscount.setText("$"+DataUtil.FloatFormat1(dittoPrice * (discount / 10)));
                holder.mTvPrice.setText("$"+dittoPrice);
            }
            holder.mTvName.setText(mlData.getLevelName());
        }

        // Both handlers are attached only if a listener is set at bind time, and both report the
        // position this row was bound at.
        if (mOnItemOnClickListener != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemOnClickListener.onItemOnClick(holder.itemView, position);
                }
            });
            holder.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemOnClickListener.onItemLongOnClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so on release the tap
                    // handler may also run.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fruitList.size();
    }

    /**
     * Holds the row views, looked up once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        public TextView mTvName;
        public TextView mTvDiscount;
        public TextView mTvPrice;
        public TextView mTvPay;
        public TextView mTvNullSpace;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTvName = itemView.findViewById(R.id.tv_ivp_pay_name);
            mTvDiscount = itemView.findViewById(R.id.tv_ivp_pay_discount);
            mTvPrice = itemView.findViewById(R.id.tv_ivp_pay_price);
            mTvPay = itemView.findViewById(R.id.btn_ivp_membro_pay);
        }
    }

    /**
     * Tap and long-press callbacks; both receive the row's root view and its bound position.
     */
    public interface OnItemOnClickListener {
        void onItemOnClick(View view, int position);
        void onItemLongOnClick(View view, int position);
    }

    private OnItemOnClickListener mOnItemOnClickListener;

    public void setOnItemClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mOnItemOnClickListener = onItemOnClickListener;
    }

}
