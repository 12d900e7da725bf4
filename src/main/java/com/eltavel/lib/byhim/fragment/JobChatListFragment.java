package com.eltavel.lib.byhim.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.eltavel.lib.byhim.Event;
import com.eltavel.lib.byhim.FrameContrActivity;
import com.eltavel.lib.byhim.FrameNotitleActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.present.impl.NoticeListPresenter;
import com.eltavel.lib.byhim.provider.ImStatusDispatch;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.INoticeListView;
import com.eltavel.lib.byhim.widget.MessageItem;
import com.google.gson.Gson;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.db.entity.ByPushEntity;
import com.soldenia.common.byh.db.impl.PushPresenter;
import com.soldenia.common.byh.entity.UpdateDataEntity;
import com.soldenia.common.byh.event.ByPushListEvent;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.HXIMMsgEvent;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.inter.INotifyEvent;
import com.soldenia.common.byh.inter.IPushEvent;
import com.soldenia.common.byh.service.HXService;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.doctor.libdata.http.utils.ConstantUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/message/ImMessageFragment")
public class JobChatListFragment extends BaseFragment implements IPushEvent, INotifyEvent, INoticeListView, IToolView {
    private final static String TAG = "JobChatListFragment";
    private MessageItem applyNewItem;
    private MessageItem subscribeNewItem;
    private MessageItem notifyNewItem;
    private MessageItem mHosInNoticeItem;
    private MessageItem mOnlineQueItem;
    private IPushPresenter pushPresenter = new PushPresenter();
    private NoticeListPresenter mNoticeListPresent;

    public static JobChatListFragment getInstance() {
        return new JobChatListFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void reqNoticeListEvent(ByhCommEvent.UpdateNoticeList updateNoticeList) {
        String hospitalId = VertifyDataUtil.getInstance(getContext()).getHospitalId()+"";
        mNoticeListPresent.reqHosDocNoticeList(hospitalId);
    }

    private void initView(View view) {
        LinearLayout headerLayout = view.findViewById(R.id.ll_header_view);
        headerLayout.addView(getHeaderView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loadImListFragment(ByhCommEvent.ImConnectOkEvent imConnectOkEvent) {
        ImConverListFragment imConverList = ImConverListFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString(ImConverListFragment.CHATLISTTYPE, "3");
        imConverList.setArguments(bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_content, imConverList)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFriendListEvent(ByhCommEvent.UpdateFriendsListEvent event) {
        IContractsModel iContractsModel = new ContractsModel();
        String docId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        if (TextUtils.isEmpty(docId)) return;
        if("-1".equals(docId))return;
        iContractsModel.reqFriendsList(docId,"").subscribe(new RxBaseObserver<ResponseBody<List<FriendsEntity>>>() {
            @Override
            public void onReqNext(ResponseBody<List<FriendsEntity>> listResponseBody) {
                List<FriendsEntity> entities = listResponseBody.getResult();
                if (entities != null && entities.size() > 0) {
                    RongUtil.getInstance().saveRongIdToLocal(entities);
                    loadLocalFriendsId();
                } else {
                    clearFriendIds();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadLocalFriendsId() {
        String json = SPUtils.getInstance().getString("FRIENDSID_KEY");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<String> list = gson.fromJson(json, List.class);
            RongUtil.getInstance().setFriendIds(list);
        }
    }

    private void clearFriendIds() {
        SPUtils.getInstance().put("FRIENDSID_KEY", "");
        RongUtil.getInstance().setFriendIds(null);
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.job_chatlist_header, null);
        applyNewItem = view.findViewById(R.id.apply_new);
        subscribeNewItem = view.findViewById(R.id.service_pkg);
        notifyNewItem = view.findViewById(R.id.notice_msg);
        mHosInNoticeItem = view.findViewById(R.id.hos_notice_in);
        mOnlineQueItem = view.findViewById(R.id.online_que);
        mOnlineQueItem.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View view) {
                toOnlineQue();
            }
        });
        applyNewItem.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View view) {
                toNewApply();
            }
        });
        subscribeNewItem.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View view) {
                toServicePkg();
            }
        });
        notifyNewItem.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View view) {
                toNotifyList();
            }
        });
        return view;
    }

    private void checkOnlineUnread() {
        HXService hxService = ARouter.getInstance().navigation(HXService.class);
        int unreadCount = hxService.getIMUnreadCount();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mOnlineQueItem == null)return;
                mOnlineQueItem.setPointValue(unreadCount + "");
                boolean hasLogin = VertifyDataUtil.getInstance(getContext()).hasLogin();
                if (hasLogin && unreadCount >= 1) {
                    mOnlineQueItem.setPointVisible(View.VISIBLE);
                    mOnlineQueItem.setContent("有新消息");
                } else {
                    mOnlineQueItem.setPointVisible(View.GONE);
                    mOnlineQueItem.setContent("暂无");
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        checkOnlineUnread();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkOnlineUnread();
        }
    }

    @Subscribe
    public void onEvent(HXIMMsgEvent event) {
        checkOnlineUnread();
    }

    private void toOnlineQue() {
        ARouter.getInstance().build("/hx/advisory_record").navigation();
    }

    private void toServicePkg() {
        Intent intent = new Intent(getContext(), FrameContrActivity.class)
                .putExtra("MSG_JUMP_TYPE", 5376);
        startActivity(intent);
    }

    private void toNewApply() {
        Intent intent = new Intent(getContext(), FrameContrActivity.class)
                .putExtra("MSG_JUMP_TYPE", 5377);
        startActivity(intent);
    }
    private void toSubscribe() {
        Intent intent = new Intent(getContext(), FrameNotitleActivity.class)
                .putExtra("MSG_JUMP_TYPE", 5378);
        startActivity(intent);
    }

    private void toNotifyList() {
        Intent intent = new Intent(getContext(), FrameContrActivity.class)
                .putExtra("MSG_JUMP_TYPE", 5379);
        startActivity(intent);
    }

    private void queryNewApply() {
        pushPresenter.getPushListByBusType("300");
    }

    private void queryNotify() {
        pushPresenter.getPushListByUnBusType(new String[]{"300", "servicePkg", "ZXZX"});
    }

    private void queryServicePkg() {
        pushPresenter.getPushListByBusType("servicePkg");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void injectUpdataEntity(UpdateDataEntity updateDataEntity) {
        queryNewApply();
        queryNotify();
        queryServicePkg();
    }

    @Subscribe(sticky = true)
    public void injectByPushListEvent(ByPushListEvent event) {
        String businessType = event.getCode() + "";
        switch (businessType) {
            case "300":
                newApplyMsg(event.getEntities());
                break;
            case "servicePkg":
                bindServicePkgItem(event.getEntities());
                break;
            case "4":
                notifyMsg(event.getEntities());
                break;
        }
    }

    private void notifyMsg(List<ByPushEntity> entities) {
        if (entities.size() > 0) {
            int actualCount = 0;
            for (ByPushEntity entity : entities) {
                if (entity.getIsRead() == 0) {
                    ++actualCount;
                }
            }
            notifyNewItem.setPointValue(actualCount + "");
            notifyNewItem.setContent(entities.get(entities.size() - 1).getContent());
            notifyNewItem.setPointVisible(View.VISIBLE);
            if (actualCount == 0) {
                notifyNewItem.setPointVisible(View.GONE);
            }
        } else {
            notifyNewItem.setPointVisible(View.GONE);
        }
    }

    private void bindServicePkgItem(List<ByPushEntity> entities) {
        if (entities.size() > 0) {
            int actualCount = 0;
            for (ByPushEntity entity : entities) {
                if (entity.getIsRead() == 0) {
                    ++actualCount;
                }
            }
            subscribeNewItem.setPointValue(actualCount + "");
            subscribeNewItem.setContent(entities.get(entities.size() - 1).getContent());
            subscribeNewItem.setPointVisible(View.VISIBLE);
            if (actualCount == 0) {
                subscribeNewItem.setPointVisible(View.GONE);
            }
        } else {
            subscribeNewItem.setPointVisible(View.GONE);
        }
    }

    private void newApplyMsg(List<ByPushEntity> entities) {
        if (entities.size() > 0) {
            int actualCount = 0;
            for (ByPushEntity entity : entities) {
                if (entity.getIsRead() == 0) {
                    ++actualCount;
                }
            }
            applyNewItem.setPointValue(actualCount + "");
            applyNewItem.setContent(entities.get(entities.size() - 1).getContent());
            applyNewItem.setPointVisible(View.VISIBLE);
            if (actualCount == 0) {
                applyNewItem.setPointVisible(View.GONE);
            }

        } else {
            applyNewItem.setPointVisible(View.GONE);
        }
    }


    @Subscribe(sticky = true)
    public void injectPushEntity(ByPushEntity event) {
        String businessType = event.getBusinessType();
        if (!StringUtils.isEmpty(businessType)) {
            boolean isHandleNotifycation = toFragmentByNotifyCode(event.getBusinessType());
            if (isHandleNotifycation) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        }

    }

    /**
     * 根据推送类型决定业务逻辑处理
     * @param notifyCode
     * @return
     */
    private boolean toFragmentByNotifyCode(String notifyCode) {
        boolean isHandler = false;
        if (notifyCode != null) {
            switch (notifyCode) {
                case "300":
                    toNewApply();
                    isHandler = true;
                    break;
                case "311":
                    toSubscribe();
                    isHandler = true;
                    break;
                default:
                    LogUtils.d("received other notifycode = " + notifyCode);
                    break;
            }
        }
        return isHandler;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindDatas(List<NoticeDbBean> lists) {
        if (lists != null && lists.size() > 0) {
            String desc = lists.get(0).getTitle();
            mHosInNoticeItem.setContent(desc);
            mHosInNoticeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/drircle/NoticeListActivity").navigation();
                    EventBus.getDefault().postSticky(new Event.NoticeListEvent(lists));
                }
            });
        } else {
            mHosInNoticeItem.setContent("暂无公告");
        }
    }

    @Override
    public void onError(String errorMsg) {

    }


    private static void openScanActivity(Boolean aBoolean) {
        if (aBoolean) {
            ARouter.getInstance().build("/byhim/ScanActivity").withInt("key_ScanType", ConstantUtil.SCAN_TYPE_CASE_MANAGER).navigation();
        }
    }

    @NotNull
    @Override
    public View getVToolView() {
        return findViewById(rootView,R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Ask for camera permission, then open the scanner
        ImStatusDispatch.getInstance(getContext()).dispatchStatus(true, ()->{
            RxPermissions rx = RxPermissions.getInstance(getActivity());
            rx.request(Manifest.permission.CAMERA).subscribe(JobChatListFragment::openScanActivity);
        });
    }

    @Override
    public void init() {

        initView(rootView);

        EventBus.getDefault().register(this);

        mNoticeListPresent = new NoticeListPresenter(this);

        reqNoticeListEvent(new ByhCommEvent.UpdateNoticeList());

        vToolTitleTextView.setText("消息");

        vToolLeftImage.setImageResource(R.mipmap.ic_scanning);

        refreshFriendListEvent(new ByhCommEvent.UpdateFriendsListEvent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_chatlist_fragment;
    }
}
