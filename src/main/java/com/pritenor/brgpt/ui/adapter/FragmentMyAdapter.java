/*
 * Supplies rows of an icon and a text from a list of MyListBean to an adapter-based list view.
 * Rows are recycled through convertView, with a ViewHolder kept in each row's tag.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.MyListBean;

import java.util.List;

public class FragmentMyAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyListBean> mList;
    private LayoutInflater inflater;

    public FragmentMyAdapter(Context context, List<MyListBean> list) {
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
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its tag, so findViewById runs only when a row is created.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_f_my, parent, false);
            holder = new ViewHolder();

            holder.mIv = convertView.findViewById(R.id.iv_ifm_icon);
            holder.mTv = convertView.findViewById(R.id.tv_ifm_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // data
        MyListBean bean = mList.get(position);
        // Both views are set on every call because a recycled row still shows the previous item's
        // icon and text.
        holder.mIv.setImageResource(bean.getIcon());
        holder.mTv.setText(bean.getText());

        return convertView;
    }

    class ViewHolder {
        ImageView mIv;
        TextView mTv;
    }

}
