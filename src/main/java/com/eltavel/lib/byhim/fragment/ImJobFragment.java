/*
 * Work-chat tab that hosts JobChatListFragment, a scrolling notice marquee and a search entry.
 * init first calls initView, which registers the consultation-chat receiver through a service
 * resolved by ARouter, attaches the child list and wires the search click. It then creates the
 * presenter and loads the hospital's notices by calling the sticky EventBus handler directly. The
 * presenter answers through bindDatas or onError. The marquee releases its resources in
 * onDestroyView, and the receiver is unregistered in onDestroy.
 */
package com.eltavel.lib.byhim.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.Event;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.present.impl.NoticeListPresenter;
import com.eltavel.lib.byhim.view.INoticeListView;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.service.IConsChatReceProvider;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.widget.MarqueeTextView;
import com.soldenia.common.byh.widget.MarqueeTextViewClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImJobFragment extends BaseFragment implements INoticeListView {

    private MarqueeTextView mNoticeScrollView;

    private NoticeListPresenter mNoticeListPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.im_job_fragment;
    }

    public void initView() {
        // mConsuChatReceiverProvider is a field initializer that runs when the fragment is
        // constructed, so it is already set here.
        mConsuChatReceiverProvider.registerConsuChatReceiver();
        mNoticeScrollView = findViewById(rootView, R.id.marquee_text);
        initFragment();
        findViewById(rootView, R.id.ll_search).setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                OrderItemEntity orderItemEntity = new OrderItemEntity();
                orderItemEntity.setOrderType(5);
                //Android 8.0 及以上交由 provider 发送
                if (Build.VERSION.SDK_INT >= 26) {
                    mConsuChatReceiverProvider.sendConsuChatReceiver(orderItemEntity);
                } else {
                    //广播发送指定消息类型
                    Intent intent = new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat");
                    // The order entity travels in the broadcast under the "ORDER_ITEM_ENTITY" key.
                    intent.putExtra("ORDER_ITEM_ENTITY", orderItemEntity);
                    getContext().sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Resolved by its ARouter path at construction; every use dereferences it without a null
     * check, so a provider must be registered at that path.
     */
    private IConsChatReceProvider mConsuChatReceiverProvider = (IConsChatReceProvider) ARouter.getInstance()
            .build("/consuchat/receiver/ConsuChatReceiverProvider").navigation();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The marquee is looked up in initView, so this assumes init has run for the view being
        // destroyed.
        mNoticeScrollView.releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        mConsuChatReceiverProvider.unRegisterConsuChatReceiver();
    }

    /**
     * 第一个frame
     */
    private void initFragment() {
        JobChatListFragment jobChatListFragment = JobChatListFragment.getInstance();
        // replace rather than add, so a repeated init swaps in a fresh list instead of stacking
        // one on another.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_content, jobChatListFragment)
                .commit();
    }

    @Override
    public void init() {
        initView();
        // The presenter must exist before reqNoticeListEvent runs, since that method dereferences
        // it.
        mNoticeListPresent = new NoticeListPresenter(this);
        // Calls the handler directly with a fresh event so notices load as soon as the view is set
        // up.
        reqNoticeListEvent(new ByhCommEvent.UpdateNoticeList());
    }

    /**
     * As a sticky main-thread subscriber, it would be handed the last posted UpdateNoticeList when
     * registered and each new one on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void reqNoticeListEvent(ByhCommEvent.UpdateNoticeList updateNoticeList) {
        // Appending "" turns the hospital id into its string form for the request.
        String hospitalId = VertifyDataUtil.getInstance(getContext()).getHospitalId() + "";
        mNoticeListPresent.reqHosDocNoticeList(hospitalId);
    }

    @Override
    public void bindDatas(final List<NoticeDbBean> beans) {
        if (beans != null && beans.size() > 0) {
            // Notice titles are copied in list order; for example, three notices give three
            // marquee strings.
            String[] notiList = new String[beans.size()];
            for (int i=0; i<beans.size(); i++) {
                notiList[i] = beans.get(i).getTitle();
            }
            mNoticeScrollView.setTextArraysAndClickListener(notiList, new MarqueeTextViewClickListener() {
                @Override
                public void onClick(View view) {
                    // Attaches the navigation as a VertifyClickListener on the given view instead
                    // of navigating in this callback.
                    view.setOnClickListener(new VertifyClickListener() {
                        @Override
                        protected void onClickOk(View v) {
                            ARouter.getInstance().build("/drircle/NoticeListActivity").navigation();
                            // Posted sticky, so a subscriber that registers after this post still
                            // receives the notice list.
                            EventBus.getDefault().postSticky(new Event.NoticeListEvent(beans));
                        }
                    });
                }
            });
        } else {
            // A null or empty notice list shows a single "暂无公告" entry whose click does nothing.
            String[] notiList = new String[1];
            notiList[0] = "暂无公告";
            mNoticeScrollView.setTextArraysAndClickListener(notiList, new MarqueeTextViewClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }
}
