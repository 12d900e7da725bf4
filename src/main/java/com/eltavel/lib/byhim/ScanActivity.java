/*
 * Scans a QR code with the camera and opens the contacts frame screen for the doctor id found in
 * it. start finds the scanner view, requests camera permission and reads the scan type extra. Only
 * after permission is granted does the view start the camera, register this activity as its
 * delegate and begin spotting. A decoded result passes through parseDoctorId and numeric checks
 * before FrameContractsActivity is launched with IM_DOCTOR_ID; any failure shows a toast and keeps
 * the screen open.
 */
package com.eltavel.lib.byhim;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.util.StringUtil;
import com.soldenia.doctor.libdata.http.utils.ConstantUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

@Route(path = "/byhim/ScanActivity")
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = "ScanActivity";
    private QRCodeView mQRCodeView;

    public static String key_ScanType = "key_ScanType";
    public static String Key_CaseUuid = "Key_CaseUuid";

    /**
     * Overwritten in start with -1 when the launching intent has no key_ScanType extra.
     */
    private int mScanType = ConstantUtil.SCAN_TYPE_CASE_MANAGER;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan;
    }

    private void initPermission() {
        RxPermissions.getInstance(this)
                .request(new String[]{android.Manifest.permission.CAMERA})
                .subscribe(granted -> {
                    if (granted) {
                        mQRCodeView.startCamera();
                        mQRCodeView.setDelegate(this);
                        mQRCodeView.startSpotAndShowRect();
                    }
                });
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "扫码结果==>" + result);

        String doctorId = parseDoctorId(result);
        if (TextUtils.isEmpty(doctorId)) {
            ToastUtils.showLong("doctorId解析失败");
            return;
        }

        Log.i(TAG, "onScanQRCodeSuccess: doctorId==>" + doctorId);

        // Passing isNumeric does not guarantee an int: a digit string too long for int range, such
        // as 12 digits, makes parseInt throw, and the catch below handles it.
        if (!StringUtil.isNumeric(doctorId)) {
            ToastUtils.showLong("医生id解析异常");
            return;
        }

        Intent intent = new Intent(this, FrameContractsActivity.class);
        int imDoctorId;
        try {
            imDoctorId = Integer.parseInt(doctorId);
        } catch (NumberFormatException e) {
            ToastUtils.showLong("医生id解析异常");
            return;
        }
        intent.putExtra("IM_DOCTOR_ID", imDoctorId);
        intent.putExtra("MSG_JUMP_TYPE", 5394);
        startActivity(intent);
        finish();

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        finish();
    }

    /**
     * Expects a result starting with http that contains exactly one "?". It takes the first
     * &-separated query segment that contains doctorId and returns what follows its single "=".
     * For example, the query a=1&doctorId=42 yields "42", while doctorId=4=2, or a second "?",
     * yields null.
     */
    private String parseDoctorId(String result) {
        if (TextUtils.isEmpty(result)) return null;
        if (!result.startsWith("http")) return null;

        String [] subUrlArray = result.split("\\?");
        if (subUrlArray.length != 2) return null;

        String subStr = subUrlArray[1];
        String [] segmentArray = subStr.split("&");

        String doctorIdStr = null;
        for (String strSeg : segmentArray) {
            if (TextUtils.isEmpty(strSeg)) continue;
            // The match is a substring test, so a key such as otherdoctorId=7 also counts if it
            // comes first.
            if (strSeg.contains("doctorId")) {
                doctorIdStr = strSeg;
                break;
            }
        }

        if (doctorIdStr != null && doctorIdStr.contains("=")) {
            String [] docSegArray = doctorIdStr.split("=");
            if (docSegArray.length != 2) return null;
            return docSegArray[1];
        }

        return null;
    }

    /**
     * A camera open failure closes the screen without a message.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the scanner view release its camera resources when the activity is destroyed.
        mQRCodeView.onDestroy();
    }

    @Override
    public void start() {
        mQRCodeView = findViewById(R.id.zxingview02);
        findViewById(R.id.back_img).setOnClickListener(v -> {
            finish();
        });
        initPermission();
        mScanType = getIntent().getIntExtra(key_ScanType, -1);
        Log.i(TAG, "start: mScanType:" + mScanType);
    }
}
