package com.soldenia.common.byh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavel.lib.byhim.R;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.entity.ExpertCardEntity;
import com.soldenia.common.byh.entity.v2.ExpertCardEntityV2;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.widget.RxProgressObserver;

/**
 * 医生名片：参数 "doctorId"（long），按登录医生取名片（含是否好友）
 */
public class ExpertCardFragment extends BaseFragment {
    protected View vServiceView;
    protected View vApply;
    protected View vContractsLayout;
    protected View vAddFriend;
    protected TextView vCall;
    private ImageView vHeader;
    private TextView vName, vHospital, vDept;

    @Override
    protected int getLayoutId() {
        return R.layout.byh_expert_card_fragment;
    }

    @Override
    public void init() {
        vHeader = findViewById(rootView, R.id.iv_expert_header);
        vName = findViewById(rootView, R.id.tv_expert_name);
        vHospital = findViewById(rootView, R.id.tv_expert_hospital);
        vDept = findViewById(rootView, R.id.tv_expert_dept);
        vServiceView = findViewById(rootView, R.id.ll_expert_service);
        vApply = findViewById(rootView, R.id.tv_expert_apply);
        vContractsLayout = findViewById(rootView, R.id.ll_expert_contracts);
        vAddFriend = findViewById(rootView, R.id.tv_expert_add_friend);
        vCall = findViewById(rootView, R.id.tv_expert_call);
        expandInitView();

        long doctorId = getArguments() == null ? -1 : getArguments().getLong("doctorId", -1);
        if (doctorId == -1) {
            showShortToast("医生信息不存在");
            return;
        }
        new UserModule().getExpertCard(mContext, doctorId)
                .subscribe(new RxProgressObserver<ResponseBody<ExpertCardEntity>>() {
                    @Override
                    public void onReqNext(ResponseBody<ExpertCardEntity> body) {
                        Integer code = body.getCode();
                        if (code != null && code == 200 && body.getResult() != null) {
                            expandExpertEntity(body.getResult());
                        } else {
                            showShortToast(body.getMsg());
                        }
                    }

                    @Override
                    public void onReqErr(Throwable e) {
                        super.onReqErr(e);
                        showShortToast(e.toString());
                    }
                });
    }

    /** 视图绑好后调用，子类在这里换按钮 */
    public void expandInitView() {
    }

    /** 名片到达 */
    public void expandExpertEntity(ExpertCardEntity card) {
        ExpertCardEntityV2.DetailsInfoVOBean info = card.getDetailsInfoVO();
        if (info == null) return;
        vName.setText(info.getName());
        vHospital.setText(info.getRegHospitalName());
        vDept.setText(info.getHospitalDeptName());
        Pretty.create().loadImage(info.getHeadPortrait())
                .placeholder(R.drawable.ic_byh_comm_header)
                .err(R.drawable.ic_byh_comm_header)
                .into(vHeader);
    }
}
