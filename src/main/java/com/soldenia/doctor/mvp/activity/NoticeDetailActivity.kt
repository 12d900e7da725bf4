package com.soldenia.doctor.mvp.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eltavel.lib.byhim.R
import com.eltavel.lib.byhim.bean.NoticeDbBean
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.common.base.kt.IToolView
import com.soldenia.common.util.TimeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

class NoticeDetailActivity : BaseActivity(), IToolView {
    private val vNoticeTitle get() = findViewById<android.widget.TextView>(R.id.vNoticeTitle)!!
    private val vNoticeTime get() = findViewById<android.widget.TextView>(R.id.vNoticeTime)!!
    private val vHtmlView get() = findViewById<org.sufficientlysecure.htmltextview.HtmlTextView>(R.id.vHtmlView)!!
    private val vWebView get() = findViewById<WebView>(R.id.vWebView)!!
    var mNoticeBean: NoticeDbBean? = null
    override fun getVToolView() = findViewById<View>(R.id.vToolBar)!!

    override fun start() {
        if (mNoticeBean != null) {
            fullData()
        }
    }

    private fun fullData() {
        vToolTitleTextView.text = mNoticeBean?.title
        vNoticeTitle.text = mNoticeBean?.title
        vNoticeTime.text = TimeUtil.timestamp2Str(mNoticeBean!!.createTime)
        vHtmlView.setHtml(mNoticeBean?.content as String, HtmlHttpImageGetter(vHtmlView))

        vWebView.settings.javaScriptEnabled = true
        vWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                imgReset()//重置webview中img标签的图片大小
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: String?): Boolean {
                view?.loadUrl(request)
                return true
            }

            /**
             * 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
             **/
            private fun imgReset() {
                vWebView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];   " +
                        "    img.style.width = '100%';   " +
                        "    img.style.height = 'auto';   " +
                        "}" +
                        "})()")
            }
        }

        vWebView.loadDataWithBaseURL(null, mNoticeBean?.content, "text/html", "utf-8", null)
        vWebView.visibility = View.VISIBLE
    }

    override fun finishCurrentView() {
        finish()
    }

    override fun getContentLayoutId() = R.layout.activity_notice_detail

    @Subscribe(sticky = true)
    fun injectNoticeBean(bean: NoticeDbBean) {
        mNoticeBean = bean
        fullData()
        EventBus.getDefault().removeStickyEvent(bean)
    }
}
