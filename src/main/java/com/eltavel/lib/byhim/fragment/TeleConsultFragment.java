/*
 * Runs the in-chat screen for a text-and-image consultation, showing its patient, doctor and
 * expert data, a countdown, a chat toolbar and report and case-book shortcuts. init wires the
 * views, picks a consultation presenter from the chat's order type, and then applies the entity
 * passed in the arguments. Later EventBus events and presenter callbacks refresh that entity
 * through reqUpdateStatus and bindConsulationInfo. Each refresh reruns the toolbar, report-button
 * and countdown setup. Ending a consultation, by timer or by confirmation, goes through
 * FinishConsuPresent, then bindFinishConsuView offers to open the report and closes the activity.
 */
package com.eltavel.lib.byhim.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.FrameNotitleActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.help.ChangeEntityHelper;
import com.eltavel.lib.byhim.help.ConsPresBtnHelper;
import com.eltavel.lib.byhim.holder.FriendsApplyHolder;
import com.eltavel.lib.byhim.present.IiConsuLationPresent;
import com.eltavel.lib.byhim.present.clc.ClcConsuLationPresent;
import com.eltavel.lib.byhim.present.impl.AgreenReceiPatiPresent;
import com.eltavel.lib.byhim.present.impl.FinishConsuPresent;
import com.eltavel.lib.byhim.present.impl.ImConsuLationPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.BindReceiPatientOk;
import com.eltavel.lib.byhim.view.FinishConsuView;
import com.eltavel.lib.byhim.view.ImConsulationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.help.ConsuCountTimeHelper;
import com.soldenia.common.byh.inter.IConverExFragment;
import com.soldenia.common.byh.util.VertifyDataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文咨询页面
 */
public class TeleConsultFragment extends BaseFragment implements FinishConsuView, BindReceiPatientOk,
        ImConsulationView {

    private static final String TAG = "TeleConsultFragment";

    /**
     * Returns a fragment with no arguments; init reads getArguments(), so the caller must attach a
     * bundle holding the consultation under "CONSUINFO_KEY" before the view is set up.
     */
    public static TeleConsultFragment getInstance() {
        return new TeleConsultFragment();
    }

    /**
     * Child fragment found under R.id.conversation; showChatMainBar shows or hides its input bar
     * from the consultation status, and does nothing while this is null.
     */
    private IConverExFragment mConversationExFragment;
    /**
     * Starts as the entity from the arguments and is replaced by each bindConsulationInfo call;
     * every screen section reads its status and DTOs from here.
     */
    private ImConsulationEntity mConsulationInfoEntity;
    private TextView mConsTimeDesc;
    private RecyclerView mDocHeadersCyclerView;
    /**
     * Replaced by a new instance on each startConsuCountTime call after the old one is stopped,
     * and stopped again in onDestroyView.
     */
    private ConsuCountTimeHelper mConsuCountTimeHelper; // 倒计时

    /**
     * Sends the end-consultation request; its success arrives in bindFinishConsuView.
     */
    private FinishConsuPresent mFinishConsuPresent;
    /**
     * Sends the expert-accept request from agreeInviteExpEvent; its success arrives in
     * bindRevivePtientOk.
     */
    private AgreenReceiPatiPresent mReceivePatientPresent;

    /**
     * Built in initPresentation; the positive button of the end dialog only acts while this is
     * set.
     */
    private ConsPresBtnHelper mConsPreBtnHelp; // help utils


    /**
     * Notice label row that startConsuCountTime hides for statuses 20 and 40, and that its close
     * button hides for status 30.
     */
    private View mPrediaNoticeLabelView;
    private TextView mPrediaNoticeNameView;
    private ImageView mPrediaNoticeCloseView;

    private long mOrderId;


    /**
     * Reads the chat extra held by RongUtil and picks the presenter by order type: 3 gives
     * ImConsuLationPresent and 4 gives ClcConsuLationPresent. A null extra or any other type only
     * logs, leaving mConsulationPresent null, so reqUpdateStatus never fetches.
     */
    private void initConsuPresent() {
        RongChatExtraBean rongExtraEntity = RongUtil.getInstance().getChatExtraBean();
        if (rongExtraEntity != null) {
            int orderType = rongExtraEntity.getOrderType();
            Log.i(TAG, "initConsuPresent: chatType:" + orderType);
            switch (orderType) {
                // 会诊订单
                case 3:
                    mConsulationPresent = new ImConsuLationPresent(this);
                    break;
                // 多学科
                case 4:
                    mConsulationPresent = new ClcConsuLationPresent(this);
                    break;
                default:
                    Log.i(TAG, "initConsuPresent: no match ordertype:" + orderType);
            }
        }
    }

    /**
     * Null unless initConsuPresent matched order type 3 or 4.
     */
    private IiConsuLationPresent mConsulationPresent;

    private void showCountDownTime(){


    }

    /**
     * Must run after rootView is inflated. The presenter is chosen first so later refreshes can
     * use it. The entity is read from the arguments before the avatar adapter and the three setup
     * calls at the end need it.
     */
    public void init() {
        initConsuPresent(); // 获取pres处理类
        mPrediaNoticeLabelView = findViewById(rootView, R.id.predia_notice_label);
        mPrediaNoticeNameView = findViewById(rootView, R.id.predia_notice_name);
        mPrediaNoticeCloseView = findViewById(rootView, R.id.close_predianotice_label);
        mReceivePatientPresent = new AgreenReceiPatiPresent(this);
        // The cast requires the child fragment in the layout to implement IConverExFragment.
        mConversationExFragment = (IConverExFragment) getChildFragmentManager().findFragmentById(R.id.conversation);
        mFinishConsuPresent = new FinishConsuPresent(this);
        mConsulationInfoEntity = (ImConsulationEntity) getArguments().getSerializable("CONSUINFO_KEY");
        View rootVideoView = findViewById(rootView, R.id.rela_video);
        rootVideoView.setVisibility(View.GONE);
        mConsTimeDesc = findViewById(rootView, R.id.cons_time_desc);
        mDocHeadersCyclerView = findViewById(rootView, R.id.doc_headers);

        // Lays the avatar list out as one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            /*设置RecyclerView管理器*/
        mDocHeadersCyclerView.setLayoutManager(layoutManager);
        // The data is getDocHeaders(): the expert's avatar URL followed by the doctor's, or null
        // when any of the three entities is missing.
        mDocHeadersCyclerView.setAdapter(new BaseQuickAdapter<String,FriendsApplyHolder>(R.layout.byhim_im_consheaders_top_item,
                getDocHeaders()) {
            @Override
            protected void convert(FriendsApplyHolder helper, String item) {
                helper.setImageView(R.id.doc_header,item);
            }
        });
        // This waiting text stays when the countdown isn't started, such as status 20; a started
        // countdown overwrites it.
        mConsTimeDesc.setText(getString(R.string.byhim_cons_wait_profess));


        // 点击病例本
        findViewById(rootView, R.id.check_casebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the subscriber method directly, so a click and a posted PatientDetailEvent
                // open the same case book.
                checkCaseBook(new ByhCommEvent.PatientDetailEvent());
            }
        });


        // 跳转订单
        findViewById(rootView, R.id.vLookOrderDetail).setOnClickListener(v -> {
            // Of the built entity only the order view id is read here, so a null entity means no
            // navigation.
            OrderDetailEntity entity = getOrderDetailEntity();
            if(entity != null){
                String orderViewId = entity.getOrderViewId();
                // Opens the empty host activity, which receives the detail fragment's route and
                // the view id as string extras.
                ARouter.getInstance().build("/activity_empty/parent_empty")
                        .withString("orderViewId", orderViewId)
                        .withString("routerPath", "/orders/detail/OrderDetailFragmentV2")
                        .navigation();
            }
        });

        // Same three steps, in the same order, as bindConsulationInfo, so the first display and
        // each refresh look alike.
        initPresentation();
        showChatMainBar(mConsulationInfoEntity);
        startConsuCountTime();
    }


    /**
     * 关闭当前页面.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoDealWithTempEvent(ByhCommEvent.NoDealWithTempEvent dealWithTempEvent) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    protected int getLayoutId() {
        return R.layout.im_teleconsult_fragment;
    }

    /**
     * Copies patient, case and consultation data into the shape the order screen uses, flagged as
     * a consultation. The consultation id and view id become the order id and order view id.
     */
    @Nullable
    private OrderDetailEntity getOrderDetailEntity() {
        // This returns null when the entity, the case info or the patient info is missing. The
        // click handler then does nothing. Expert fields stay unset while no expert is assigned.
        if (mConsulationInfoEntity == null) return null;
        ImConsulationEntity.PatientInfoDTOBean patientInfoDTO = mConsulationInfoEntity.getPatientInfoDTO();
        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfoDTO = mConsulationInfoEntity.getPatientCaseInfoDTO();
        ImConsulationEntity.ConsultationEntityBean consultationInfo = mConsulationInfoEntity.getConsultationEntity();
        if (patientCaseInfoDTO == null) return null;
        if (patientInfoDTO == null) return null;
        OrderDetailEntity orderDetailInfo = new OrderDetailEntity();
        orderDetailInfo.setPatientName(patientInfoDTO.getName());
        orderDetailInfo.setPatientAge(patientInfoDTO.getAge());
        orderDetailInfo.setPatIdCard(patientInfoDTO.getIdCard());
        orderDetailInfo.setPatientSex(patientInfoDTO.getGender());
        orderDetailInfo.setPatientTel(patientInfoDTO.getMobileNumber());
        orderDetailInfo.setPastHistory(patientCaseInfoDTO.getPastHistory());
        orderDetailInfo.setPresentHistory(patientCaseInfoDTO.getPresentHistory());
        orderDetailInfo.setPatCaseConsultAim(patientCaseInfoDTO.getConsultAim());
        orderDetailInfo.setPatPrimaryDiagno(patientCaseInfoDTO.getPrimaryDiagno());
        orderDetailInfo.setPatCaseFamilyHistory(patientCaseInfoDTO.getFamilyHistory());
        orderDetailInfo.setPatCaseMedicationHistory(patientCaseInfoDTO.getMedicationHistory());
        orderDetailInfo.setCaseAttachmentList(mConsulationInfoEntity.getCaseAttachmentList());
        orderDetailInfo.setConsulation(true);

        ImConsulationEntity.ExpertDetailInfoEntityBean expert = mConsulationInfoEntity.getExpertDetailInfoEntity();
        if (expert != null) {
            orderDetailInfo.setExpertId(expert.getId());
            orderDetailInfo.setExpertDepId(expert.getHospitalDeptId());
            orderDetailInfo.setExpertDepName(expert.getHospitalDeptName());
            orderDetailInfo.setExpertHosName(mConsulationInfoEntity.getExpertHosName());
            orderDetailInfo.setExpertHospId(expert.getHospitalId());
            orderDetailInfo.setExpertProfession(expert.getProfession());
            orderDetailInfo.setExpertProfessionCode(expert.getProfessionCode());
            orderDetailInfo.setExpertName(expert.getName());
            orderDetailInfo.setExpertTel(expert.getContactMobile());
        }
        orderDetailInfo.setOrderId(consultationInfo.getId());
        orderDetailInfo.setOrderViewId(consultationInfo.getViewId());

        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfo =
                mConsulationInfoEntity.getPatientCaseInfoDTO();
        if (patientCaseInfo != null) {
            orderDetailInfo.setPatCaseMainSuit(patientCaseInfo.getMainSuit());
        }

        return orderDetailInfo;
    }

    /**
     * 会诊倒计时.
     */
    private void startConsuCountTime() {
        // A refresh calls this again: the running countdown stops, and starts anew below if the
        // status still asks for it.
        if (mConsuCountTimeHelper != null) {
            mConsuCountTimeHelper.finishCountTime();
        }
        // With no entity or no consultation data the time label is hidden and no countdown runs.
        if (mConsulationInfoEntity == null) {
            mConsTimeDesc.setVisibility(View.GONE);
            return;
        }
        ImConsulationEntity.ConsultationEntityBean consultationInfo = mConsulationInfoEntity.getConsultationEntity();
        if (consultationInfo == null) {
            mConsTimeDesc.setVisibility(View.GONE);
            return;
        }
        // Status 20 only hides the notice label and returns, so mConsTimeDesc keeps its current
        // text and no timer runs.
        if (20 == consultationInfo.getStatus()) {
            this.mPrediaNoticeLabelView.setVisibility(View.GONE);
            return;
        }

        // Status 30 only wires the close button here and then falls through to start the
        // countdown.
        if (30 == consultationInfo.getStatus()) {
            // 点击关闭，移除提示语句
            this.mPrediaNoticeCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPrediaNoticeLabelView.setVisibility(View.GONE);
                }
            });
        }

        //                已结束
        if (40 == consultationInfo.getStatus()) {
            // Status 40 shows a finished toast, writes a completed label and returns without a
            // timer; the timer stopped at the top stays stopped.
            showShortToast("会诊已结束");
            this.mPrediaNoticeLabelView.setVisibility(View.GONE);
            this.mConsTimeDesc.setText("已完成");
            return;
        }

        // A new helper is created on every call; the previous one was stopped above.
        mConsuCountTimeHelper = new ConsuCountTimeHelper();
        // 获取接诊时间
        String consBeginTime = consultationInfo.getAcceptTime();

        // 接诊24小时后结束会诊
        consBeginTime = computeEndTime(consBeginTime);


        // computeEndTime returns null for a missing or unparseable accept time, and the label is
        // then hidden.
        if (TextUtils.isEmpty(consBeginTime)) {
            mConsTimeDesc.setVisibility(View.GONE);
            return;
        }

        // Reached for status 30 and any status other than 20 or 40. The helper writes the
        // remaining time into mConsTimeDesc until the computed end time.
        mConsuCountTimeHelper.init(mConsTimeDesc, consBeginTime);
        // On reaching the end time the timer itself requests the end of the consultation, so no
        // user action is needed.
        mConsuCountTimeHelper.start(new ConsuCountTimeHelper.OnEndConsuTimeCallback() {
            @Override
            public void onEndConsuTime() {
                showShortToast("会诊已结束");
                int userId = VertifyDataUtil.getInstance(getContext()).getLoginUserId();
                // Uses the consultationInfo captured by this call, not the current field, and
                // sends both ids as strings.
                mFinishConsuPresent.finishConsulation(consultationInfo.getId() + "",
                        userId + "");
            }
        });
    }

    /**
     * Stops the timer with the view so it no longer writes to mConsTimeDesc or fires its end
     * callback after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mConsuCountTimeHelper != null) {
            mConsuCountTimeHelper.finishCountTime();
        }
    }


    /**
     * Adds exactly 24 hours to a "yyyy-MM-dd HH:mm:ss" time and returns it in the same pattern.
     * For example, 09:30:00 on one day gives 09:30:00 on the next. Null or empty input returns
     * null.
     */
    private String computeEndTime(String consBeginTime) {
        if (TextUtils.isEmpty(consBeginTime)) {
            return null;
        }
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        Date date = null;
        try {
            date = parseFormat.parse(consBeginTime);
            long beginMillis = date.getTime();

            // The product is computed in int: 1000·60·60·24 = 86,400,000, well below
            // Integer.MAX_VALUE, then widened to long for the sum.
            long endMillis = beginMillis + (1000 * 60 * 60 * 24);


            Date endDate = new Date();
            endDate.setTime(endMillis);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            return sdf.format(endDate);

        } catch (ParseException e) {
            // A parse failure is only printed; control falls through to return null, which hides
            // the time label.
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 结束会诊回调.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishConsuEvent(ByhCommEvent.FinishConsuEvent finishConsuEvent) {
        // Asks for confirmation first; cancel just closes the dialog. Confirm sends the end
        // request only when consultation data is present.
        new AlertDialog.Builder(getActivity())
                .setTitle("结束会诊")
                .setMessage("结束会诊之后将不能聊天，是否结束")
                .setNegativeButton(R.string.byhim_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mConsulationInfoEntity != null) {
                            ImConsulationEntity.ConsultationEntityBean consultationInfo = mConsulationInfoEntity.getConsultationEntity();
                            if (consultationInfo != null) {
                                String userId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
                                mFinishConsuPresent.finishConsulation(consultationInfo.getId() + "", userId);
                            }
                        }
                    }
                }).show();
    }

    /**
     * The body of the response is not read; any success callback opens the fill-in-report prompt.
     */
    @Override
    public void bindFinishConsuView(ResponseBody responseBody) {
        showIsFillinPreseDialog();
    }

    /**
     * Runs from init and from every bindConsulationInfo, each time building a new helper that
     * shows the report button from the current entity.
     */
    private void initPresentation() {
        ImageView checkPresenImg = findViewById(rootView,
                R.id.check_presentasion);
        TextView txtCheckPreImg = findViewById(rootView,
                R.id.txt_check_presentasion);
        mConsPreBtnHelp = new ConsPresBtnHelper(getContext(), checkPresenImg, txtCheckPreImg);
        mConsPreBtnHelp.showPresenTationBtn(mConsulationInfoEntity);
    }

    /**
     * 跳转会诊报告.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePresentationEvent(ByhCommEvent.ClickPreEvent clickPreEvent) {
        // Converts the current entity into a report item, passing whether a report already exists.
        // A null result stops navigation; otherwise the report screen opens by the order view id.
        ChangeEntityHelper changeEntityHelper = new ChangeEntityHelper();
        boolean hasPresentation;
        ConsulationReportItemEntity itemEntity = null;
        if (hasPresentation = clickPreEvent.hasPresentation()) {
            itemEntity = changeEntityHelper
                    .changeToReportItemEntity(mConsulationInfoEntity, hasPresentation);
        } else {
            itemEntity = changeEntityHelper
                    .changeToReportItemEntity(mConsulationInfoEntity, hasPresentation);
        }

        if (itemEntity == null) return;

        ARouter.getInstance().build("/consulation/reportactivity")
                .withString("orderViewId", itemEntity.getOrderViewId())
                .navigation();
    }

    /**
     * A finished report page triggers a status refresh so this screen shows the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishConsReport(ByhCommEvent.FinishPageEvent finishPageEvent) {
        reqUpdateStatus();
    }

    /**
     * 查看病例本.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCaseBook(ByhCommEvent.PatientDetailEvent patientDetailEvent) {
        // Opens FrameNotitleActivity with jump type 5399 and a full OrderDetailEntity as the
        // "orderDetailEntity" extra.
        Intent intent = new Intent(getContext(), FrameNotitleActivity.class);
        intent.putExtra("MSG_JUMP_TYPE", 5399);
        // Unlike getOrderDetailEntity, this requires the consultation, patient, case, doctor and
        // expert data all to be present. If any is missing, nothing opens.
        if (mConsulationInfoEntity == null) return;
        ImConsulationEntity.ConsultationEntityBean consultationInfo = mConsulationInfoEntity.getConsultationEntity();
        if (consultationInfo == null) return;
        ImConsulationEntity.PatientInfoDTOBean patientInfoDTO = mConsulationInfoEntity.getPatientInfoDTO();
        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfoDTO = mConsulationInfoEntity.getPatientCaseInfoDTO();
        if (patientInfoDTO == null) return;
        if (patientCaseInfoDTO == null) return;
        ImConsulationEntity.DoctorDetailInfoEntityBean doctorInfo = mConsulationInfoEntity.getDoctorDetailInfoEntity();
        if (doctorInfo == null) return;
        ImConsulationEntity.ExpertDetailInfoEntityBean expertDetailInfoEntity = mConsulationInfoEntity.getExpertDetailInfoEntity();
        if (expertDetailInfoEntity == null) return;

        OrderDetailEntity orderDetailInfo = new OrderDetailEntity();
        orderDetailInfo.setPatientName(patientInfoDTO.getName());
        orderDetailInfo.setPatientAge(patientInfoDTO.getAge());
        orderDetailInfo.setPatIdCard(patientInfoDTO.getIdCard());
        orderDetailInfo.setPatientSex(patientInfoDTO.getGender());
        orderDetailInfo.setPatientTel(patientInfoDTO.getMobileNumber());
        orderDetailInfo.setPastHistory(patientCaseInfoDTO.getPastHistory());
        orderDetailInfo.setPresentHistory(patientCaseInfoDTO.getPresentHistory());
        orderDetailInfo.setPatCaseConsultAim(patientCaseInfoDTO.getConsultAim());
        orderDetailInfo.setPatPrimaryDiagno(patientCaseInfoDTO.getPrimaryDiagno());
        orderDetailInfo.setPatCaseFamilyHistory(patientCaseInfoDTO.getFamilyHistory());
        orderDetailInfo.setPatCaseMedicationHistory(patientCaseInfoDTO.getMedicationHistory());
        orderDetailInfo.setCaseAttachmentList(mConsulationInfoEntity.getCaseAttachmentList());
        orderDetailInfo.setConsulation(true);
        orderDetailInfo.setPatientId(patientInfoDTO.getId());
        orderDetailInfo.setPatientTel(patientInfoDTO.getMobileNumber());
        orderDetailInfo.setDocId(doctorInfo.getId());
        orderDetailInfo.setDocTel(doctorInfo.getContactMobile());
        orderDetailInfo.setExpertId(expertDetailInfoEntity.getId());
        orderDetailInfo.setExpertTel(expertDetailInfoEntity.getContactMobile());
        orderDetailInfo.setPatientName(patientInfoDTO.getName());
        orderDetailInfo.setPatientSex(patientInfoDTO.getGender());
        orderDetailInfo.setPatIdCard(patientInfoDTO.getIdCard());
        orderDetailInfo.setPatientAge(patientInfoDTO.getAge());
        orderDetailInfo.setDocName(doctorInfo.getName());
        orderDetailInfo.setExpertName(expertDetailInfoEntity.getName());
        orderDetailInfo.setOrderId(consultationInfo.getId());
        orderDetailInfo.setPatCaseMainSuit(patientCaseInfoDTO.getMainSuit());
        orderDetailInfo.setPresentHistory(patientCaseInfoDTO.getPresentHistory());
        orderDetailInfo.setPastHistory(patientCaseInfoDTO.getPastHistory());
        orderDetailInfo.setPatPrimaryDiagno(patientCaseInfoDTO.getPrimaryDiagno());
        orderDetailInfo.setPatCaseFamilyHistory(patientCaseInfoDTO.getFamilyHistory());
        orderDetailInfo.setPatCaseMedicationHistory(patientCaseInfoDTO.getMedicationHistory());
        orderDetailInfo.setConsultAim(patientCaseInfoDTO.getConsultAim());
        orderDetailInfo.setCaseAttachmentList(mConsulationInfoEntity.getCaseAttachmentList());
        orderDetailInfo.setOrderId(consultationInfo.getId());
        orderDetailInfo.setOrderViewId(consultationInfo.getViewId());

        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfo =
                mConsulationInfoEntity.getPatientCaseInfoDTO();
        if (patientCaseInfo != null) {
            orderDetailInfo.setPatCaseMainSuit(patientCaseInfo.getMainSuit());
        }

        intent.putExtra("orderDetailEntity", orderDetailInfo);
        startActivity(intent);
    }

    /**
     * Returns the expert's URL first and the doctor's second, so the row always shows them in that
     * order. The list may contain null URLs, but the method returns null only if one of the three
     * entities is missing.
     */
    private List<String> getDocHeaders() {
        if (mConsulationInfoEntity == null) return null;
        ImConsulationEntity.ExpertDetailInfoEntityBean expertDetailInfoEntity = mConsulationInfoEntity.getExpertDetailInfoEntity();
        if (expertDetailInfoEntity == null) return null;
        ImConsulationEntity.DoctorDetailInfoEntityBean doctorInfo = mConsulationInfoEntity.getDoctorDetailInfoEntity();
        if (doctorInfo == null) return null;
        String expHeaderUrl = expertDetailInfoEntity.getHeadPortrait();
        String docHeaderUrl = doctorInfo.getHeadPortrait();
        List<String> docHeaderUrlList = new ArrayList<>();
        docHeaderUrlList.add(expHeaderUrl);
        docHeaderUrlList.add(docHeaderUrl);
        return docHeaderUrlList;
    }


    /**
     * Status 30, 40 and 50 each end with a toast and send nothing. Any other status sends the
     * accept request with the consultation id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreeInviteExpEvent(ByhCommEvent.InviteExpOkEvent agreeInviteExpertEvent) {
        if (mConsulationInfoEntity == null) return;
        ImConsulationEntity.ConsultationEntityBean consultationInfo = mConsulationInfoEntity.getConsultationEntity();
        if (consultationInfo == null) return;
        if (consultationInfo.getStatus() == 30) {
            showShortToast(getString(R.string.byhim_ready_ordered_time));
            return;
        }
        if (consultationInfo.getStatus() == 40) {
            showShortToast("会诊已完成");
            return;
        }

        if (consultationInfo.getStatus() == 50) {
            showShortToast("会诊已取消");
            return;
        }


        mReceivePatientPresent.reqTuwenExpertAccept(consultationInfo.getId() + "");
    }


    /**
     * Shared error callback for the views this fragment implements; it only shows the message.
     */
    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }


    /**
     * Shows the server message, then refetches the consultation so the status, toolbar and
     * countdown reflect the accept.
     */
    @Override
    public void bindRevivePtientOk(ResponseBody responseBody) {
        showShortToast(responseBody.getMsg());
        // 更新状态
        reqUpdateStatus();
    }


    /**
     * Presenter callback with fresh data. It replaces the entity, stores the order id, and reruns
     * the toolbar, report-button and countdown setup in the same order as init.
     */
    @Override
    public void bindConsulationInfo(ImConsulationEntity consulationInfo, long orderId) {
        mConsulationInfoEntity = consulationInfo;
        mOrderId = orderId; // 传递订单ID
        showChatMainBar(mConsulationInfoEntity);
        initPresentation();
        startConsuCountTime();
    }



    @Override
    public void bindOrderDetail(OrderDetailEntity result) {

    }


    /**
     * 动态展示聊天窗口是否显示.
     */
    private void showChatMainBar(ImConsulationEntity consulationInfoEntity) {
        // Only status 30 shows the chat input bar; every other status hides it. Missing data or a
        // missing child fragment leaves the bar as it is.
        if (consulationInfoEntity == null) return;
        ImConsulationEntity.ConsultationEntityBean consulationInfo = consulationInfoEntity.getConsultationEntity();
        if (consulationInfo == null) return;
        if (mConversationExFragment == null) return;
        // 状态为30时显示聊天工具栏
        if (consulationInfo.getStatus() == 30) {
            mConversationExFragment.showChatMainBar();
        } else {
            mConversationExFragment.hideChatMainBar();
        }
    }


    /**
     * 消息显示聊天工具栏.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateConsuStatusEvent(ByhCommEvent.ShowMainBarEvent noticeShowMainBarEvent) {
        // Doesn't show the bar directly; it refetches, and the bar follows the new status in
        // bindConsulationInfo.
        reqUpdateStatus();
    }

    /**
     * 请求更新会诊状态.
     */
    public void reqUpdateStatus() {
        // Fetches by the consultation view id. It needs the current entity and a presenter, so
        // with no match in initConsuPresent it does nothing.
        if (mConsulationInfoEntity == null) return;
        ImConsulationEntity.ConsultationEntityBean consultationInfo = mConsulationInfoEntity.getConsultationEntity();
        if (consultationInfo == null) return;
        if (mConsulationPresent != null) {
            mConsulationPresent.reqConsulationInfoByOrderId(consultationInfo.getViewId());
        }
    }

    /**
     * 显示会诊结束提示框
     */
    private void showIsFillinPreseDialog() {
        // Shown after a successful end request. Cancel keeps the screen open.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.byhim_consend)
                .setMessage(R.string.byhim_fillin_pres)
                .setNegativeButton(R.string.byhim_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.byhim_fillin_press, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no report data, or a report lacking both a signature and a photo
                        // report, the report screen opens as new (false). Otherwise it opens as
                        // existing (true).
                        if (mConsPreBtnHelp != null) {
                            if (mConsulationInfoEntity == null) return;
                            ImConsulationEntity.ConsultationReportEntityBean consultationReportInfoEntity = mConsulationInfoEntity.getConsultationReportEntity();
                            if (consultationReportInfoEntity == null) {
                                receivePresentationEvent(new ByhCommEvent.ClickPreEvent(false));
                            } else {
                                if (TextUtils.isEmpty(consultationReportInfoEntity.getSignature())
                                        && TextUtils.isEmpty(consultationReportInfoEntity.getPhotoReport())) {
                                    receivePresentationEvent(new ByhCommEvent.ClickPreEvent(false));
                                } else {
                                    receivePresentationEvent(new ByhCommEvent.ClickPreEvent(true));
                                }
                            }
                            dialog.dismiss();
                            // The activity closes right after opening the report, so this chat
                            // screen is not returned to.
                            getActivity().finish();
                        }
                    }
                })
                .show();
    }
}
