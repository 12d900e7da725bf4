package com.soldenia.doctor.mvp.activity

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltavel.lib.byhim.Event
import com.eltavel.lib.byhim.R
import com.eltavel.lib.byhim.adapter.NoticeListAdapter
import com.eltavel.lib.byhim.bean.NoticeDbBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.common.base.kt.IToolView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/drircle/NoticeListActivity")
class NoticeListActivity : BaseActivity(), IToolView {
    private val vRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.vRecyclerView)!!
    private var mAdapter: BaseQuickAdapter<NoticeDbBean, NoticeListAdapter.NoticeListViewHolder>? = null

    override fun getVToolView() = findViewById<View>(R.id.vToolBar)!!

    override fun start() {
        vToolTitleTextView.text = "院内公告"
        vRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    fun bindDatas(beans: List<NoticeDbBean>) {
        Log.i(TAG, "==bindDatas==")
        mAdapter = NoticeListAdapter(beans)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as NoticeDbBean
            bean.isRead = true
            mAdapter?.notifyItemChanged(position)

            //通过粘性事件把公告传给详情页
            EventBus.getDefault().postSticky(bean)
            startActivity(Intent(baseContext, NoticeDetailActivity::class.java))
        }
        vRecyclerView.adapter = mAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveNoticeList(noticeList: Event.NoticeListEvent) {
        Log.i(TAG, "==receiveNoticeList==>${noticeList.noticeDbBeanList.size}")
        //延迟执行
        Handler().postDelayed({
          bindDatas(noticeList.noticeDbBeanList)
        }, 500)
    }

    override fun getContentLayoutId() = R.layout.activity_notice_list

    override fun finishCurrentView() {
        finish()
    }
}
