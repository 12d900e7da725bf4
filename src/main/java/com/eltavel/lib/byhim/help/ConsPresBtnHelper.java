/*
 * Sets the image, text and click action of the consultation/prescription button in a chat from an
 * order's status and the user's role. showPresenTationBtn compares the order's doctor id with the
 * logged-in user id to decide whether the user is the initiator, stores the order, and then
 * dispatches on status. Clicks do no work themselves; they post EventBus events for accepting,
 * finishing, viewing or filling in the report. The helper keeps the last order and role, and
 * isInitiator() exposes the role.
 */
package com.eltavel.lib.byhim.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.R;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

import org.greenrobot.eventbus.EventBus;

public class ConsPresBtnHelper {

    private ImConsulationEntity mConsulationEntity; // 订单类
    /**
     * This starts as false and is recomputed on each showPresenTationBtn call that finds doctor
     * info.
     */
    private boolean isInitiator;    // 发起方？
    private ImageView mPreImgView;  // 问诊-处方-按钮图片
    private TextView mPreTextView;  // 问诊-处方-按钮文字
    private Context mContext;

    /**
     * The two views are kept and changed in place on every later status update.
     */
    public ConsPresBtnHelper(Context context, ImageView imgView, TextView textView ) {
        mContext = context;
        mPreImgView = imgView;
        mPreTextView = textView;
    }

    /*按钮根据不同状态展示不同状态 */
    public void showPresenTationBtn(ImConsulationEntity consulationEntity) {
        // consulationEntity must not be null, or this call throws. Without doctor info the method
        // returns before storing anything, so the views and the previous role stay as they were.
        ImConsulationEntity.DoctorDetailInfoEntityBean docInfoEntity =  consulationEntity.getDoctorDetailInfoEntity();
        if (docInfoEntity == null) {
            return;
        }

        mConsulationEntity = consulationEntity;
        // For example, doctor id 15 with login id 15 makes the user the initiator. Login id 22
        // puts the user on the expert side.
        int docId = docInfoEntity.getId();
        int localUid = VertifyDataUtil.getInstance(mContext).getLoginUserId();
        if (docId == localUid) {
            isInitiator = true;
        } else {
            isInitiator = false;
        }

        ImConsulationEntity.ConsultationEntityBean consultationEntity = mConsulationEntity.getConsultationEntity();
        // Without a consultation bean there is no status, so the button is left untouched.
        if (consultationEntity != null) {
            dispatchPreBtnByStatus(consultationEntity.getStatus());
        }
    }

    /*根据订单状态处理处方书写和查看按钮*/
    private void dispatchPreBtnByStatus(int orderStatus) {
        // Any status other than 20, 30 or 40 leaves the button exactly as it was.
        switch (orderStatus) {
            case 20:// 待接受 - 灰色
                if (isInitiator) { // 发起方
                    /* img show */
                    mPreImgView.setImageResource(R.drawable.ic_im_ckbg_no);
                    /* text show */
                    mPreTextView.setText(R.string.byhim_check_press);
                    /* img click */
                    mPreImgView.setClickable(false);

                } else {           // 专家医生
                    // Accepting only posts InviteExpOkEvent. Whoever subscribes to that event
                    // performs the acceptance.
                    mPreImgView.setClickable(true);
                    /* img show */
                    mPreImgView.setImageResource(R.drawable.ic_message_acceptconsu);
                    /* text show */
                    mPreTextView.setText(R.string.byhim_accept_consu);
                    /* img click */
                    mPreImgView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ByhCommEvent.InviteExpOkEvent()); // 同意远程接诊
                        }
                    });
                }

                break;
            case 30: // 问诊中
                if (isInitiator) { // 发起方
                    /*img show*/
                    mPreImgView.setImageResource(R.drawable.ic_im_ckbg_no);
                    /*text show*/
                    mPreTextView.setText(R.string.byhim_check_press);
                    /*img click*/
                    mPreImgView.setClickable(false);
                } else {       // 专家医生
                    mPreImgView.setImageResource(R.drawable.byhim_ic_jshz); // 结束会诊

                    // The status service is looked up by router path and cast to IUpdateVerStatus.
                    // Its consultation status picks the label.
                    IUpdateVerStatus mUpdateStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
                    int status = mUpdateStatus.getConsuStatus(mContext);
                    // Only 4626 and 4627 select a label. Any other value keeps whatever text the
                    // view already shows.
                    if (status == 4626) {
                        mPreTextView.setText(R.string.byhim_end_cons);
                    } else if (status == 4627) {
                        mPreTextView.setText(R.string.byhim_end_cons_remote);
                    }

                    mPreImgView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 完成会诊
                            EventBus.getDefault().post(new ByhCommEvent.FinishConsuEvent());
                        }
                    });
                }
                break;
            case 40:
                // The report is read once for both roles. A missing report counts as not written.
                ImConsulationEntity.ConsultationReportEntityBean reprotEntity = mConsulationEntity.getConsultationReportEntity();
                if (isInitiator) { // 发起方
                    /*text show*/
                    mPreTextView.setText(R.string.byhim_check_press);
                    /*img show*/
                    boolean isWrite = this.isWritePresentation(reprotEntity);
                    // The initiator can only view, and only once a report has been written.
                    if (isWrite) { // 已填写- 亮起可让查看
                        mPreImgView.setImageResource(R.drawable.byhim_ic_ckbg);
                        mPreImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 查看 - 只能查看
                                EventBus.getDefault().post(new ByhCommEvent.ClickPreEvent(true));
                            }
                        });
                    } else { // 未填写- 灰色不可被点击
                        mPreImgView.setImageResource(R.drawable.ic_im_ckbg_no);
                        mPreImgView.setClickable(false);
                    }
                } else {       // 专家 亮起可操作
                    /*img show*/
                    mPreImgView.setImageResource(R.drawable.byhim_ic_ckbg);

                    boolean isWrite = this.isWritePresentation(reprotEntity);

                    // The ClickPreEvent argument separates the actions: true opens the written
                    // report for viewing, and false opens it for filling in.
                    if (isWrite) {
                        /*text show*/
                        mPreTextView.setText(R.string.byhim_check_press);
                        mPreImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 查看
                                EventBus.getDefault().post(new ByhCommEvent.ClickPreEvent(true));
                            }
                        });
                    } else {

                        /*text show*/
                        mPreTextView.setText(R.string.byhim_fillin_press);

                        mPreImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 填写
                                EventBus.getDefault().post(new ByhCommEvent.ClickPreEvent(false));
                            }
                        });
                    }
                }

                break;

            default:
                break;
        }
    }


    /* 是否已填写会诊报告 */
    private boolean isWritePresentation(ImConsulationEntity.ConsultationReportEntityBean reportEntityBean) {

        // A report counts as written when either its signature or its photo report is non-empty.
        // For example, an empty signature with a photo report "a.jpg" gives true, while both null
        // gives false.
        if (reportEntityBean == null) {
            return false;
        }

        String signature = reportEntityBean.getSignature();
        String photoReport = reportEntityBean.getPhotoReport(); // 会诊报告图片

        if (TextUtils.isEmpty(signature) && TextUtils.isEmpty(photoReport)) {
            return false;
        }

        return true;
    }


    /**
     * This returns the role computed by the last showPresenTationBtn call that had doctor info, or
     * false before any such call.
     */
    public boolean isInitiator() {
        return this.isInitiator;
    }
}
