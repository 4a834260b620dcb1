/*
 * Feeds membership levels to an AdapterView, showing each level in item_a_vip_member with its
 * name, its original price and a discounted price. getView reuses a recycled row when one is
 * passed in, keeping its looked-up views in a ViewHolder stored as the row's tag, and fills them
 * from the list entry. setDiscount changes one factor used by all rows. The adapter sends no
 * change notification, so the caller must refresh the view.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.utils.DataUtil;

import java.util.List;

public class VipMemberAdapter extends BaseAdapter {

    private Context mContext;

    private List<MemberLevelBean.MemberLevelData> mList;

    private LayoutInflater inflater;

    /**
     * The default of 10 makes the multiplier 10 / 10 = 1, so the discounted price equals the
     * original.
     */
    private float discount = 10;

    public VipMemberAdapter(Context context, List<MemberLevelBean.MemberLevelData> list) {
        inflater = LayoutInflater.from(context);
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
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes if the list shifts.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A null convertView means no recycled row, so one is inflated and its views cached in the
        // tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_a_vip_member, viewGroup, false);
            holder = new ViewHolder();
            holder.mTvDiscount = convertView.findViewById(R.id.tv_iavm_discount);
            holder.mTvPrice = convertView.findViewById(R.id.tv_iavm_price);
            holder.mTvName = convertView.findViewById(R.id.tv_iavm_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MemberLevelBean.MemberLevelData dData = mList.get(i);
        double dittoPrice = dData.getPrice();
        // Example: discount 7.5 and price 40 give 7.5 / 10 * 40 = 30, which DataUtil.FloatFormat1
        // then formats.
        holder.mTvDiscount.setText("$" + DataUtil.FloatFormat1(discount / 10 * dittoPrice));
        holder.mTvPrice.setText("$" + dittoPrice);
        holder.mTvName.setText(dData.getLevelName());
        return convertView;
    }

    class ViewHolder {
        TextView mTvDiscount;
        TextView mTvPrice;
        TextView mTvName;
    }

    public void setDiscount(float dis) {
        this.discount = dis;
    }

}
