/*
 * Renders a remote-meeting invitation chat message and, when the row is tapped, joins that
 * meeting. bindView and onItemClick each parse the message's JSON content. They put the meeting
 * number and phone into instance fields, which jointMeeting then reads, so those fields must be
 * set just before it runs. newView inflates the row, keeps its Context for the progress dialog,
 * and stores a ViewHolder as the view's tag for bindView to read back. jointMeeting looks up a
 * meeting service through ARouter, subscribes to its join result, and shows a dialog from
 * subscription until success, error or completion.
 */
package com.eltavel.lib.byhim.provider;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.JoinMettingMessage;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.doctor.libdata.BuildConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：远程会议邀请
 */
@ProviderTag(messageContent = JoinMettingMessage.class)
public class JoinMettingProvider extends IContainerItemProvider.MessageProvider<JoinMettingMessage> {
    private static final String TAG = "JoinMettingProvider";
    /**
     * Parsed values of the message last bound, or tapped in onItemClick. optString returns "" for a
     * missing key, so onItemClick's isEmpty checks also cover absent fields.
     */
    private String mMeetingNum;
    private String mPhone;

    /**
     * Holds the two text views that newView looks up once, so bindView does not call findViewById
     * on each recycled row.
     */
    class ViewHolder {
        TextView message;
        TextView messageNum;
    }

    @Override
    public void bindView(View v, int position, JoinMettingMessage content, UIMessage message) {
        String joinMsg = content.getContent();
        Log.i(TAG, "bindView: mettingContent:" + joinMsg);
        // Stays null if the content is not valid JSON, and TextView.setText(null) then shows empty
        // text.
        String meetingDesc = null;
        try {
            JSONObject jsonObject = new JSONObject(joinMsg);
            meetingDesc = jsonObject.optString("MeetingInvitation");
            mMeetingNum = jsonObject.optString("MeetNum");
            mPhone = jsonObject.optString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is the holder set in newView, so v must come from this provider's newView or the
        // cast fails.
        JoinMettingProvider.ViewHolder holder = (JoinMettingProvider.ViewHolder) v.getTag();
        holder.message.setText(meetingDesc);
        holder.messageNum.setText(mMeetingNum);
    }

    @Override
    public Spannable getContentSummary(JoinMettingMessage data) {
        return new SpannableString("远程会议邀请");
    }

    @Override
    public void onItemClick(View view, int position, JoinMettingMessage content, UIMessage message) {
        // Clearing both fields first means a JSON failure leaves them null, so the isEmpty checks
        // below stop the join instead of using values left by an earlier bindView.
        mMeetingNum = mPhone = null;
        try {
            JSONObject jsonObject = new JSONObject(content.getContent());
            mMeetingNum = jsonObject.optString("MeetNum");
            mPhone = jsonObject.optString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mMeetingNum)) {
            ToastUtils.showLong("会议号为空");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showLong("手机号为空");
            return;
        }
        Log.i(TAG, "onItemClick: mMeetingNum:" + mMeetingNum);
        Log.i(TAG, "onItemClick: mPhone:" + mPhone);
        // A new dialog is made on each tap from the Context that newView stored. The observer in
        // jointMeeting reaches it through this field.
        progressDialog = new ProgressDialog(mContext);
        jointMeeting();

    }

    //加入会议
    private ProgressDialog progressDialog;

    private void jointMeeting() {
        // When the build flag isMeeting is true, nothing is joined and the dialog is never shown.
        if(BuildConfig.isMeeting){
            return ;
        }
        // The service is looked up through ARouter on every call and cast to IMeetingService.
        IMeetingService service = (IMeetingService) ARouter.getInstance().build("/meeting_service/meeting_service").navigation();
        // onSubscribe runs before any result arrives, so the dialog is visible while the join is
        // pending.
        service.joinMeeting(mPhone, mMeetingNum).subscribe(new Observer<IMeetingService.State>() {
            @Override
            public void onSubscribe(Disposable d) {
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }

            @Override
            public void onNext(IMeetingService.State state) {
                // Only the Success state closes the dialog; any other state leaves it showing
                // until onError or onComplete.
                if (state == IMeetingService.State.Success) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: ============");
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete: ============");
                progressDialog.dismiss();
            }
        });
    }

    private Context mContext;

    @Override
    public View newView(Context context, ViewGroup group) {
        // The Context is kept for the dialog in onItemClick. Each newView call replaces it, so the
        // last one wins.
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.joinmetting_msg_item, group, false);
        JoinMettingProvider.ViewHolder holder = new JoinMettingProvider.ViewHolder();
        holder.message = view.findViewById(R.id.invite_msg);
        holder.messageNum = view.findViewById(R.id.meeting_num);
        view.setTag(holder);
        return view;
    }
}
