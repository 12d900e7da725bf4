/*
 * Drives the screen for one video consultation or clinic order inside an IM chat. It keeps an
 * ImConsulationEntity, first read from the fragment arguments and later replaced by presenter
 * results, and redraws the chat bottom bar, report button, head portraits and a status-dependent
 * time line from it. The order type picks the presenter pair and the 会诊/门诊 wording, so
 * initConsuPresent must run before any text is built. Presenters answer through the view
 * callbacks: bindConsulationInfo redraws the screen, bindOrderDetail enters the live room and
 * bindFinishConsuView prompts for the report. EventBus subscribers refresh the status, open the
 * case, time-change or report pages, or close the activity.
 */
package com.eltavel.lib.byhim.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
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
import com.eltavel.lib.byhim.present.IFinishConsuPresent;
import com.eltavel.lib.byhim.present.IiConsuLationPresent;
import com.eltavel.lib.byhim.present.clc.ClcConsuLationPresent;
import com.eltavel.lib.byhim.present.clc.ClcFinishConsuPresent;
import com.eltavel.lib.byhim.present.impl.FinishConsuPresent;
import com.eltavel.lib.byhim.present.impl.ImConsuLationPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.FinishConsuView;
import com.eltavel.lib.byhim.view.ImConsulationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.inter.IConverExFragment;
import com.soldenia.common.byh.inter.ILive;
import com.soldenia.common.byh.present.ILivePresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.ILiveView;
import com.soldenia.doctor.libdata.http.callback.DownloadCallback;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both view interfaces because each presenter is constructed with this fragment and
 * reports back through bindFinishConsuView, bindOrderDetail, bindConsulationInfo and onError.
 */
public class VideoConsFragment extends BaseFragment implements FinishConsuView, ImConsulationView {
    private static final String TAG = "VideoConsFragment";

    /**
     * Both presenters are assigned only in initConsuPresent and stay null for an unmatched order
     * type, so every use of them below is null-checked first.
     */
    private IFinishConsuPresent mFinishConsuPresent;
    private IiConsuLationPresent mConsulationPresent;
    private IConverExFragment mConversationExFragment;
    /**
     * Current consultation data: set in init from the CONSUINFO_KEY argument and replaced in
     * bindConsulationInfo whenever a non-null result arrives; most readers return early while it
     * is null.
     */
    private ImConsulationEntity mConsulationInfoEntity;
    private ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfoDTOBean;
    private long mOrderId;

    private String mDiaName = ""; //会诊or 门诊字样
    private TextView mConsTimeDesc;

    private View mPrediaNoticeLabelView; //修改会诊时间的提示栏
    private TextView mPrediaNoticeNameView; //修改会诊时间的提示栏
    private ImageView mPrediaNoticeCloseView; //修改会诊时间的提示栏
    /**
     * Built anew by initPresentation on every updateGroupChatDatas call, so it is null until the
     * first one; initConsuTime (status 30) and bindOrderDetail read isInitiator from it.
     */
    private ConsPresBtnHelper mConsPresBtnHelper;

    /**
     * Returns a fragment without arguments; init calls getArguments().getSerializable, so the
     * caller has to attach a Bundle before init runs.
     */
    public static VideoConsFragment getInstance(){
       return new VideoConsFragment();
    }

    /**
     * Picks the presenter pair from the chat order type: 3 is consultation and 4 or 6 is clinic. Any
     * other type, or no extra bean, leaves both presenters null and mDiaName empty. The methods
     * that null-check the presenters then do nothing, and the status texts lose their 会诊/门诊
     * prefix.
     */
    private void initConsuPresent() {
        // The order type comes from the chat extra bean held by the RongUtil singleton, which
        // getOrderDetailEntity reads again later.
        RongChatExtraBean chatExtraBean = RongUtil.getInstance().getChatExtraBean();
        if(chatExtraBean != null){
            int orderType = chatExtraBean.getOrderType();
            Log.i(TAG, "initConsuPresent: chatType:"+orderType);
            switch (orderType){
                case 3:
                    mDiaName = "会诊";
                    mFinishConsuPresent = new FinishConsuPresent(this);
                    mConsulationPresent = new ImConsuLationPresent(this);
                    break;
                case 4: //门诊
                case 6:
                    mDiaName = "门诊";
                    mConsulationPresent = new ClcConsuLationPresent(this);
                    mFinishConsuPresent = new ClcFinishConsuPresent(this);
                    break;
                default:
                    Log.i(TAG, "initConsuPresent: no match ordertype:"+orderType);
            }
        }

    }

    /**
     * Shows or hides the chat bottom bar and rebuilds the report button helper; callers run
     * initConsuTime afterwards because it reads the helper created here.
     */
    private void updateGroupChatDatas(ImConsulationEntity consulationInfoEntity) {
        showChatMainBar(consulationInfoEntity);
        initPresentation(consulationInfoEntity);
    }

    /**
     * 收到显示底部栏事件时刷新会诊状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateConsuStatusEvent(ByhCommEvent.ShowMainBarEvent chatmainbar){
        // The bottom-bar event only triggers a refetch; the screen is redrawn when
        // bindConsulationInfo delivers the new data.
        reqUpdateStatus();
    }

    /**
     * 更新会诊状态
     */
    public void reqUpdateStatus(){
        // Requests fresh data by the consultation viewId; the answer arrives asynchronously
        // through bindConsulationInfo, which redraws the bar, button and time line. Nothing
        // happens before data exists or when no presenter matched the order type.
        if(mConsulationInfoEntity == null){
            return;
        }
        ImConsulationEntity.ConsultationEntityBean consultationEntity = mConsulationInfoEntity.getConsultationEntity();
        if(mConsulationPresent != null){
            mConsulationPresent.reqConsulationInfoByOrderId(consultationEntity.getViewId());
        }
    }

    /**
     * 启动直播或会诊
     */
    private void startLivePage() {
        // Reached only after the camera permission was granted and the live resources downloaded.
        // It fires two requests: getOrderDetail by viewId, whose result arrives in bindOrderDetail
        // and enters the live room, and startConsulation by numeric id to update the status.
        if(mConsulationInfoEntity == null){
            return;
        }
        ImConsulationEntity.ConsultationEntityBean consultationEntity = mConsulationInfoEntity.getConsultationEntity();
        if(consultationEntity== null){
            return;
        }
        if(mFinishConsuPresent == null){
            return;
        }
        //获取用户订单信息和直播的配置，之后进入直播间
        mFinishConsuPresent.getOrderDetail(consultationEntity.getViewId());
        //更新会诊状态
        mFinishConsuPresent.startConsulation(consultationEntity.getId());
    }

    /**
     * Order matters: initConsuPresent first sets mDiaName and the presenters, the conversation
     * child fragment must be found before updateGroupChatDatas uses it, and initConsuTime runs
     * last because it needs mConsTimeDesc, the notice views and mConsPresBtnHelper.
     */
    public void init() {
        initConsuPresent();
        mPrediaNoticeLabelView = findViewById(rootView, R.id.predia_notice_label);
        mPrediaNoticeNameView = findViewById(rootView, R.id.predia_notice_name);
        mPrediaNoticeCloseView = findViewById(rootView, R.id.close_predianotice_label);
        // Null when the layout holds no fragment with this id; showChatMainBar then leaves the bar
        // untouched.
        mConversationExFragment = (IConverExFragment) getChildFragmentManager().findFragmentById(R.id.conversation);
        // A missing key yields a null entity; updateGroupChatDatas still builds the report helper
        // with it, while the portrait list and time line are skipped.
        mConsulationInfoEntity = (ImConsulationEntity) getArguments().getSerializable("CONSUINFO_KEY");
        updateGroupChatDatas(mConsulationInfoEntity);
        // Tapping the video entry asks for the camera permission first; the granted flag goes to
        // handleCameraPermission, which downloads live resources before starting the live page.
        findViewById(rootView, R.id.rela_video).setOnClickListener(v -> {
            //先判断是否有相机权限
            RxPermissions.getInstance(getContext())
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    handleCameraPermission(aBoolean);
                });
        });

        mConsTimeDesc = findViewById(rootView, R.id.cons_time_desc);
        mDocHeadersCyclerView = findViewById(rootView, R.id.doc_headers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDocHeadersCyclerView.setLayoutManager(layoutManager);
        // Portraits are listed only when the entity, expert and doctor details all exist;
        // otherwise the list gets no adapter and stays empty.
        List<String> headers = getDocHeaders(mConsulationInfoEntity);
        if(headers != null){

            // Each row receives one portrait string, expert first then doctor, and hands it to
            // FriendsApplyHolder.setImageView for the doc_header view.
            mDocHeadersCyclerView.setAdapter(new BaseQuickAdapter<String, FriendsApplyHolder>(R.layout.byhim_im_consheaders_top_item, headers) {
                @Override
                protected void convert(FriendsApplyHolder helper, String item) {
                    helper.setImageView(R.id.doc_header, item);
                }
            });
        }
        //查看病例
        findViewById(rootView, R.id.check_casebook).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Called directly with a fresh event; the same method is also an EventBus
                // subscriber, so both paths build the same intent.
                checkCaseBook(new ByhCommEvent.PatientDetailEvent());
            }
        });
        //查看订单
        findViewById(rootView,R.id.vLookOrderDetail).setOnClickListener(view -> {
            // Reuses the getOrderDetailEntity mapping only for its orderViewId, which is the
            // consultation viewId; a null result from missing patient data makes the tap do
            // nothing.
            OrderDetailEntity entity = getOrderDetailEntity();
            if(entity != null){
                String orderViewId = entity.getOrderViewId();
                // Routes to the empty parent activity, passing the order detail fragment path as
                // routerPath together with orderViewId.
                ARouter.getInstance()
                        .build("/activity_empty/parent_empty")
                        .withString("orderViewId", orderViewId)
                        .withString("routerPath", "/orders/detail/OrderDetailFragmentV2")
                        .navigation();
            }
        });
        // Redraws the bar and report button with the same entity; the mConsPresBtnHelper created
        // here is read by initConsuTime on the next line.
        updateGroupChatDatas(mConsulationInfoEntity);
        initConsuTime();
    }

    /**
     * 获取开始时间
     * @param consultationEntity
     * @return
     */
    private String getBeginTime(ImConsulationEntity.ConsultationEntityBean consultationEntity) {
        // Priority: a non-empty beginTime wins; otherwise date and time are joined with a space
        // when both exist, or whichever one exists is returned alone; all three empty gives "".
        // For date D and time T with no beginTime the result is "D T". Only a full yyyy-MM-dd
        // HH:mm:ss string parses in isHasConsuTiming; a date alone fails to parse and counts as
        // not yet started.
        if(consultationEntity == null){
            return "";
        }
        String beginTime = consultationEntity.getBeginTime();
        String consultationDate = consultationEntity.getConsultationDate();
        String consultationTime = consultationEntity.getConsultationTime();
        if(!TextUtils.isEmpty(beginTime)){
            return beginTime;
        }else if(!(TextUtils.isEmpty(consultationDate) && TextUtils.isEmpty(consultationTime))){
            if(TextUtils.isEmpty(consultationDate) && !TextUtils.isEmpty(consultationTime)){
                return consultationTime;
            }else if(!TextUtils.isEmpty(consultationDate) && TextUtils.isEmpty(consultationTime)){
               return  consultationDate;
            }else{
                return consultationDate + " "+consultationTime;
            }
        }
        return "";

    }

    /**
     * 根据会诊状态显示会诊时间
     */
    private void initConsuTime() {
        if(mConsulationInfoEntity == null){
            return ;
        }
        ImConsulationEntity.ConsultationEntityBean consultationEntity = mConsulationInfoEntity.getConsultationEntity();
        if(consultationEntity == null){
            return ;
        }
        // Status drives the header: 20 waiting for the expert, 30 scheduled, 40 finished; any
        // other value hides both the time line and the video entry.
        switch (consultationEntity.getStatus()){
            case 20:
                mConsTimeDesc.setVisibility(View.VISIBLE);
                mConsTimeDesc.setText("待专家接诊");
                break;
            case 30: //预约待开始
                // The video entry is shown for status 30 even if no start time is known; in that
                // case the method returns before touching the time line, which keeps its earlier
                // visibility and text.
                findViewById(rootView, R.id.rela_video).setVisibility(View.VISIBLE);
                String startTime = getBeginTime(consultationEntity);
                if(TextUtils.isEmpty(startTime)){
                    return;
                }
                mConsTimeDesc.setVisibility(View.VISIBLE);
                // Start time reached or past: the time line reads mDiaName plus 进行中, e.g. "会诊进行中",
                // and the change-time label is hidden.
                if(isHasConsuTiming(startTime)){ //已经到会诊当前时间
                    mConsTimeDesc.setText(mDiaName+"进行中");
                    mPrediaNoticeLabelView.setVisibility(View.GONE);
                }else { //服务器设置的时间没有到
                    mConsTimeDesc.setText("预计"+startTime +"开始");
                    // mConsPresBtnHelper exists here because updateGroupChatDatas runs before
                    // every initConsuTime call.
                    if(mConsPresBtnHelper.isInitiator()){ //申请人不出现这个按钮
                        mPrediaNoticeLabelView.setVisibility(View.GONE);
                    }else{
                        mPrediaNoticeLabelView.setVisibility(View.VISIBLE);
                        mPrediaNoticeCloseView.setVisibility(View.GONE);
                        // With mDiaName "门诊" the label reads "修改门诊时间".
                        String diaName = "修改"+ mDiaName+ "时间";
                        mPrediaNoticeNameView.setText(diaName);
                        // The label calls modifyConsuTime directly with a new event instead of
                        // posting it, so agreeInviteExpEvent's status checks do not run on this
                        // path.
                        mPrediaNoticeLabelView.setOnClickListener(v -> modifyConsuTime(new ByhCommEvent.InviteExpOkEvent()));
                    }

                }


                break;
            case 40: //已完成
                String endDesc = mDiaName+"已结束";
                // The toast appears every time initConsuTime sees status 40, which includes each
                // refresh through bindConsulationInfo.
                showShortToast(endDesc);
                findViewById(rootView, R.id.rela_video).setVisibility(View.GONE);
                mConsTimeDesc.setText("已完成");
                break;
          default:
                mConsTimeDesc.setVisibility(View.GONE);
              findViewById(rootView, R.id.rela_video).setVisibility(View.GONE);
              break;
        }
    }

    /**
     * Closes the hosting activity, not just this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoDealWithTempEvent(ByhCommEvent.NoDealWithTempEvent event) {
        //关闭会诊页面
        getActivity().finish();

    }

    /**
     * Parses with yyyy-MM-dd HH:mm:ss in the device's default time zone, with Locale.ENGLISH so
     * the digits parse the same on any device locale, and compares with the current clock. A start
     * one minute ahead gives a difference of 60000 ms and false; a start equal to or before now
     * gives true. An unparsable string is logged and treated as not started.
     */
    private boolean isHasConsuTiming(String startTime) {

        boolean timing = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = format.parse(startTime);
            long startConsuTime = date.getTime();
            long currTime = System.currentTimeMillis();
            if ((startConsuTime - currTime) <= 0) {
                timing = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timing;
    }

    /**
     * 外部调用changeConsuTimePage修该会诊的时间
     */
    public void  modifyConsuTime(ByhCommEvent.InviteExpOkEvent changeConsuTimePage) {
        // Needs the consultation, patient case, patient info, doctor and expert parts; any missing
        // one ends the call silently. Unlike agreeInviteExpEvent it does not check the status, and
        // it takes the patient's display name rather than getName.
        if(mConsulationInfoEntity == null){
            return;
        }
        ImConsulationEntity.ConsultationEntityBean orderEntityBean = mConsulationInfoEntity.getConsultationEntity();
        if(orderEntityBean == null){
            return;
        }
        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfoDTOBean = mConsulationInfoEntity.getPatientCaseInfoDTO();
        if(patientCaseInfoDTOBean == null){
            return;
        }
        ImConsulationEntity.PatientInfoDTOBean patientInfoDTOBean = mConsulationInfoEntity.getPatientInfoDTO();
        if(patientInfoDTOBean == null){
            return;
        }
        ImConsulationEntity.DoctorDetailInfoEntityBean doctorDetailInfoEntityBean = mConsulationInfoEntity.getDoctorDetailInfoEntity();
        if(doctorDetailInfoEntityBean == null){
            return;
        }
        ImConsulationEntity.ExpertDetailInfoEntityBean expertDetailInfoEntityBean = mConsulationInfoEntity.getExpertDetailInfoEntity();
        if(expertDetailInfoEntityBean == null){
            return;
        }
        // Numeric ids, patient age and gender are turned into strings by concatenating "".
        changeConsuTimePage.setExpertId(orderEntityBean.getExpertId()+"");
        changeConsuTimePage.setOrderId(orderEntityBean.getId()+"");
        changeConsuTimePage.setSuit(patientCaseInfoDTOBean.getPrimaryDiagno());
        changeConsuTimePage.setPatientName(patientInfoDTOBean.getDisplayName());
        changeConsuTimePage.setPatientAge(patientInfoDTOBean.getAge()+"");
        changeConsuTimePage.setPatientSex(patientInfoDTOBean.getGender()+"");
        changeConsuTimePage.setDoctorName(doctorDetailInfoEntityBean.getName());
        changeConsuTimePage.setDoctorHosName(doctorDetailInfoEntityBean.getHospitalDeptName());

        // Jump type 5398 and the filled event under CONS_TIME_INVITE are handed to
        // FrameNotitleActivity; FLAG_ACTIVITY_NEW_TASK lets the start go through mContext even
        // when it is not an Activity context.
        Intent intent = new Intent(mContext, FrameNotitleActivity.class);
        intent.putExtra("MSG_JUMP_TYPE", 5398);
        intent.putExtra("CONS_TIME_INVITE", changeConsuTimePage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 同意邀请后跳转修改会诊时间页面
     * @param inviteExpOkEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreeInviteExpEvent(ByhCommEvent.InviteExpOkEvent inviteExpOkEvent) {
        // Status gate before opening the time page: 30 shows the byhim_ready_ordered_time string,
        // 40 and 50 show mDiaName plus 已完成 or 已取消, e.g. "会诊已取消"; any other status, such as 20,
        // continues. Missing consultation, patient or doctor data also stops it, but expert
        // details are not required here.
        if(mConsulationInfoEntity == null){
            return;
        }
        ImConsulationEntity.ConsultationEntityBean orderEntityBean = mConsulationInfoEntity.getConsultationEntity();
        if(orderEntityBean == null){
            return;
        }
        if(orderEntityBean.getStatus() == 30){
            showShortToast(getString(R.string.byhim_ready_ordered_time));
            return;
        }
        if(orderEntityBean.getStatus() == 40 ){
            String diaName = mDiaName + "已完成";
            showShortToast(diaName);
            return;
        }
        if(orderEntityBean.getStatus() == 50 ){
            String diaName = mDiaName + "已取消";
            showShortToast(diaName);
            return;
        }

        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfoDTOBean = mConsulationInfoEntity.getPatientCaseInfoDTO();
        if(patientCaseInfoDTOBean == null){
            return;
        }
        ImConsulationEntity.PatientInfoDTOBean patientInfoDTOBean = mConsulationInfoEntity.getPatientInfoDTO();
        if(patientInfoDTOBean == null){
            return;
        }
        ImConsulationEntity.DoctorDetailInfoEntityBean doctorDetailInfoEntityBean = mConsulationInfoEntity.getDoctorDetailInfoEntity();
        if(doctorDetailInfoEntityBean == null){
            return;
        }
        inviteExpOkEvent.setExpertId(orderEntityBean.getExpertId()+"");
        inviteExpOkEvent.setOrderId(orderEntityBean.getId()+"");
        inviteExpOkEvent.setSuit(patientCaseInfoDTOBean.getPrimaryDiagno());
        inviteExpOkEvent.setPatientName(patientInfoDTOBean.getName());
        inviteExpOkEvent.setPatientAge(patientInfoDTOBean.getAge()+"");
        inviteExpOkEvent.setPatientSex(patientInfoDTOBean.getGender()+"");
        inviteExpOkEvent.setDoctorName(doctorDetailInfoEntityBean.getName());
        inviteExpOkEvent.setDoctorHosName(doctorDetailInfoEntityBean.getHospitalDeptName());

        // Same launch as modifyConsuTime: jump type 5398 with the event under CONS_TIME_INVITE.
        Intent intent = new Intent(mContext, FrameNotitleActivity.class);
        intent.putExtra("MSG_JUMP_TYPE", 5398);
        intent.putExtra("CONS_TIME_INVITE", inviteExpOkEvent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 初始化和专家报告按钮
     * @param consulationInfoEntity
     */
    private void initPresentation(ImConsulationEntity consulationInfoEntity) {
        // Creates a fresh ConsPresBtnHelper on every call, replacing the previous one, and lets it
        // set up the report image and text from the entity; the entity is passed on without a null
        // check.
        ImageView imgView = findViewById(rootView, R.id.check_presentasion);
        TextView textView = findViewById(rootView, R.id.txt_check_presentasion);
        mConsPresBtnHelper = new ConsPresBtnHelper(getContext(), imgView, textView);
        mConsPresBtnHelper.showPresenTationBtn(consulationInfoEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishConsuEvent(ByhCommEvent.FinishConsuEvent finishConsuEvent) {
        // Confirmation dialog in which only the positive button acts. It sends the consultation id
        // and the logged-in user id, both as strings, and the presenter's answer comes back
        // through bindFinishConsuView.
        String name = "结束"+mDiaName;
        String msg = "结束"+mDiaName +"之后将不能聊天， 是否结束";
        new AlertDialog.Builder(getActivity())
                .setTitle(name)
                .setMessage(msg)
                .setNegativeButton(R.string.byhim_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(mConsulationInfoEntity != null && mFinishConsuPresent != null){
                            ImConsulationEntity.ConsultationEntityBean consultationEntity = mConsulationInfoEntity.getConsultationEntity();
                            if(consultationEntity != null){
                                String loginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
                                mFinishConsuPresent.finishConsulation(consultationEntity.getId() + "", loginUserId);
                            }
                        }
                    }
                })
                .show();
    }


    /**
     * 接收填写处方或取消填写处方的通知
     * @param clickPreEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePresentationEvent(ByhCommEvent.ClickPreEvent clickPreEvent){
        // Both branches convert the entity with ChangeEntityHelper, passing whether a report
        // already exists; a null conversion stops here, otherwise the report activity opens with
        // the report item's orderViewId.
        ChangeEntityHelper changeEntityHelper = new ChangeEntityHelper();
        ConsulationReportItemEntity reportItemEntity = null;
        boolean hasPresentation = clickPreEvent.hasPresentation();
        if(hasPresentation){
            reportItemEntity = changeEntityHelper.changeToReportItemEntity(mConsulationInfoEntity, hasPresentation);
        }else{
            reportItemEntity = changeEntityHelper.changeToReportItemEntity(mConsulationInfoEntity, hasPresentation);
        }
        if(reportItemEntity == null){
            return;
        }
        ARouter.getInstance().build("/consulation/reportactivity").withSerializable("orderViewId", reportItemEntity.getOrderViewId()).navigation();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishConsReport(ByhCommEvent.FinishPageEvent event){
        // Returning from a report page re-requests the consultation, so the screen redraws from
        // fresh data via bindConsulationInfo.
        reqUpdateStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCaseBook(ByhCommEvent.PatientDetailEvent patientDetailEvent){
        // The intent is built first but only started when getOrderDetailEntity returns data; jump
        // type 5399, the 查看病历 title and the mapped entity go to FrameNotitleActivity.
        Intent intent = new Intent(getContext(), FrameNotitleActivity.class);
        intent.putExtra("MSG_JUMP_TYPE", 5399);
        intent.putExtra("IM_CHECK_CASE_KEY", "查看病历");
        OrderDetailEntity orderDetailEntity = getOrderDetailEntity();
        if(orderDetailEntity == null){
            return;
        }
        intent.putExtra("orderDetailEntity", orderDetailEntity);
        startActivity(intent);
    }
    @Nullable
    private OrderDetailEntity getOrderDetailEntity() {
        // Maps the consultation into an OrderDetailEntity for the case and order pages. Patient
        // case and patient info are required, or null is returned; expert fields are filled only
        // when expert details exist, and the order id and viewId come from the consultation part.
        if(mConsulationInfoEntity == null){
            return null;
        }
        ImConsulationEntity.PatientInfoDTOBean patientInfoDTOBean = mConsulationInfoEntity.getPatientInfoDTO();
        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfoDTOBean = mConsulationInfoEntity.getPatientCaseInfoDTO();
        ImConsulationEntity.ConsultationEntityBean consultationEntity = mConsulationInfoEntity.getConsultationEntity();

        if(patientCaseInfoDTOBean == null){
            return null;
        }
        if(patientInfoDTOBean == null){
            return null;
        }
        OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
        orderDetailEntity.setPatientName(patientInfoDTOBean.getName());
        orderDetailEntity.setPatientAge(patientInfoDTOBean.getAge());
        orderDetailEntity.setPatIdCard(patientInfoDTOBean.getIdCard());
        orderDetailEntity.setPatientSex(patientInfoDTOBean.getGender());
        orderDetailEntity.setPatientTel(patientInfoDTOBean.getMobileNumber());
        orderDetailEntity.setPastHistory(patientCaseInfoDTOBean.getPastHistory());
        orderDetailEntity.setPresentHistory(patientCaseInfoDTOBean.getPresentHistory());
        orderDetailEntity.setPatCaseConsultAim(patientCaseInfoDTOBean.getConsultAim());
        orderDetailEntity.setPatPrimaryDiagno(patientCaseInfoDTOBean.getPrimaryDiagno());
        orderDetailEntity.setPatCaseFamilyHistory(patientCaseInfoDTOBean.getFamilyHistory());
        orderDetailEntity.setPatCaseMedicationHistory(patientCaseInfoDTOBean.getMedicationHistory());
        orderDetailEntity.setCaseAttachmentList(mConsulationInfoEntity.getCaseAttachmentList());
        // The flag is set for every order type, clinic orders included.
        orderDetailEntity.setConsulation(true);
        ImConsulationEntity.ExpertDetailInfoEntityBean expertDetailInfoEntityBean = mConsulationInfoEntity.getExpertDetailInfoEntity();
        orderDetailEntity.setExpertHosName(mConsulationInfoEntity.getExpertHosName());
        if (expertDetailInfoEntityBean != null){
            orderDetailEntity.setExpertId(expertDetailInfoEntityBean.getId());
            orderDetailEntity.setExpertDepId(expertDetailInfoEntityBean.getHospitalDeptId());
            orderDetailEntity.setExpertDepName(expertDetailInfoEntityBean.getHospitalDeptName());
            orderDetailEntity.setExpertHospId(expertDetailInfoEntityBean.getHospitalId());
            orderDetailEntity.setExpertProfession(expertDetailInfoEntityBean.getProfession());
            orderDetailEntity.setExpertProfessionCode(expertDetailInfoEntityBean.getProfessionCode());
            orderDetailEntity.setExpertName(expertDetailInfoEntityBean.getName());
            orderDetailEntity.setExpertTel(expertDetailInfoEntityBean.getContactMobile());


        }

        int orderType = RongUtil.getInstance().getChatExtraBean().getOrderType();
        // Clinic orders (type 4 or 6) are tagged with application channel 50; consultations keep
        // the entity's default.
        if(orderType == 4 || orderType == 6){//门诊
            orderDetailEntity.setOrderApplicationChannels(50);
        }
        orderDetailEntity.setOrderId(consultationEntity.getId());
        orderDetailEntity.setOrderViewId(consultationEntity.getViewId());

        ImConsulationEntity.PatientCaseInfoDTOBean patientCaseInfo = mConsulationInfoEntity.getPatientCaseInfoDTO();
        if(patientCaseInfo != null){
            orderDetailEntity.setPatCaseMainSuit(patientCaseInfo.getMainSuit());
        }
        return orderDetailEntity;
    }

    /**
     * 是否显示会诊中的底部栏
     * @param consuInfoEntity
     */
    private void showChatMainBar(ImConsulationEntity consuInfoEntity) {
        // Only status 30 shows the chat bottom bar and every other status hides it; missing data
        // or a missing conversation fragment leaves the bar as it was.
        if(consuInfoEntity == null){
            return;
        }
        ImConsulationEntity.ConsultationEntityBean consultationEntity = consuInfoEntity.getConsultationEntity();
        if(consultationEntity == null){
            return;
        }
        if(mConversationExFragment == null){
            return;
        }
        if(consultationEntity.getStatus() == 30){
            mConversationExFragment.showChatMainBar();

        }else{
            mConversationExFragment.hideChatMainBar();
        }

    }

    private RecyclerView mDocHeadersCyclerView;

    /**
     * Returns exactly two portrait strings, expert first and doctor second, or null if the entity
     * or either detail part is missing; a null portrait is still added as an entry.
     */
    private List<String> getDocHeaders(ImConsulationEntity consulationInfoEntity) {
        if(consulationInfoEntity == null){
            return null;
        }
        ImConsulationEntity.ExpertDetailInfoEntityBean expertDetailInfoEntity = consulationInfoEntity.getExpertDetailInfoEntity();
        if(expertDetailInfoEntity == null){
            return null;
        }
        ImConsulationEntity.DoctorDetailInfoEntityBean doctorDetailInfoEntity = consulationInfoEntity.getDoctorDetailInfoEntity();
        if(doctorDetailInfoEntity == null){
            return null;
        }
        String expHeader = expertDetailInfoEntity.getHeadPortrait();
        String docHeader = doctorDetailInfoEntity.getHeadPortrait();

        List<String> docHeaders = new ArrayList<>();
        docHeaders.add(expHeader);
        docHeaders.add(docHeader);
        return docHeaders;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_teleconsult_fragment;
    }

    @Override
    public void bindFinishConsuView(ResponseBody response) {
        //结束会诊不管是否填写都提示填写处方
        showIsFillinPreseDialog();
    }

    /**
     * 拿到订单详情后进入直播间
     */
    @Override
    public void bindOrderDetail(OrderDetailEntity orderDetailEntity) {
        //开启直播间
        LoginSuccess loginData = VertifyDataUtil.getInstance(getContext()).getLoginData();
        // Without login data the live room is not entered. The LivePresenter gets a view that
        // supplies the hosting activity as context and shows error messages as toasts; the
        // no-argument error is ignored.
        if(loginData == null){
            return;
        }
        ILivePresenter livePresenter = new LivePresenter(new ILiveView() {
            @Override
            public Context injectContext() {
                return VideoConsFragment.this._mActivity;
            }

            @Override
            public void error(String errorMsg) {
                showShortToast(errorMsg);
            }

            @Override
            public void error() {
            }
        });
        // Role passed to loginLiveAndEnterRoom is 3 when the current user is the initiator and 2
        // otherwise; with no helper yet, nothing is entered.
        if (mConsPresBtnHelper  != null){
            if(mConsPresBtnHelper.isInitiator()){//是本人 申请人
                livePresenter.loginLiveAndEnterRoom(orderDetailEntity,3);
            }else{//非本人 专家
                livePresenter.loginLiveAndEnterRoom(orderDetailEntity,2);
            }
        }
    }



    /**
     * The positive button picks the report flag. No report entity, or one with both signature and
     * photo report empty, gives false; any non-empty signature or photo report gives true, e.g. an
     * empty signature with a photo report. It then dismisses the dialog and closes the activity,
     * but returns earlier and leaves the activity open if the helper or entity is null.
     */
    private void showIsFillinPreseDialog() {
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
                if(mConsPresBtnHelper == null){
                    return;
                }
                if(mConsulationInfoEntity == null){
                    return;
                }
                ImConsulationEntity.ConsultationReportEntityBean consultationReportEntity = mConsulationInfoEntity.getConsultationReportEntity();
                if(consultationReportEntity == null){ //去填写处方
                    receivePresentationEvent(new ByhCommEvent.ClickPreEvent(false));
                }else{
                    if(TextUtils.isEmpty(consultationReportEntity.getSignature()) && TextUtils.isEmpty(consultationReportEntity.getPhotoReport() )){
                        //去填写处方
                        receivePresentationEvent(new ByhCommEvent.ClickPreEvent(false));
                    }else{
                        receivePresentationEvent(new ByhCommEvent.ClickPreEvent(true));
                    }
                }
                dialog.dismiss();
                getActivity().finish(); //将此页面关闭，将转入报告填写页面
            }
        })
        .show();
    }

    @Override
    public void onError(String error) {
        showShortToast(error);
    }

    @Override
    public void bindConsulationInfo(ImConsulationEntity consulationInfoEntity, long orderId) {
        if(consulationInfoEntity != null){
            mConsulationInfoEntity = consulationInfoEntity;
            mOrderId = orderId;
            updateGroupChatDatas(mConsulationInfoEntity);
            initConsuTime();
        }
    }

    /**
     * 直播权限结果
     * @param aBoolean
     */
    private void handleCameraPermission(Boolean aBoolean) {
        // A denied permission ends silently and a failed resource download shows a toast. The live
        // page starts only after the download succeeds.
        if (aBoolean) { //获取基本权限
            //下载直播资源后启动直播
            ILive live = (ILive) ARouter.getInstance().build("/liveservice/lib_init").navigation();
            // The download goes through the ILive service found by its ARouter path, and only its
            // success callback leads to startLivePage.
            live.downloadSos(mContext, new DownloadCallback() {
                @Override
                public void onSucc(String destFileDir) {
                    startLivePage();
                }

                @Override
                public void onFail(IOException e, String destFileDir) {
                    showShortToast("视频资源下载失败");
                }
            });
        }
    }
}
