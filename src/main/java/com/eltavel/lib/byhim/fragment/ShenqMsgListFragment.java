/*
 * Shows the list of new consultation-application messages and opens a patient's details when one
 * is tapped. init sets up the RecyclerView, asks the presenter for the list, and marks type "300"
 * pushes as read. The presenter then calls back binApplyList, which builds an adapter over the
 * returned items. A tap requests that item's details, and the presenter's fullOrderDetail callback
 * starts HuanZheDetailsActivity. A sticky CloseNewApplyMsgEvent finishes the host activity.
 */
package com.eltavel.lib.byhim.fragment;

import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.eltavel.lib.byhim.HuanZheDetailsActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.holder.MsgNoticeHolder;
import com.eltavel.lib.byhim.present.impl.ImApplyListPresent;
import com.eltavel.lib.byhim.view.ImApplyListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.db.impl.PushPresenter;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.inter.CloseNewApplyMsgEvent;
import com.soldenia.common.byh.util.ActivityUtils;
import com.soldenia.common.byh.util.TimeUtil;
import com.soldenia.common.byh.util.VertifyDataUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
 * @Description 新申请界面
 */
@Route(path = "/notify/apply_list")
public class ShenqMsgListFragment extends BaseFragment implements ImApplyListView {
    private static final String TAG = "ShenqMsgListFragment";
    private RecyclerView mRecyclerView;
    private ImApplyListPresent mImApplyListPresent;
    /**
     * Used only in init, for the type "300" pushes.
     */
    private IPushPresenter pushPresenter = new PushPresenter();

    @Override
    public void init() {
        // Registers the host activity with ActivityUtils.
        ActivityUtils.addActivity(getActivity());
        mRecyclerView = findViewById(rootView, R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mImApplyListPresent = new ImApplyListPresent(this);
        // Appending "" turns the numeric id into a String, e.g. 12 becomes "12".
        String loginUId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
        Log.i(TAG, "loginUId===>" + loginUId);
        // The reply arrives through binApplyList.
        mImApplyListPresent.reqApplyList(loginUId,1, 10);

        //进入直接将申请消息转为已读
        pushPresenter.readPushByBusType(new String[]{"300"});

        //查询列表中的最新推文
        pushPresenter.readPushEntitiesByTypeOnline(mContext, "300");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_list_fragment;
    }

    @Override
    public void binApplyList(List<OrderItemEntity> orderItemEntities) {
        BaseQuickAdapter<OrderItemEntity, MsgNoticeHolder> baseQuickAdapter = new BaseQuickAdapter<OrderItemEntity, MsgNoticeHolder>(R.layout.im_sqlist_item, orderItemEntities) {
            @Override
            protected void convert(MsgNoticeHolder helper, OrderItemEntity item) {
                helper.setText(R.id.sq_name, "新申请消息");
                String strSex = "";
                // Only sex value 1 gives 男. Every other value, 0 included, gives 女.
                int sex = item.getPatientSex();
                if (1 == sex) {
                    strSex = "男";
                } else {
                    strSex = "女";
                }
                String xinDesc = "患者@" + item.getPatientName() + ", " + strSex + ", " + item.getPatientAge()
                        + "岁, 向您发来了一个会诊申请，邀请您帮忙申请并一同参加专家会诊，立即处理";

                // The creation time string must match "yyyy-MM-dd HH:mm". It is turned into a
                // timestamp string, parsed to long, and formatted by getChatTime with false.
                String createTime = item.getOrderCreateTimeStr();
                long date = Long.valueOf(TimeUtil.date2Timestamp(createTime, "yyyy-MM-dd HH:mm"));
                String time = TimeUtil.getChatTime(false, date);
                helper.setText(R.id.sq_time, time);
                // The SpannableString carries no spans here; LinkMovementMethod would make any
                // link spans on the text clickable.
                SpannableString sp = new SpannableString(xinDesc);
                TextView descText = helper.itemView.findViewById(R.id.xinsq_desc);
                descText.setText(sp);
                descText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is raw, so the item is cast back to OrderItemEntity.
                OrderItemEntity orderItemEntity = (OrderItemEntity) adapter.getItem(position);

                // The detail comes back through fullOrderDetail.
                mImApplyListPresent.getNewApplyDetail(orderItemEntity.getOrderViewId());
            }
        });
        mRecyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void fullOrderDetail(PatientDetailEntity patientDetailEntity) {
        // PatientDetailEntity goes into an Intent extra, so it has to be Serializable or
        // Parcelable for this putExtra to compile.
        startActivity(new Intent(getContext(), HuanZheDetailsActivity.class)
                .putExtra("MSG_JUMP_TYPE", 5381)
                .putExtra("MSG_APPLY_DETAIL", patientDetailEntity));
    }

    /**
     * Because the subscription is sticky, an event posted before subscribing is still delivered.
     * The handler finishes the whole host activity, not just this fragment.
     */
    @Subscribe(sticky = true)
    public void popCurrentFragment(CloseNewApplyMsgEvent event) {
        LogUtils.i("返回3");
        _mActivity.finish();
    }
}
