// Stand-in for BGAQRCode 1.1.x QRCodeView: a scanner view over a stand-in camera whose frames are a picture handed to setCameraPicture.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class QRCodeView extends FrameLayout {
    private static final long FRAME_INTERVAL_MS = 500;
    // what the camera sees; null = no camera to open
    private static Bitmap sCameraPicture;

    private final ImageView mPreview;
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mSpotTask = this::spot;
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mShowRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public static void setCameraPicture(Bitmap picture) {
        sCameraPicture = picture;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    // with no picture the camera does not open: the delegate hears it once it is set
    public void startCamera() {
        if (sCameraPicture == null) {
            post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            });
            return;
        }
        mCameraOpen = true;
        mPreview.setImageBitmap(sCameraPicture);
    }

    public void startSpotAndShowRect() {
        mShowRect = true;
        invalidate();
        mSpotting = true;
        removeCallbacks(mSpotTask);
        post(mSpotTask);
    }

    public void onDestroy() {
        mSpotting = false;
        mCameraOpen = false;
        removeCallbacks(mSpotTask);
        mDelegate = null;
    }

    // one frame: decoded text goes to the delegate and spotting stops; otherwise the next frame follows
    private void spot() {
        if (!mSpotting || !mCameraOpen) return;
        Bitmap frame = sCameraPicture;
        String result = null;
        if (frame != null) {
            mPreview.setImageBitmap(frame);
            result = processBitmapData(frame);
        }
        if (result != null && !result.isEmpty() && mDelegate != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        } else {
            postDelayed(mSpotTask, FRAME_INTERVAL_MS);
        }
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mShowRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, mRectPaint);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
