package com.eltavel.lib.byhim.adapter

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.eltavel.lib.byhim.R
import com.eltavel.lib.byhim.bean.NoticeDbBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldenia.common.util.TimeUtil
import q.rorbin.badgeview.QBadgeView

class NoticeListAdapter(data: List<NoticeDbBean>) : BaseQuickAdapter<NoticeDbBean, NoticeListAdapter.NoticeListViewHolder>(R.layout.im_notice_item, data) {

    override fun convert(helper: NoticeListViewHolder, item: NoticeDbBean) {
        helper.title.text = item.title
        helper.noticeTime.text = TimeUtil.timestamp2Str(item.createTime).toString()
        if (!item.isRead) {
            //设置右上角未读标记
            helper.badgeView.bindTarget(helper.title).setBadgeNumber(-1)
        } else {
            helper.badgeView.hide(true)
        }
        helper.itemView.tag = item.id
    }

    class NoticeListViewHolder(view: View) : BaseViewHolder(view) {
        var title: TextView = view.findViewById<TextView>(R.id.vNoticeTitle)!!
         var noticeTime: TextView = view.findViewById<TextView>(R.id.vNoticeTime)!!
         var badgeView = QBadgeView(view.context)

        init {
            badgeView.setBadgeGravity(Gravity.END or Gravity.TOP)
            badgeView.setBadgePadding(3f, true)
        }

    }

}
