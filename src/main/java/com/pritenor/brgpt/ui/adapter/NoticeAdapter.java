/*
 * Turns a list of NoticeBean.NoticeData into notice rows that show a formatted title, a date, the
 * message body and a read or unread marker. getView recycles rows through convertView, with the
 * holder kept in the view tag, and then sets every field again from the entry at that position.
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
import com.pritenor.brgpt.bean.NoticeBean;
import com.pritenor.brgpt.utils.DataUtil;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<NoticeBean.NoticeData> mList;
    private LayoutInflater inflater;

    public NoticeAdapter(Context context, List<NoticeBean.NoticeData> list) {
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
            view = inflater.inflate(R.layout.item_notice, parent, false);

            holder.mTvTitle = view.findViewById(R.id.tv_in_title);
            holder.mTvTime = view.findViewById(R.id.tv_in_time);
            holder.mTvContent = view.findViewById(R.id.tv_in_content);
            holder.mTvReadStatus = view.findViewById(R.id.tv_in_read_status);
            holder.mIvTime = view.findViewById(R.id.iv_in_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // data
        NoticeBean.NoticeData data = mList.get(position);
        // The notice_item_title resource is used as a String.format pattern, so it needs a
        // placeholder that takes the message title.
        String stringTitle = mContext.getString(R.string.notice_item_title);
        String noticeTitle = String.format(stringTitle, data.getMessageTitle());
        holder.mTvTitle.setText(noticeTitle);
        // The raw message date is passed through DataUtil.translateDate together with the context
        // before it is displayed.
        holder.mTvTime.setText(DataUtil.translateDate(mContext, data.getMessageDate()));
        holder.mTvContent.setText(data.getMessageContent());

        // The defaults describe a read notice, and only an isRead value of exactly 0 switches to
        // the unread icon and text. Example: isRead 0 gives icon_clock_on with
        // notice_item_read_no, while 1 or any other value gives icon_clock_off with
        // notice_item_read_yes.
        int iconId = 0;
        String readStatus = mContext.getResources().getString(R.string.notice_item_read_yes);
        if (data.getIsRead() == 0) { // no read
            iconId = R.mipmap.icon_clock_on;
            readStatus = mContext.getResources().getString(R.string.notice_item_read_no);
        } else {
            iconId = R.mipmap.icon_clock_off;
        }

        // Both status views are written on every pass so a recycled row never keeps the marker of
        // a previous notice.
        holder.mTvReadStatus.setText(readStatus);
        holder.mIvTime.setImageResource(iconId);

        return view;
    }

    class ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvReadStatus;
        ImageView mIvTime;
    }
}
