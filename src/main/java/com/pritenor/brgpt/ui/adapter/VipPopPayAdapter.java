/*
 * Lists payment methods as image-only item_pop_pay rows for an AdapterView. For each PayTypeData,
 * getView picks a bundled logo resource by the method's name. It passes that resource to
 * ImageUtil.loadImage for the row's ImageView, together with the image address DataUtil.getImgUrl
 * builds from the entry's img field. Rows are recycled through a ViewHolder stored as the row's
 * tag.
 */
package com.pritenor.brgpt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.PayTypeBean;
import com.pritenor.brgpt.utils.DataUtil;
import com.pritenor.brgpt.utils.ImageUtil;

import java.util.List;

public class VipPopPayAdapter extends BaseAdapter {

    private Context mContext;

    private List<PayTypeBean.PayTypeData> mList;

    private LayoutInflater inflater;

    public VipPopPayAdapter(Context context, List<PayTypeBean.PayTypeData> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // Only a freshly inflated row gets a new holder; a recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pop_pay, viewGroup, false);
            holder.mIvTime = convertView.findViewById(R.id.iv_ipp_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayTypeBean.PayTypeData pData = mList.get(i);

        // Names are matched exactly and case-sensitively; any name other than the three listed
        // gets the launcher icon resource.
        int payLogo;
        if (pData.getName().equals("GooglePay")) {
            payLogo = R.mipmap.pay_google;
        } else if (pData.getName().equals("Pix")) {
            payLogo = R.mipmap.pay_pix;
        } else if (pData.getName().equals("PayPal")) {
            payLogo = R.mipmap.pay_paypal;
        }else {
            payLogo = R.mipmap.ic_launcher;
        }

        // The logo resource goes to ImageUtil.loadImage as its last argument, next to the remote
        // URL; loadImage decides how the two are combined.
        ImageUtil.loadImage(mContext, holder.mIvTime, DataUtil.getImgUrl(pData.getImg()), payLogo);

        return convertView;
    }

    class ViewHolder {
        ImageView mIvTime;
    }

}
