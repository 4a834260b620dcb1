/*
 * Renders a list of OrderListBean.OrderListData as order history rows showing the plan name, pay
 * time, pay type, order id, pay status and three amounts. getView recycles rows through
 * convertView and a tagged holder. It then fills each text by using a string resource as a format
 * through StringUtil.stringFormatByString. getPayStatus maps the numeric order status to a
 * localized word and wraps it in its own label format. The pay time row is shown only when the
 * status equals the success constant.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.OrderListBean;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.utils.StringUtil;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderListBean.OrderListData> mList;
    private LayoutInflater inflater;

    public OrderListAdapter(Context context, List<OrderListBean.OrderListData> list) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;

        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_order_history, parent, false);

            holder.mTvLevelName = view.findViewById(R.id.tv_ioh_title);
            holder.mTvPayTime = view.findViewById(R.id.tv_ioh_pay_time);
            holder.mTvPayType = view.findViewById(R.id.tv_ioh_pay_ype);
            holder.mTvOrderId = view.findViewById(R.id.tv_ioh_pay_id);
            holder.mTvPayStatus = view.findViewById(R.id.tv_ioh_pay_status);
            holder.mTvTotalAmount = view.findViewById(R.id.tv_ioh_total_amount);
            holder.mTvPreAmount = view.findViewById(R.id.tv_ioh_pre_amount);
            holder.mTvRealPayAmount = view.findViewById(R.id.tv_ioh_real_amount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // data
        OrderListBean.OrderListData data = mList.get(position);
        // The pay time is hidden first on every bind and shown again only for successful orders,
        // so a recycled row cannot keep it visible from an earlier paid order. A null entry skips
        // every text update and only hides this row.
        holder.mTvPayTime.setVisibility(View.GONE);
        if (data != null) {
            holder.mTvLevelName.setText(data.getLevelName());
            // Prefixing with an empty string turns each value, numeric or not, into text for the
            // format; a null value becomes the word null.
            String payTime = StringUtil.stringFormatByString(mContext, R.string.order_history_item_pay_time, "" + data.getPayTime());
            String payType = StringUtil.stringFormatByString(mContext, R.string.order_history_item_pay_type, "" + data.getPayType());
            String orderId = StringUtil.stringFormatByString(mContext, R.string.order_history_item_order_id, "" + data.getId());
            String totalAmount = StringUtil.stringFormatByString(mContext, R.string.order_history_item_total_amount, "" + data.getTotalAmount());
            String preAmount = StringUtil.stringFormatByString(mContext, R.string.order_history_item_pre_amount, "" + data.getPreAmount());
            String realPayAmount = StringUtil.stringFormatByString(mContext, R.string.order_history_item_real_amount, "" + data.getRealPayAmount());

            holder.mTvPayTime.setText(payTime);
            holder.mTvPayType.setText(payType);
            holder.mTvOrderId.setText(orderId);
            // Status text comes from getPayStatus, which localizes the status code instead of
            // printing the raw number.
            holder.mTvPayStatus.setText(getPayStatus(data.getOrderStatus()));
            holder.mTvTotalAmount.setText(totalAmount);
            holder.mTvPreAmount.setText(preAmount);
            holder.mTvRealPayAmount.setText(realPayAmount);

            // Example: a row first bound to a successful order and then recycled for a waiting one
            // shows the time the first time and hides it the second, since only the success
            // constant makes it visible.
            if (data.getOrderStatus() == ApiConfig.PAY_ORDER_TYPE_SUCCESS) {
                holder.mTvPayTime.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    private String getPayStatus(int status) {
        // Starts empty so that a status matching none of the four constants still goes through the
        // pay-status format and yields the label with an empty value.
        String statusString = "";

        switch (status) {
            case ApiConfig.PAY_ORDER_TYPE_WAIT: // waitting pay
                statusString = mContext.getResources().getString(R.string.order_history_item_pay_wait);
                break;

            case ApiConfig.PAY_ORDER_TYPE_SUCCESS: // pay success
                statusString = mContext.getResources().getString(R.string.order_history_item_pay_success);
                break;

            case ApiConfig.PAY_ORDER_TYPE_FAIL: // pay fail
                statusString = mContext.getResources().getString(R.string.order_history_item_pay_fail);
                break;

            case ApiConfig.PAY_ORDER_TYPE_CANCEL: // pay cancel
                statusString = mContext.getResources().getString(R.string.order_history_item_pay_cancel);
                break;
        }

        // The chosen word is wrapped by the order_history_item_pay_status format, the same way the
        // other fields get their labels in getView.
        statusString = StringUtil.stringFormatByString(mContext, R.string.order_history_item_pay_status, statusString);
        return statusString;
    }

    /**
     * Holds the eight text views, looked up once per inflated row and reused each time that row is
     * recycled.
     */
    class ViewHolder {
        TextView mTvLevelName;
        TextView mTvPayTime;
        TextView mTvPayType;
        TextView mTvOrderId;
        TextView mTvPayStatus;
        TextView mTvTotalAmount;
        TextView mTvPreAmount;
        TextView mTvRealPayAmount;
    }
}
