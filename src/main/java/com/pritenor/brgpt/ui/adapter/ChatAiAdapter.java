/*
 * Renders a chat transcript of ChatData messages, picking one of four row layouts per message from
 * its role string: user messages, AI replies, a waiting row with a spinning icon, and a blank
 * spacer. getItemViewType decides the type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the row by checking the holder's class. Every row except the
 * waiting one gets a long-click listener that reports the position stored as the view tag during
 * binding. The AI avatar string given to the constructor is shared by reply rows and waiting rows.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.ui.widget.RoundImageView;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;

public class ChatAiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    public static final int REVEIVE = 0;// AI回复
    public static final int SEND    = 1;// 用户
    public static final int WATTING = 2;// AI加载
    public static final int EMPTY   = 3;// 间隔

    private LayoutInflater      inflater;
    private Context             mContext;
    private List<ChatData>      mList;
    /**
     * Drawable shown beside every user message.
     */
    private int myHeadId = R.mipmap.head_0;
    /**
     * Avatar source for AI rows; null or empty means the launcher icon is shown instead of a
     * loaded image.
     */
    private String aiHeadId = "";
    private OnItemClickListener mItemListener;

    public ChatAiAdapter(Context context, List<ChatData> list, String aiHead) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        aiHeadId = aiHead;
        initMyHead();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                   view   = null;
        RecyclerView.ViewHolder holder = null;

        // viewType must be one of the four codes, which getItemViewType guarantees; any other
        // value would leave view null for the listener step below.
        switch (viewType) {
            case SEND:// 发送
                view   = LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_send, parent, false);
                holder = new SendViewHolder(view);
                break;

            case REVEIVE:// AI回复
                view   = LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_receive, parent, false);
                holder = new ReceiveViewHolder(view);
                break;

            case WATTING:// AI加载
                view   = LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_receive_waitting, parent, false);
                holder = new ReceiveWattingViewHolder(view);
                break;

            case EMPTY:// 空行
                view   = LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_empty, parent, false);
                holder = new EmptyViewHolder(view);
                break;
        }

        // Waiting rows get no long-click handler, so pressing the placeholder reports nothing.
        if (viewType != WATTING) {
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (null != mItemListener) {
                        mItemListener.onItemLongClick(v, (int) v.getTag());
                    }
                    // Returning true consumes the long press even with no listener set, so no
                    // ordinary click follows it.
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than viewType; EmptyViewHolder matches no branch
        // and only receives the tag.
        if (holder instanceof SendViewHolder) {// 发送
            SendViewHolder holder1 = (SendViewHolder) holder;

            holder1.mTvSendInfo.setText(mList.get(position).getMessageContent());
            holder1.mIvSendHead.setImageResource(myHeadId);

        } else if (holder instanceof ReceiveViewHolder) {// AI回复
            ReceiveViewHolder holder1 = (ReceiveViewHolder) holder;

            holder1.mTvReceiveInfo.setText(mList.get(position).getMessageContent());
            // TextUtils.isEmpty treats null and "" alike, so both show R.mipmap.ic_launcher.
            if (TextUtils.isEmpty(aiHeadId)) {
                holder1.mIvReceiveHead.setImageResource(R.mipmap.ic_launcher);
            } else {
                ImageUtil.loadImage(mContext, holder1.mIvReceiveHead, aiHeadId);
            }

        } else if (holder instanceof ReceiveWattingViewHolder) {// AI加载
            ReceiveWattingViewHolder holder1 = (ReceiveWattingViewHolder) holder;

            // A fresh AnimationSet is built on every bind and then started on the loading icon
            // below; the row's text is the waiting entry's message content.
            holder1.loadIng();
            holder1.mTvWatting.setText(mList.get(position).getMessageContent());
            holder1.mIvWatting.startAnimation(holder1.animationSet);
            if (TextUtils.isEmpty(aiHeadId)) {
                holder1.mIvAiWattingHead.setImageResource(R.mipmap.ic_launcher);
            } else {
                ImageUtil.loadImage(mContext, holder1.mIvAiWattingHead, aiHeadId);
            }
        }
        // Written after the branches so every type, spacer and waiting rows included, carries its
        // position for the long-click cast.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Roles are compared exactly and case-sensitively: "user" gives SEND, "ROLE_EMPTY_LINE"
        // gives EMPTY, and any other role, such as "assistant", falls through to REVEIVE.
        if (mList.get(position).getUserRole().equals("user")) {
            return SEND;

        } else if (mList.get(position).getUserRole().equals("assistant_watting")) {
            return WATTING;

        } else if (mList.get(position).getUserRole().equals("ROLE_EMPTY_LINE")) {
            return EMPTY;

        } else {
            return REVEIVE;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Carries only a long-press callback; position is the adapter position recorded at bind time.
     */
    public interface OnItemClickListener {

        void onItemLongClick(View view, int position);
    }

    private class SendViewHolder extends RecyclerView.ViewHolder {

        TextView          mTvSendInfo;
        RoundImageView    mIvSendHead;

        public SendViewHolder(View itemView) {
            super(itemView);

            mTvSendInfo = itemView.findViewById(R.id.tv_ifc_send_info);
            mIvSendHead = itemView.findViewById(R.id.iv_ifc_send_head);
        }
    }

    private class ReceiveViewHolder extends RecyclerView.ViewHolder {

        TextView       mTvReceiveInfo;
        RoundImageView mIvReceiveHead;

        public ReceiveViewHolder(View itemView) {
            super(itemView);

            mTvReceiveInfo = itemView.findViewById(R.id.tv_ifc_receive_info);
            mIvReceiveHead = itemView.findViewById(R.id.iv_ifc_receive_head);
        }
    }

    private class ReceiveWattingViewHolder extends RecyclerView.ViewHolder {

        RoundImageView mIvAiWattingHead;
        ImageView      mIvWatting;
        TextView       mTvWatting;
        /**
         * Replaced by loadIng on each bind, so it is null until the holder is first bound.
         */
        AnimationSet   animationSet;

        public ReceiveWattingViewHolder(View itemView) {
            super(itemView);

            mIvAiWattingHead = itemView.findViewById(R.id.iv_ifc_receive_waitting_head);
            mIvWatting   = itemView.findViewById(R.id.iv_ifc_receive_waitting_loading);
            mTvWatting   = itemView.findViewById(R.id.tv_ifc_receive_waitting_text);
        }

        /**
         * Builds a spin from 0 to 359 degrees around the icon's centre (0.5, 0.5 relative to
         * itself), 1000 ms per turn, repeating forever with no start delay. Because the set is
         * created with shareInterpolator true, its linear interpolator drives the child and keeps
         * the speed constant. cancel and reset leave the set at its start state before
         * onBindViewHolder calls startAnimation.
         */
        public void loadIng() {
            animationSet = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setStartOffset(0l);
            rotate.setDuration(1000l);
            LinearInterpolator lin = new LinearInterpolator();
            animationSet.setInterpolator(lin);
            animationSet.addAnimation(rotate);
            animationSet.cancel();
            animationSet.reset();
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void initMyHead() {
    }
}
