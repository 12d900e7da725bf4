// Stands in for the IM kit's conversation-list adapter: a row of portrait, title, last message, time and unread count, built in code.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

public class ConversationListAdapter extends BaseAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(12 * dp, 10 * dp, 12 * dp, 10 * dp);
        ImageView portrait = new ImageView(context);
        portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(portrait, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(10 * dp, 0, 10 * dp, 0);
        TextView title = text(context, texts, 16, Color.BLACK);
        TextView content = text(context, texts, 13, Color.GRAY);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        TextView time = text(context, side, 12, Color.GRAY);
        TextView unread = text(context, side, 12, Color.WHITE);
        unread.setBackgroundColor(Color.RED);
        unread.setPadding(4 * dp, 0, 4 * dp, 0);
        row.addView(side);
        row.setTag(new View[]{portrait, title, content, time, unread});
        return row;
    }

    private static TextView text(Context context, ViewGroup parent, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        parent.addView(view);
        return view;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        View[] views = (View[]) v.getTag();
        Glide.with(v.getContext()).load(data.getIconUrl()).placeholder(android.R.drawable.sym_def_app_icon)
                .into((ImageView) views[0]);
        ((TextView) views[1]).setText(data.getUIConversationTitle());
        ((TextView) views[2]).setText(RongIM.getInstance().getContentSummary(data.getMessageContent()));
        ((TextView) views[3]).setText(data.getUIConversationTime() == 0 ? ""
                : DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()));
        int unread = data.getUnReadMessageCount();
        ((TextView) views[4]).setText(String.valueOf(unread));
        views[4].setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        v.setBackgroundColor(data.isTop() ? 0xFFF2F2F2 : Color.TRANSPARENT);
    }
}
