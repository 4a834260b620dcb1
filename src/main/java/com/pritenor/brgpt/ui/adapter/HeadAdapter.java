/*
 * Shows a list of HeadInfo entries as image-only rows, each displaying the drawable whose resource
 * id the entry holds. Rows are recycled through convertView, with the holder kept in the view tag.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.HeadInfo;

import java.util.List;

public class HeadAdapter extends BaseAdapter {
    private List<HeadInfo> mList;
    private LayoutInflater inflater;
    private Context mContext;

    public HeadAdapter(Context context, List<HeadInfo> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view=null;
        // A new row gets a freshly inflated view and holder; on reuse, both the holder and the
        // returned view come from convertView, so the same row object is handed back to the list.
        if(convertView==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.item_head, viewGroup, false);
            holder.mIvHead=view.findViewById(R.id.iv_ih_head);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
            view=convertView;
        }
        HeadInfo info=mList.get(i);
        // The image is reset on every call because a recycled row still shows the last head it
        // displayed.
        holder.mIvHead.setImageResource(info.getHeadId());
        return view;
    }


    class ViewHolder {
        ImageView mIvHead; // head Image
    }

}
