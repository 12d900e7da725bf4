package com.soldenia.common.byh.help;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 图文会诊倒计时：每秒在主线程刷新剩余时间，到点回调一次
 */
public class ConsuCountTimeHelper {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mLabel;
    private long mEndTime;
    private OnEndConsuTimeCallback mCallback;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - System.currentTimeMillis();
            if (left <= 0) {
                mLabel.setText("剩余时间 00:00:00");
                OnEndConsuTimeCallback callback = mCallback;
                mCallback = null;
                if (callback != null) callback.onEndConsuTime();
                return;
            }
            long s = left / 1000;
            mLabel.setText(String.format(Locale.CHINA, "剩余时间 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            mHandler.postDelayed(this, 1000 - left % 1000);
        }
    };

    /**
     * @param endTime yyyy-MM-dd HH:mm:ss
     */
    public void init(TextView label, String endTime) {
        mLabel = label;
        try {
            mEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(endTime).getTime();
        } catch (ParseException e) {
            mEndTime = 0;
        }
    }

    public void start(OnEndConsuTimeCallback callback) {
        mCallback = callback;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void finishCountTime() {
        mCallback = null;
        mHandler.removeCallbacks(mTick);
    }

    public interface OnEndConsuTimeCallback {
        void onEndConsuTime();
    }
}
