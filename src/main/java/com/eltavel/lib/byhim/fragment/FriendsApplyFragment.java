/*
 * Lists the logged-in user's friend requests and lets pending requests of type 2 be accepted or
 * refused. init stores the login id, creates the presenter and requests the list. The presenter
 * hands results to bindFriendsApplyView, which installs a fresh adapter each time. Accept and
 * refuse also go through the presenter. On success the list is requested again with the same
 * stored id, and an accept also posts an event so the contacts list refreshes.
 */
package com.eltavel.lib.byhim.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsApplyEntity;
import com.eltavel.lib.byhim.holder.FriendsApplyHolder;
import com.eltavel.lib.byhim.present.FriendsApplyListPresent;
import com.eltavel.lib.byhim.view.IShowFriendsApplyListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter route, so the fragment can be created by this path string.
 */
@Route(path = "/friendsapply/FriendsApplyFragment")
public class FriendsApplyFragment extends BaseFragment implements IShowFriendsApplyListView {

    private RecyclerView mFriendsApplyCycler;
    private FriendsApplyListPresent mFriendsListPresent;
    /**
     * Read once in init and reused by every refresh, so each reload targets the id read at
     * start-up.
     */
    private String mLoginUserId;

    public static FriendsApplyFragment getInstance() {
        return new FriendsApplyFragment();
    }

    @Override
    public void init() {
        mLoginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
        mFriendsListPresent = new FriendsApplyListPresent(this);
        mFriendsApplyCycler = findViewById(rootView, R.id.recycler_list);
        mFriendsApplyCycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The layout manager is set before the request, so the recycler is ready when
        // bindFriendsApplyView runs.
        mFriendsListPresent.reqFriendsApplyList(mLoginUserId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view_layout;
    }

    @Override
    public void bindFriendsApplyView(List<FriendsApplyEntity> friendsApplyEntities) {
        // A new adapter is built on each call and replaces the previous one, so every accept or
        // refuse redraws the whole list from fresh data.
        mFriendsApplyCycler.setAdapter(new BaseQuickAdapter<FriendsApplyEntity, FriendsApplyHolder>(R.layout.friends_apply_item, friendsApplyEntities) {
            @Override
            protected void convert(FriendsApplyHolder helper, FriendsApplyEntity item) {
                helper.setImageView(R.id.left_img, item.getHeadImageUrl());
                helper.setText(R.id.name_txt, "好友请求：" + item.getDisplayName());
                // Java string concatenation turns a null hospital or department name into the text
                // "null".
                String yyKehsiName = item.getRegHospitalName() + " " + item.getHospitalDeptName();
                helper.setText(R.id.yykeshi_name, yyKehsiName);
                // Type 1 rows never show the tick or delete buttons; only type 2 rows with status
                // 0 show them.
                switch (item.getType()) {
                    case 1:
                        showStatusDescForSelf(helper, item, "已通过");
                        break;
                    case 2:
                        showStatusDescForOther(helper, item, "已添加");
                        break;
                }
            }

            // Status 1 shows the passed label; every other status shows "待验证". Both cases hide the
            // tick and delete views.
            private void showStatusDescForSelf(FriendsApplyHolder helper, FriendsApplyEntity item, String desc) {
                switch (item.getStatus()) {
                    case 1:
                        helper.setText(R.id.txt_status, desc);
                        helper.setVisible(R.id.duihao_img, false);
                        helper.setVisible(R.id.delete_img, false);
                        helper.setVisible(R.id.txt_status, true);
                        break;
                    default:
                        helper.setText(R.id.txt_status, "待验证");
                        helper.setVisible(R.id.duihao_img, false);
                        helper.setVisible(R.id.delete_img, false);
                        helper.setVisible(R.id.txt_status, true);
                        break;
                }
            }

            // Status 0 is the only state that shows the tick and delete views and attaches their
            // listeners. Status 1 shows the passed label, and any other value shows "已删除".
            private void showStatusDescForOther(FriendsApplyHolder helper, FriendsApplyEntity item, String desc) {
                switch (item.getStatus()) {
                    case 0:
                        helper.setVisible(R.id.txt_status, false);
                        helper.setVisible(R.id.duihao_img, true);
                        helper.setVisible(R.id.delete_img, true);
                        // Listeners are attached only in this branch, which matches the only state
                        // where the buttons are visible.
                        setOnVariItemListener(helper, item);
                        break;
                    case 1:
                        helper.setText(R.id.txt_status, desc);
                        helper.setVisible(R.id.duihao_img, false);
                        helper.setVisible(R.id.delete_img, false);
                        helper.setVisible(R.id.txt_status, true);
                        break;
                    default:
                        helper.setText(R.id.txt_status, "已删除");
                        helper.setVisible(R.id.duihao_img, false);
                        helper.setVisible(R.id.delete_img, false);
                        helper.setVisible(R.id.txt_status, true);
                        break;
                }
            }

            private void setOnVariItemListener(FriendsApplyHolder helper, FriendsApplyEntity item) {
                helper.setOnItemViewClickListener(R.id.duihao_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("FriendsApply", "uuid==>" + item.getUuid());
                        // The request uuid identifies which application the presenter accepts.
                        mFriendsListPresent.reqAgreeApply(item.getUuid());
                    }
                });

                helper.setOnItemViewClickListener(R.id.delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same uuid to refuse the request.
                        mFriendsListPresent.refuseApply(item.getUuid());
                    }
                });
            }

        });
    }

    @Override
    public void showAgreenResult(ResponseBody responseBody) {
        showShortToast("成功");
        // Reloads the list so the accepted row redraws with its new status from the server.
        mFriendsListPresent.reqFriendsApplyList(mLoginUserId);
        //通知通讯录的好友列表刷新一下
        EventBus.getDefault().post(new ByhCommEvent.AgreeOkEvent());
    }

    @Override
    public void showRefuseResult(ResponseBody responseBody) {
        showShortToast("成功");
        // A refusal only reloads this list; unlike an accept, no event is posted.
        mFriendsListPresent.reqFriendsApplyList(mLoginUserId);
    }

    @Override
    public void onError(String msg) {
        // Errors only show a toast; the list is neither cleared nor reloaded.
        showShortToast(msg);
    }

}
