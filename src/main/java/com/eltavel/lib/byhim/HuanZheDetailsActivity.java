/*
 * Shows a patient's registration or application details, passed in the intent as a serialized
 * PatientDetailEntity. They appear as label/value rows, with the case attachment images in a grid
 * footer. start() reads the entity and the jump type, then sets the title and the visibility of
 * the consultation button. It builds the rows through getHuanInfos(), and adds the image footer
 * only when attachment URLs exist. clickShenqHuiz opens a dialog with three consultation routes,
 * each sending the patient to a different ARouter screen. A sticky CloseNewApplyEvent closes the
 * page after posting CloseNewApplyMsgEvent.
 */
package com.eltavel.lib.byhim;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.eltavel.lib.byhim.adapter.ImPatInfoGridAdapter;
import com.eltavel.lib.byhim.widget.dialog.SelConsTypeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.activity.MulitImageShowActivity;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.inter.CloseNewApplyEvent;
import com.soldenia.common.byh.inter.CloseNewApplyMsgEvent;
import com.soldenia.common.byh.util.ActivityUtils;
import com.soldenia.common.util.TimeUtil;
import com.soldenia.common.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@Route(path = "/patientdetail/patient_detail_activity")
public class HuanZheDetailsActivity extends BaseActivity implements IToolView {

    private static final String TAG = "HuanZheDetailsActivity";

    @Override
    public void start() {
        ActivityUtils.addActivity(this);
        // This must run before the adapter is built below, because getHuanInfos() reads
        // mPatientDetail.
        mPatientDetail = (PatientDetailEntity) getIntent().getSerializableExtra("MSG_APPLY_DETAIL");

        Button huanzBtn = findViewById(R.id.btn_shnqhz);
        // When the extra is absent the value is -1, and the default branch leaves the title and
        // the button as the layout defines them.
        int jumpType = getIntent().getIntExtra("MSG_JUMP_TYPE", -1);
        switch (jumpType) {
            case 5380:
                vToolTitleTextView.setText(R.string.guah_details);
                huanzBtn.setVisibility(View.GONE);
                break;
            case 5381:
                vToolTitleTextView.setText(R.string.shenq_details);
                huanzBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // This check comes after the switch, so the entity's hide flag wins over the VISIBLE set
        // for jump type 5380's sibling case 5381.
        if (mPatientDetail.isHideBottomButton()) {
            huanzBtn.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.info_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The rows are fixed when the adapter is created; convert() binds each row's title and
        // value to two text views.
        BaseQuickAdapter adapter = new BaseQuickAdapter<HuanInfo, BaseViewHolder>(R.layout.huandetail_item, getHuanInfos()) {
            @Override
            protected void convert(BaseViewHolder helper, HuanInfo item) {
                helper.setText(R.id.title, item.title);
                helper.setText(R.id.value, item.value);
            }
        };

        // 设置图片gridview
        final List<String> imgsList = new ArrayList<>();
        // Only the attachment URLs are kept. A null attachment list leaves imgsList empty, and
        // then no footer is added.
        if (mPatientDetail.getCaseAttachmentList() != null) {
            for (PatientDetailEntity.AttchMentEntity attchMentEntity : mPatientDetail.getCaseAttachmentList()) {
                imgsList.add(attchMentEntity.getUrl());
            }
        }
        if (!imgsList.isEmpty()) {
            adapter.addFooterView(getPatFootView(imgsList));
        }

        recyclerView.setAdapter(adapter);

    }

    private View getPatFootView(final List<String> imgsList) {

        // The footer is inflated without a parent. It is wired with an adapter and a click handler
        // only if the layout's root is a NoScrollGridView; otherwise it is returned unwired.
        View pDataFootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.im_patientinfo_footview,null);
        if(pDataFootView instanceof NoScrollGridView){
            ImPatInfoGridAdapter secondGridAdapter = new ImPatInfoGridAdapter(getBaseContext());
            secondGridAdapter.addCollection(imgsList);
            ((NoScrollGridView) pDataFootView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i(TAG, "==onItemClick=>" + position);
                    Log.i(TAG, "==onItemClick=size=>" + imgsList.size());
                    // The image viewer gets the tapped position and the full URL list; the cast
                    // holds because start() created imgsList as an ArrayList.
                    startActivity(new Intent(getBaseContext(), MulitImageShowActivity.class)
                                          .putExtra("position", position)
                                          .putStringArrayListExtra("images", (ArrayList<String>) imgsList));
                }
            });
            ((NoScrollGridView) pDataFootView).setAdapter(secondGridAdapter);
        }

        return pDataFootView;
    }


    /**
     * One label/value row of the detail list, read by the adapter's convert().
     */
    class HuanInfo {
        String title;
        String value;

        public HuanInfo(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * Set in start() from the intent, then read by getHuanInfos(), the hide-button check and each
     * dialog callback.
     */
    private PatientDetailEntity mPatientDetail;

    public void clickShenqHuiz(View view) {
        // Each of the three callbacks converts the detail with parsePatientEntity(), routes it
        // under the key "mPatientEntity" to its own ARouter path, and then dismisses the dialog.
        final SelConsTypeDialog selConsTypeDialog = new SelConsTypeDialog(this);
        selConsTypeDialog.setOnClickApplyItemListener(new SelConsTypeDialog.OnClickApplyItemListener() {
            @Override
            public void clickDoctorTeam() {
                PatientEntity patientEntity = mPatientDetail.parsePatientEntity();
                Log.i(TAG, "==patientEntity==>" + patientEntity);
                ARouter.getInstance().build("/workTable/HospitalUnionActivity")
                        .withSerializable("mPatientEntity", patientEntity)
                        .navigation();
                selConsTypeDialog.dismiss();
            }

            @Override
            public void clickDoctorProfes() {
                PatientEntity patientEntity = mPatientDetail.parsePatientEntity();
                Log.i(TAG, "==patientEntity==>" + patientEntity);
                ARouter.getInstance().build("/workTable/FamousExpertActivity")
                        .withSerializable("mPatientEntity", patientEntity)
                        .navigation();
                selConsTypeDialog.dismiss();
            }

            @Override
            public void clickDistritMode() {
                PatientEntity patientEntity = mPatientDetail.parsePatientEntity();
                Log.i(TAG, "==patientEntity==>" + patientEntity);
                ARouter.getInstance().build("/workTable/QuickAllocationActivity")
                        .withSerializable("mPatientEntity", patientEntity)
                        .navigation();
                selConsTypeDialog.dismiss();
            }
        });


        selConsTypeDialog.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.shqi_details_activity;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
    }

    /**
     * 获取患者信息
     *
     * @return
     */
    private List<HuanInfo> getHuanInfos() {
        List<HuanInfo> huanInfos = new ArrayList<>();
        // A null detail yields an empty list, so the screen shows no rows.
        if (mPatientDetail != null) {
            huanInfos.add(new HuanInfo("姓名：", mPatientDetail.getPatientName()));
            int pSex = mPatientDetail.getPatientSex();
            String sex;
            // Sex code 1 shows 男; any other value, including 0 or an unset code, shows 女.
            if (pSex == 1) {
                sex = "男";
            } else {
                sex = "女";
            }
            huanInfos.add(new HuanInfo("性别：", sex));
            // The numeric age is turned into text by concatenating it with an empty string.
            huanInfos.add(new HuanInfo("年龄：", mPatientDetail.getPatientAge() + ""));
            huanInfos.add(new HuanInfo("身份证号：", mPatientDetail.getPatIdCard()));
            huanInfos.add(new HuanInfo("联系方式：", mPatientDetail.getPatientTel()));
            huanInfos.add(new HuanInfo("主诉：", mPatientDetail.getPatCaseMainSuit()));
            // The stored creation time is converted from UTC to local time with TimeUtil and shown
            // as, for example, 2020-01-02 08:30.
            String time = TimeUtil.utc2Local(mPatientDetail.getPatCreateTime(), "yyyy-MM-dd HH:mm");
            huanInfos.add(new HuanInfo("申请时间：", time));
            // With attachments the value stays blank because the images appear in the footer grid;
            // without them the row reads 暂无.
            if (mPatientDetail.getCaseAttachmentList() != null && mPatientDetail.getCaseAttachmentList().size() > 0) {
                huanInfos.add(new HuanInfo("病历资料：", ""));
            } else {
                huanInfos.add(new HuanInfo("病历资料：", "暂无"));
            }
        }
        return huanInfos;
    }


    /**
     * Because the subscription is sticky, a CloseNewApplyEvent posted before this activity
     * registered is still delivered when it registers.
     */
    @Subscribe(sticky = true)
    public void finishNewApply(CloseNewApplyEvent event) {
        //接收到后发送通知让新增页面关闭。
        LogUtils.i("返回2");
        // The message event is posted before finish(), so other pages are told to close while this
        // one is still alive.
        EventBus.getDefault().post(new CloseNewApplyMsgEvent());
        finish();
    }
}
