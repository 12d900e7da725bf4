// Stand-in for BadgeView's QBadgeView: draws a count (or a dot for -1) in a corner of its target view, through the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends Drawable implements Badge {
    private final float mDensity;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mPadding;

    public QBadgeView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPadding = 5 * mDensity;
        mBgPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private final View.OnLayoutChangeListener mSizeListener = (v, l, t, r, b, ol, ot, or, ob) -> setBounds(0, 0, r - l, b - t);

    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(this);
            mTarget.removeOnLayoutChangeListener(mSizeListener);
        }
        mTarget = targetView;
        setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.addOnLayoutChangeListener(mSizeListener);
        targetView.getOverlay().add(this);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        invalidateSelf();
        return this;
    }

    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidateSelf();
        return this;
    }

    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * mDensity : padding;
        invalidateSelf();
        return this;
    }

    // 0 shows nothing, -1 a dot, above 99 "99+"
    @Override
    public void draw(Canvas canvas) {
        if (mTarget == null || mNumber == 0) return;
        String text = mNumber < 0 ? "" : mNumber > 99 ? "99+" : String.valueOf(mNumber);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        int h = (int) (text.isEmpty() ? mPadding * 2 : textHeight + mPadding);
        int w = (int) Math.max(h, mTextPaint.measureText(text) + mPadding * 2);
        Rect out = new Rect();
        Gravity.apply(mGravity, w, h, getBounds(), out, mTarget.getLayoutDirection());
        canvas.drawRoundRect(out.left, out.top, out.right, out.bottom, h / 2f, h / 2f, mBgPaint);
        if (!text.isEmpty()) {
            canvas.drawText(text, out.exactCenterX(), out.exactCenterY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
