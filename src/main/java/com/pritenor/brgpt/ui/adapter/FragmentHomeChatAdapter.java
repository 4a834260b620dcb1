/*
 * Shows chat messages in a list with one layout that holds both a user block and an AI block,
 * revealing only the block that matches each message's role. The user avatar is resolved once in
 * the constructor by looking up the member's picture key in MgrData's head map. The AI avatar
 * comes from the string passed to the constructor. getView reuses rows through a ViewHolder kept
 * in the view tag and resets visibility on every call.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;
import java.util.Map;

public class FragmentHomeChatAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context        mContext;
    private List<ChatData> mList;
    /**
     * Used unless initMyHead finds a mapped drawable for the member's picture.
     */
    private int myHeadId = R.mipmap.head_0;
    private String aiHeadId = "";

    public FragmentHomeChatAdapter(Context context, List<ChatData> list, String aiHead) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        aiHeadId = aiHead;
        initMyHead();
    }

    /**
     * Keeps the default unless member info exists, its picture key is non-empty, the head map is
     * non-null and contains that key, in which case the mapped value is used as the drawable id.
     * Runs only from the constructor, so later changes to member info show only in a new adapter.
     */
    private void initMyHead() {
        MemberInfoBean.MemberInfoData info = MgrData.getInstance().getmMemberInfo();
        if (info != null) {
            Map<String, Integer> mapHead = MgrData.getInstance().getMapHead();
            String               head    = info.getPicture();
            if (!TextUtils.isEmpty(head) && (mapHead != null) && (mapHead.containsKey(head))) {
                myHeadId = mapHead.get(head);
            }
        }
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
        ChatData   data   = mList.get(position);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView    = inflater.inflate(R.layout.item_f_home_chat, parent, false);
            holder.mRlSend = convertView.findViewById(R.id.rl_ifc_send);
            holder.mTvSendInfo  = convertView.findViewById(R.id.tv_ifc_send_info);
            holder.mIvSendHead  = convertView.findViewById(R.id.iv_ifc_send_head);
            holder.mLlReceive   = convertView.findViewById(R.id.ll_ifc_receive);
            holder.mTvReceiveInfo  = convertView.findViewById(R.id.tv_ifc_receive_info);
            holder.mIvReceiveHead  = convertView.findViewById(R.id.iv_ifc_receive_head);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both blocks are hidden first because a recycled row may still show the block of its
        // previous message; exactly one is made visible below.
        holder.mRlSend.setVisibility(View.GONE);
        holder.mLlReceive.setVisibility(View.GONE);

        // 用户
        if (data.getUserRole().equals("user")) {
            holder.mTvSendInfo.setText(data.getMessageContent());
            holder.mRlSend.setVisibility(View.VISIBLE);
            holder.mIvSendHead.setImageResource(myHeadId);

        } else {
            holder.mTvReceiveInfo.setText(data.getMessageContent());
            // Null or empty avatar string shows the launcher icon; otherwise the string is passed
            // to ImageUtil.loadImage.
            if (TextUtils.isEmpty(aiHeadId)) {
                holder.mIvReceiveHead.setImageResource(R.mipmap.ic_launcher);
            } else {
                ImageUtil.loadImage(mContext, holder.mIvReceiveHead, aiHeadId);
            }

            holder.mLlReceive.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds both blocks of one row so getView can toggle them without further lookups.
     */
    class ViewHolder {

        RelativeLayout mRlSend;
        TextView       mTvSendInfo;
        RoundImageView    mIvSendHead;
        LinearLayout   mLlReceive;
        TextView       mTvReceiveInfo;
        RoundImageView    mIvReceiveHead;
    }
}
