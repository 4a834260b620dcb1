/*
 * BaseAdapter for a ListView or GridView that shows PlateData entries in the item_f_ai layout with
 * a picture, a name and the default content. getView inflates a row only when no recycled view is
 * passed in, caches its child views in a ViewHolder stored as the view tag, and refills the
 * children on every call. Unlike AiAdapter it has no tap listener and passes no drawable to the
 * image loader.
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
import com.pritenor.brgpt.bean.PlateBean;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;

public class FragmenAiAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context        mContext;
    private List<PlateBean.PlateData> mList;

    public FragmenAiAdapter(Context context, List<PlateBean.PlateData> list) {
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
        // Ids follow position, so they shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
        // back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView  = inflater.inflate(R.layout.item_f_ai, parent, false);
            holder.mIvHead = convertView.findViewById(R.id.iv_ifa_head);
            holder.mTvName = convertView.findViewById(R.id.tv_ifa_name);
            holder.mTvInfo = convertView.findViewById(R.id.tv_ifa_info);
            holder.mTvBtn  = convertView.findViewById(R.id.iv_ifa_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlateBean.PlateData data = mList.get(position);
        // The picture is loaded from the URL built by DataUtil.getImgUrl, with no drawable
        // argument.
        ImageUtil.loadImage(mContext, holder.mIvHead, DataUtil.getImgUrl(data.getImg()));
        holder.mTvName.setText(data.getName());
        holder.mTvInfo.setText(data.getDefaultContent());

        return convertView;
    }

    /**
     * Per-row cache of child views, kept in the row's tag.
     */
    class ViewHolder {

        ImageView mIvHead;
        TextView  mTvBtn;
        TextView  mTvName;
        TextView  mTvInfo;

    }
}
