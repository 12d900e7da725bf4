package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soldenia.doctor.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class OtherScanTest extends AppTest {

    /** Shows the camera a QR code of text, opens the scanner by its route and runs it a while. */
    private Activity scan(String text, boolean cameraAllowed) throws Exception {
        if (cameraAllowed) shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeView.setCameraPicture(text == null ? null : qr(text));
        ARouter.getInstance().build("/byhim/ScanActivity").withInt(ScanActivity.key_ScanType, 4).navigation();
        Activity scanner = startNext();
        assertEquals(ScanActivity.class, scanner.getClass());
        settle(300);
        return scanner;
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return bitmap;
    }

    @Test
    public void doctorLinkOpensTheCard() throws Exception {
        signIn("13800001001");
        Activity scanner = scan("https://h.example/card?from=qr&doctorId=1003", true);
        assertTrue(scanner.isFinishing());
        Activity card = startNext();
        assertEquals(FrameContractsActivity.class, card.getClass());
        waitFor("the card of 王芳", () -> texts(card.getWindow().getDecorView()).contains("王芳"));
    }

    @Test
    public void linkWithoutNumericDoctorIdIsRefused() throws Exception {
        String[][] cases = {
                {"doctorId=1003", "doctorId解析失败"},
                {"https://h.example/card?from=qr", "doctorId解析失败"},
                {"https://h.example/card?doctorId=1003=1", "doctorId解析失败"},
                {"https://h.example/card?doctorId=10o3", "医生id解析异常"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            Activity scanner = scan(c[0], true);
            assertEquals(c[0], c[1], toast());
            assertFalse(c[0], scanner.isFinishing());
            assertNull(c[0], shadowOf(app()).getNextStartedActivity());
            scanner.finish();
        }
    }

    @Test
    public void scansOnlyWithTheCameraAllowedAndClosesWhenItFails() throws Exception {
        Activity scanner = scan("https://h.example/card?doctorId=1003", false);
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        assertTrue(scan(null, true).isFinishing());
    }
}
