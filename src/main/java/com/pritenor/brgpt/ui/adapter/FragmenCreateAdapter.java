/*
 * BaseAdapter for a ListView or GridView that shows PlateData entries in the item_f_create layout
 * with an icon, a name and the explain text. getView inflates only when no recycled view is passed
 * in, keeps the found child views in a ViewHolder stored as the row's tag, and rebinds all three
 * children on each call. Unlike CreateAdapter it has no tap listener and passes no drawable to the
 * image loader.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;

public class FragmenCreateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context        mContext;
    private List<PlateBean.PlateData> mList;

    public FragmenCreateAdapter(Context context, List<PlateBean.PlateData> list) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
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
        // Ids are positions and move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and lookups happen once per row; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView   = inflater.inflate(R.layout.item_f_create, parent, false);
            holder.mIvIcon = convertView.findViewById(R.id.iv_ifc_icon);
            holder.mTvName = convertView.findViewById(R.id.tv_ifc_name);
            holder.mTvExplain  = convertView.findViewById(R.id.tv_ifc_explain);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlateBean.PlateData data = mList.get(position);
        // Icon loaded from the URL built by DataUtil.getImgUrl, with no drawable argument.
        ImageUtil.loadImage(mContext, holder.mIvIcon, DataUtil.getImgUrl(data.getImg()));
        holder.mTvName.setText(data.getName());
        holder.mTvExplain.setText(data.getDefaultContent());

        return convertView;
    }

    /**
     * Per-row cache of child views, stored in the row's tag.
     */
    class ViewHolder {

        RoundImageView mIvIcon;
        TextView       mTvName;
        TextView       mTvExplain;
    }
}
