/*
 * Shows push notices as list rows through BaseQuickAdapter, which calls convert for each visible
 * PushNoticeEntity. convert writes the title, the formatted send time and the content into the
 * row's holder, and routes a row tap to the listener set with setListener.
 */
package com.eltavel.lib.byhim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavel.lib.byhim.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.v2.PushNoticeEntity;
import com.soldenia.common.byh.util.TimeUtil;

import java.util.List;

/**
 * 系统消息列表
 */
public class MsgNoticeListAdapter extends BaseQuickAdapter<PushNoticeEntity, MsgNoticeListAdapter.MsgNoticeListViewHolder> {

    private OnClickItemListener listener;
    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public MsgNoticeListAdapter(List<PushNoticeEntity> data) {
        super(R.layout.im_sqlist_item, data);
    }

    @Override
    protected void convert(MsgNoticeListViewHolder helper, PushNoticeEntity item) {
        // Appending "" turns a null title into the text "null" instead of passing null to setText;
        // the content line below does the same.
        helper.vSqName.setText(item.getTitle() + "");
        // sendTime arrives as a string and goes through Long.parseLong, so a null or non-numeric
        // value throws NumberFormatException while the row binds.
        helper.vTime.setText(TimeUtil.timeStamp2Date(Long.parseLong(item.getSendTime()), "yyyy-MM-dd HH:mm"));
        helper.vContent.setText(item.getContent() + "");
        // The listener field is read when the tap happens, not when the row binds, so a listener
        // set after binding still gets the click; with none set, taps do nothing.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null){
                listener.onClick(item);
            }
        });
    }

    /**
     * Finds each row's child views once, when the row is inflated, so convert can reuse them on
     * every rebind.
     */
    class MsgNoticeListViewHolder extends BaseViewHolder {
        TextView vSqName;
        TextView vTime;
        ImageView vIsReadImg;
        TextView vContent;

        public MsgNoticeListViewHolder(View view) {
            super(view);
            vSqName = view.findViewById(R.id.sq_name);
            vTime = view.findViewById(R.id.sq_time);
            vIsReadImg = view.findViewById(R.id.is_show_img);
            vContent = view.findViewById(R.id.xinsq_desc);
        }
    }

    public interface OnClickItemListener{
        //点击事件
        void onClick(PushNoticeEntity notice);
    }

}
