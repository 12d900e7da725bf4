package com.soldenia.common.byh.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.R;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.widget.BottomDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 拍照 / 从相册选：选到的图片存成本地文件，路径随 ByhCommEvent.UploadImg 发出
 */
public class UpPicBottomDialog extends BottomDialog {
    private final FragmentActivity mActivity;

    public UpPicBottomDialog(Activity activity, int requestViewId) {
        super(activity);
        mActivity = (FragmentActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.byh_up_pic_dialog;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.tv_take_photo).setOnClickListener(v -> {
            dismiss();
            RxPermissions.getInstance(mActivity).request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    PickFragment.start(mActivity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                } else {
                    ToastUtils.showShort("没有相机权限");
                }
            });
        });
        findViewById(mRootView, R.id.tv_pick_album).setOnClickListener(v -> {
            dismiss();
            PickFragment.start(mActivity, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        });
        findViewById(mRootView, R.id.tv_pic_cancel).setOnClickListener(v -> dismiss());
    }

    /** 无界面的 fragment，替对话框收选图结果 */
    public static class PickFragment extends Fragment {
        private static final int REQ_PICK = 4381;

        static void start(FragmentActivity activity, Intent intent) {
            PickFragment fragment = new PickFragment();
            Bundle args = new Bundle();
            args.putParcelable("intent", intent);
            fragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "byh_pick_pic").commitAllowingStateLoss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = requireArguments().getParcelable("intent");
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    startActivityForResult(intent, REQ_PICK);
                } else {
                    ToastUtils.showShort("没有可用的应用");
                    finish();
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ArrayList<String> paths = new ArrayList<>();
            if (requestCode == REQ_PICK && resultCode == Activity.RESULT_OK && data != null) {
                try {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) paths.add(copy(clip.getItemAt(i).getUri(), i));
                    } else if (data.getData() != null) {
                        paths.add(copy(data.getData(), 0));
                    } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                        File file = newFile(0);
                        try (OutputStream out = new FileOutputStream(file)) {
                            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        paths.add(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("图片读取失败");
                    paths.clear();
                }
            }
            if (!paths.isEmpty()) EventBus.getDefault().post(new ByhCommEvent.UploadImg(paths));
            finish();
        }

        private File newFile(int i) {
            return new File(requireContext().getCacheDir(), "byh_pic_" + System.currentTimeMillis() + "_" + i + ".jpg");
        }

        private String copy(Uri uri, int i) throws Exception {
            Context context = requireContext();
            File file = newFile(i);
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
