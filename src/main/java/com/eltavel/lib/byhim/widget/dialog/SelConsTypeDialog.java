/*
 * Bottom sheet offering three consultation options plus a cancel row. Each option row forwards its
 * click to the registered OnClickApplyItemListener, and the cancel row dismisses the sheet.
 */
package com.eltavel.lib.byhim.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.eltavel.lib.byhim.R;
import com.soldenia.common.widget.BottomDialog;

public class SelConsTypeDialog extends BottomDialog {

    /**
     * May be null or set after initView runs, since each click handler reads it at click time;
     * with no listener, option clicks do nothing.
     */
    private OnClickApplyItemListener onClickApplyItemListener;

    public void setOnClickApplyItemListener(OnClickApplyItemListener onClickApplyItemListener) {
        this.onClickApplyItemListener = onClickApplyItemListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selcons_type_dialog;
    }

    @Override
    protected void initView() {
        // Option clicks do not dismiss the dialog; closing it after a choice is left to the
        // listener.
        findViewById(mRootView, R.id.ll_yilti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickApplyItemListener!=null)
                {
                    onClickApplyItemListener.clickDoctorTeam();
                }
            }
        });
        findViewById(mRootView,R.id.ll_myzj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickApplyItemListener!=null)
                {
                    onClickApplyItemListener.clickDoctorProfes();
                }
            }
        });
        findViewById(mRootView,R.id.ll_shqfp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickApplyItemListener!=null)
                {
                    onClickApplyItemListener.clickDistritMode();
                }
            }
        });
        findViewById(mRootView,R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only while showing keeps a repeated cancel tap from acting on a
                // dialog that is already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * One callback per option row, matching ll_yilti, ll_myzj and ll_shqfp in that order.
     */
    public interface OnClickApplyItemListener {
        void clickDoctorTeam();

        void clickDoctorProfes();

        void clickDistritMode();
    }

    public SelConsTypeDialog(@NonNull Context context) {
        super(context);
    }
}
