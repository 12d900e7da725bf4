/*
 * Renders a preliminary-diagnosis chat message as a card and, on tap, posts an event asking for
 * patient details. newView inflates the row and stores a holder of four text views as its tag.
 * bindView parses the message content as JSON into a PrediaDescEntity with Gson and fills those
 * views: title and time, the name-sex-age line, and the chief complaint. The conversation-list
 * summary is a fixed label, whatever the content is.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.PreDiaDescMessage;
import com.eltavel.lib.byhim.bean.PrediaDescEntity;
import com.google.gson.Gson;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.util.StringUtil;
import com.soldenia.common.util.TimeUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = PreDiaDescMessage.class)
public class PreDiaDescProvider extends IContainerItemProvider.MessageProvider<PreDiaDescMessage> {

    private Context mContext;

    @Override
    public void bindView(View v, int position, PreDiaDescMessage data, UIMessage message) {

        PrediaHolder holder = (PrediaHolder) v.getTag();

        String msgContent = data.getContent();

        // 消息解析，根据实际业务情况，实现UI效果
        PrediaDescEntity desc = null;
        // Empty content is not parsed, so desc stays null and the check below returns.
        if (!TextUtils.isEmpty(msgContent)) {
            desc = new Gson().fromJson(msgContent,PrediaDescEntity.class);
        }

        // Returning here happens before any setText, so the row keeps whatever text it already
        // had.
        if (desc == null){
            return;
        }

        String time = desc.getpDiaTime();
        // Title and time are only set when a time is present. Without a time, both text views are
        // cleared, so a recycled row shows nothing of its earlier message.
        if (!TextUtils.isEmpty(time)) {

            // The raw time is reformatted to the pattern yyyy-MM-dd HH:mm before it is shown.
            time = TimeUtil.timeFormat(time,"yyyy-MM-dd HH:mm");

            String diadesc = desc.getpDiaDesc();
            if (!TextUtils.isEmpty(diadesc)) {
                String finalDesc = StringUtil.changeSubText(diadesc,8);
                holder.prediaTitle.setText("初步诊断：" + finalDesc);

            } else {
                // With a time but no description, a fixed placeholder is shown after the prefix.
                holder.prediaTitle.setText("初步诊断：暂无描述");
            }
            holder.prediaTime.setText(time);
        } else {
            holder.prediaTitle.setText("");
            holder.prediaTime.setText("");
        }

        String patiSex = "";
        // Only the exact string "1" picks the first label. Any other value, including null or
        // empty, picks the second.
        if ("1".equals(desc.getpDiaSex())){
            patiSex = "男";
        }else {
            patiSex = "女";
        }

        // String concatenation prints a null name as the text null. For example, name null, sex
        // "1" and age 30 give "null 男 30岁".
        holder.prediaPerInfo.setText(desc.getpDiaName()
                + " " + patiSex + " " + desc.getpDiaAge() + "岁");

        // A null chief complaint likewise appears as the text null after the prefix.
        holder.prediaChiefComint.setText(("主诉：" + desc.getpDiaTimeChieCom()));
    }

    @Override
    public Spannable getContentSummary(PreDiaDescMessage data) {
        return new SpannableString("诊断描述");
    }

    @Override
    public void onItemClick(View view, int position, PreDiaDescMessage content, UIMessage message) {
        // The posted event carries nothing taken from the tapped message.
        EventBus.getDefault().post(new ByhCommEvent.PatientDetailEvent());
    }

    /**
     * The body is empty, so this provider adds no long-press handling of its own.
     */
    @Override
    public void onItemLongClick(View view, int position, PreDiaDescMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.byhim_prediadesc_item, group, false);
        PrediaHolder holder = new PrediaHolder();
        holder.prediaTitle = view.findViewById(R.id.predia_title);
        holder.prediaTime = view.findViewById(R.id.predia_time);
        holder.prediaPerInfo = view.findViewById(R.id.predia_name_age_sex);
        holder.prediaChiefComint = view.findViewById(R.id.predia_zhusu);
        view.setTag(holder);

        mContext = context;
        return view;
    }

    /**
     * Holds the four text views of one inflated row, found once in newView.
     */
    class PrediaHolder {
        TextView prediaTitle;
        TextView prediaTime;
        TextView prediaPerInfo;
        TextView prediaChiefComint;
    }
}
