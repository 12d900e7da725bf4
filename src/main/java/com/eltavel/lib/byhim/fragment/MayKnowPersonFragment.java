package com.eltavel.lib.byhim.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.FrameContractsActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.event.ImEvent;
import com.eltavel.lib.byhim.holder.FriendsApplyHolder;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.utils.ChangeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxProgressObserver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MayKnowPersonFragment extends BaseFragment {
    private static final String TAG = "MayKnowPersonFragment";
    private RecyclerView mPersonCyclerView;
    public static MayKnowPersonFragment getInstance() {
        return new MayKnowPersonFragment();
    }

    @Override
    public void init() {
        mPersonCyclerView = findViewById(rootView,R.id.recycler_list);
        mPersonCyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.byhim_may_knowperson_fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void bindListToViewsEvent(ImEvent.RecommendInfoEvent recommendInfoEvent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindDatasToAdapter(recommendInfoEvent.getFriendsEntities());
            }
        },300);
    }

    private void bindDatasToAdapter(List<FriendsEntity> friendsEntities) {
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<FriendsEntity, FriendsApplyHolder>(R.layout.byhim_recommend_content_item, friendsEntities) {
            @Override
            protected void convert(FriendsApplyHolder helper, FriendsEntity friendsEntity) {
                helper.setImageView(R.id.header_icon, friendsEntity.getHeadImageUrl());
                helper.setText(R.id.doc_name, friendsEntity.getDisplayName());
                helper.setText(R.id.doc_zhic, friendsEntity.getProfession());
                helper.setText(R.id.hos_desc, friendsEntity.getRegHospitalName() + " " + friendsEntity.getStdSecondDeptName());
                helper.setOnItemViewClickListener(R.id.add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reqSendAddVertify(friendsEntity);
                    }
                });
                String strLabels = friendsEntity.getTypeNames();
                if (!TextUtils.isEmpty(strLabels)) {
                    // 由于刷新前有 空判断所以就不为空
                    String[] strings = strLabels.split(",");
                    helper.setTagAdapter(R.id.tag_flow_layout, new TagAdapter<String>(Arrays.asList(strings)) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.byhim_recommend_label_item, parent, false);
                            if (view instanceof TextView) {
                                ((TextView) view).setText(s);
                            }
                            return view;
                        }
                    });
                } else {
                    ((FlowLayout) helper.getView(R.id.tag_flow_layout)).removeAllViews();
                }
            }

            @SuppressLint("CheckResult")
            final void reqSendAddVertify(FriendsEntity friendsEntity) {
                String docId = VertifyDataUtil.getInstance(mContext).getLoginUserId()+"";
                ExpertInfoEntity.UserInfoVOBean userInfo = VertifyDataUtil.getInstance(mContext).getUserInfo();
                String loginName = null;
                if (userInfo != null) {
                    loginName = userInfo.getName();
                }
                new ContractsModel().sendFriendValidate(docId,"3","3",friendsEntity.getDoctorId()+"","3","3",""
                        ,loginName, ChangeUtil.changeDetailInfoToJson(mContext,friendsEntity))
                .subscribe(new RxProgressObserver<ResponseBody>() {
                    @Override
                    public void onReqNext(ResponseBody responseBody) {
                        if (200 == responseBody.getCode()) {
                            ToastUtils.showShort("成功发送好友申请");
                        }
                    }
                });
            }
        };
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            FriendsEntity friendsEntity = (FriendsEntity) adapter.getItem(position);
            startActivity(new Intent(getContext(),FrameContractsActivity.class)
                    .putExtra("MSG_JUMP_TYPE", 5394)
                    .putExtra("IM_DOCTOR_ID", friendsEntity.getDoctorId())
            );
        });
        mPersonCyclerView.setAdapter(baseQuickAdapter);
    }
}
