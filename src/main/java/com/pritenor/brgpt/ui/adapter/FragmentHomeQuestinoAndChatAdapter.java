/*
 * Turns a shared list of HomeQuestionAndChatData into RecyclerView rows of five kinds: suggested
 * questions, sent messages, received messages, a waiting row with a spinning icon, and blank
 * spacer rows. getItemViewType picks the kind for each position from the item's list type and user
 * role. onCreateViewHolder inflates the matching layout and attaches a click or long-click
 * handler. onBindViewHolder fills the row and stores its position as the view tag, which the
 * handlers read back and pass to the OnItemClickListener. The adapter keeps the caller's list by
 * reference, so changes to that list appear after the usual RecyclerView notify calls.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.HomeQuestionAndChatData;
import com.pritenor.brgpt.ui.widget.RoundImageView;

import java.util.List;

public class FragmentHomeQuestinoAndChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; RecyclerView
     * only reuses a recycled holder for a row of the same code, so each kind needs its own
     * distinct value.
     */
    public final static int QUESTION = 0;
    public final static int REVEIVE = 1;
    public final static int SEND= 2;
    public final static int WATTING= 3;
    public final static int EMPTY= 4;

    private boolean waittingAi=false;
    private Context mContext;
    private List<HomeQuestionAndChatData> mList;
    private LayoutInflater inflater;
    private OnItemClickListener mItemListener;
    private Handler handler = new Handler();

    public FragmentHomeQuestinoAndChatAdapter(Context context, List<HomeQuestionAndChatData> list, String type) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
        initMyHead();
    }

    public void initMyHead(){
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=null;
        RecyclerView.ViewHolder holder=null;
        // Each view-type code maps to one layout and one holder class; getItemViewType must return
        // the same code for the instanceof checks in onBindViewHolder to find the matching holder.
        switch (viewType){
            case QUESTION:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_f_home_question, parent,false);
                holder=new QuestionViewHolder(view);
                break;
            case REVEIVE:
                view=LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_receive, parent,false);
                holder=new ReceiveViewHolder(view);
                break;
            case SEND:
                view=LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_send, parent,false);
                holder=new SendViewHolder(view);
                break;
            case WATTING:
                view=LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_receive_waitting, parent,false);
                holder=new ReceiveWattingViewHolder(view);
                break;
            case EMPTY:
                view=LayoutInflater.from(mContext).inflate(R.layout.item_f_home_chat_empty, parent,false);
                holder=new EmptyViewHolder(view);
                break;
        }

        // Question rows react to a tap, while sent, received and spacer rows react to a long
        // press; the waiting row gets neither listener, so it never reports a position.
        if(viewType==QUESTION){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        // The position comes from the tag written at the end of onBindViewHolder,
                        // so it is the position at the row's last bind, not one computed when the
                        // tap happens.
                        mItemListener.onItemClick(v, (int) v.getTag());
                    }
                }
            });
        }else if(viewType!=WATTING) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onItemLongClick(v, (int) v.getTag());
                    }
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holder kinds are told apart by instanceof; each branch reads its text and head image
        // resource id from the item at this position.
        if (holder instanceof QuestionViewHolder){
            QuestionViewHolder questionViewHolder=(QuestionViewHolder) holder;
            questionViewHolder.mTv.setText(mList.get(position).getQuestion());
        }else if (holder instanceof SendViewHolder){
            SendViewHolder sendViewHolder=(SendViewHolder)holder;
            sendViewHolder.mTvSendInfo.setText(mList.get(position).getMessageContent());
            sendViewHolder.mIvSendHead.setImageResource(mList.get(position).getHeadId());// My Head
        }else if (holder instanceof ReceiveViewHolder){
            ReceiveViewHolder receiveViewHolder=(ReceiveViewHolder)holder;
            receiveViewHolder.mTvReceiveInfo.setText(mList.get(position).getMessageContent());
            receiveViewHolder.mIvReceiveHead.setImageResource(mList.get(position).getHeadId());// AI Head
        }else if(holder instanceof ReceiveWattingViewHolder){
            ReceiveWattingViewHolder receiveWattingViewHolder=(ReceiveWattingViewHolder)holder;
            receiveWattingViewHolder.mTvWatting.setText(mList.get(position).getMessageContent());
            // loadIng must run before startAnimation because it builds the animationSet field,
            // which is still null on a freshly created holder; each bind builds a new set and
            // starts the spin again.
            receiveWattingViewHolder.loadIng();
            receiveWattingViewHolder.mIvWatting.startAnimation(receiveWattingViewHolder.animationSet);
            receiveWattingViewHolder.mIvAiWattingHead.setImageResource(mList.get(position).getHeadId());// AI Head
        }
        // Runs for every kind, including spacer rows that bind no data, so every listener attached
        // in onCreateViewHolder can cast the tag to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose list type is LIST_TYPE_QUESTION becomes QUESTION whatever its
        // role; otherwise role "user" gives SEND, "assistant_watting" gives WATTING,
        // "ROLE_EMPTY_LINE" gives EMPTY, and any other role falls through to REVEIVE.
        if(mList.get(position).getListType()==HomeQuestionAndChatData.LIST_TYPE_QUESTION){//  1 = question
            return QUESTION;
        }else{
            if(mList.get(position).getUserRole().equals("user")){
                return SEND;
            }else if(mList.get(position).getUserRole().equals("assistant_watting")){
                return WATTING;
            }else if(mList.get(position).getUserRole().equals("ROLE_EMPTY_LINE")){
                return EMPTY;
            }
            return REVEIVE;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Callback for row gestures: onItemClick fires only for question rows, and onItemLongClick
     * only for sent, received and spacer rows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * 带问题
     */
    private class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        public QuestionViewHolder(View view) {
            super(view);
            mTv = view.findViewById(R.id.tv_question);
        }
    }
    /**
     * 接受消息
     */
    private class ReceiveViewHolder extends RecyclerView.ViewHolder {
        TextView mTvReceiveInfo;
        RoundImageView mIvReceiveHead;
        public ReceiveViewHolder(View view) {
            super(view);
            mTvReceiveInfo = view.findViewById(R.id.tv_ifc_receive_info);
            mIvReceiveHead = view.findViewById(R.id.iv_ifc_receive_head);
        }
    }
    /**
     * 发送的消息
     */
    private class SendViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSendInfo;
        RoundImageView mIvSendHead;
        public SendViewHolder(View view) {
            super(view);
            mTvSendInfo = view.findViewById(R.id.tv_ifc_send_info);
            mIvSendHead = view.findViewById(R.id.iv_ifc_send_head);
        }
    }

    /**
     * 进行中
     */
    private class ReceiveWattingViewHolder extends RecyclerView.ViewHolder {
        TextView mTvWatting;
        RoundImageView mIvAiWattingHead;
        ImageView mIvWatting;

        AnimationSet animationSet;
        public ReceiveWattingViewHolder(View view) {
            super(view);
            mIvAiWattingHead = view.findViewById(R.id.iv_ifc_receive_waitting_head);
            mIvWatting=view.findViewById(R.id.iv_ifc_receive_waitting_loading);
            mTvWatting = view.findViewById(R.id.tv_ifc_receive_waitting_text);
        }
        public void loadIng(){
            // Builds a one-element set that turns the icon from 0 to 359 degrees about its own
            // centre (pivot 0.5, 0.5 relative to itself). Each turn takes 1000 ms and repeats
            // without end, and the linear interpolator keeps the speed even through each turn.
            animationSet=new AnimationSet(true);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF,0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f );
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setStartOffset(0);
            rotateAnimation.setDuration(1000);
            LinearInterpolator interpolator = new LinearInterpolator();
            animationSet.setInterpolator(interpolator);
            animationSet.addAnimation(rotateAnimation);
            // Cancelling and resetting leaves the set in its start state, so the startAnimation
            // call in onBindViewHolder begins the spin from 0 degrees.
            animationSet.cancel();
            animationSet.reset();
        }
    }
    /**
     * 滚动空行
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no child views; the spacer layout is shown as inflated and carries only the
         * position tag.
         */
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

}
