/*
 * Renders the expert invitation chat message as a bubble with refuse and agree buttons. The kit
 * calls newView to inflate the layout and cache its views in a ViewHolder tag, then bindView to
 * fill a recycled view for each message. The buttons only post EventBus events, and subscribers
 * decide what refusing or agreeing does. getContentSummary supplies fixed summary text for this
 * message type.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.InviteInvaMessage;
import com.soldenia.common.byh.event.ByhCommEvent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation ties this provider to InviteInvaMessage; ImChatServiceImpl registers it as a
 * message template.
 */
@ProviderTag(messageContent = InviteInvaMessage.class)
public class InviteItemProvider extends IContainerItemProvider.MessageProvider<InviteInvaMessage> {



    /**
     * Holds the views found once in newView, so bindView needs no repeated lookups.
     */
    class ViewHolder {
        TextView message;
        //拒绝
        TextView refuseBtn;
        //同意
        TextView agreeBtn;

        View itemView;
    }

    @Override
    public void bindView(View v, int position, InviteInvaMessage content, UIMessage message) {

        // The tag is set in newView, so this cast works only on views that newView created.
        ViewHolder holder = (ViewHolder) v.getTag();

        // Sent messages get the sender background, and everything else gets the receiver one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.itemView.setBackgroundResource(R.drawable.msg_sender_bg);

        } else {//接收的消息
            holder.itemView.setBackgroundResource(R.drawable.msg_receiver_bg);
        }

        //拒绝邀请
        holder.refuseBtn.setOnClickListener(new View.OnClickListener() {
            // Listeners are set again on every bind, so a recycled view does not keep the handlers
            // of an earlier message.
            @Override
            public void onClick(View v) {
                //更改消息为无需处理
                EventBus.getDefault().post(new ByhCommEvent.NoDealWithTempEvent());

            }
        });

        //同意邀请
        holder.agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ByhCommEvent.InviteExpOkEvent());
            }
        });

        holder.message.setText(content.getInviteContent());

    }

    @Override
    public Spannable getContentSummary(InviteInvaMessage customizeMessage) {

        // The same summary is returned for every invite, whatever its content.
        return new SpannableString("专家邀请");
    }

    @Override
    public void onItemClick(View view, int position, InviteInvaMessage content, UIMessage message) {

    }

    private Context mContext;

    @Override
    public void onItemLongClick(View view, int position, InviteInvaMessage content, UIMessage message) {

    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without attaching to the parent, because the kit adds the view to its list
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.invite_invalidate_item, group, false);

        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.invite_msg);

        holder.refuseBtn = view.findViewById(R.id.refuse_btn);
        holder.agreeBtn = view.findViewById(R.id.agreen_btn);
        holder.itemView = view;
        view.setTag(holder);

        mContext = context;
        return view;
    }

}
