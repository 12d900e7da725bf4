// Stands in for the IM kit's input bar: a text field that sends TextMessages and a "+" panel with the plugins of the registered extension modules.
package io.rong.imkit;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {

    private final Conversation.ConversationType mType;
    private final String mTargetId;

    public RongExtension(Context context, Fragment fragment, Conversation.ConversationType type, String targetId) {
        super(context);
        mType = type;
        mTargetId = targetId;
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        EditText input = new EditText(context);
        Button plus = new Button(context);
        plus.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(plus);
        bar.addView(send);
        addView(bar);
        LinearLayout panel = new LinearLayout(context);
        panel.setVisibility(GONE);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(type)) {
                LinearLayout tile = new LinearLayout(context);
                tile.setOrientation(VERTICAL);
                tile.setGravity(Gravity.CENTER_HORIZONTAL);
                tile.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(plugin.obtainDrawable(context));
                tile.addView(icon, new LayoutParams(48 * dp, 48 * dp));
                TextView title = new TextView(context);
                title.setText(plugin.obtainTitle(context));
                tile.addView(title);
                tile.setOnClickListener(v -> plugin.onClick(fragment, this));
                panel.addView(tile);
            }
        }
        addView(panel);
        plus.setOnClickListener(v -> panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, TextMessage.obtain(text)), null, null, null);
            }
        });
    }

    public Conversation.ConversationType getConversationType() {
        return mType;
    }

    public String getTargetId() {
        return mTargetId;
    }
}
