package com.soldenia.common.base.kt

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.eltavel.lib.byhim.R
import com.soldenia.common.past.AppManager
import me.yokeyword.fragmentation.SupportActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * Base activity: shows getContentLayoutId(), binds the title bar of an IToolView, registers a
 * subscriber with EventBus, then start().
 */
abstract class BaseActivity : SupportActivity() {
    val TAG: String = javaClass.simpleName
    lateinit var mContext: Context
    lateinit var rootView: View
    lateinit var vToolTitleTextView: TextView
    lateinit var vToolRightTextView: TextView
    lateinit var vToolRightView: ImageView
    lateinit var vToolLeftImage: ImageView

    abstract fun start()

    abstract fun getContentLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        AppManager.getAppManager().addActivity(this)
        setContentView(getContentLayoutId())
        rootView = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        if (this is IToolView) {
            val tool = getVToolView()
            vToolTitleTextView = tool.findViewById<TextView>(R.id.vToolTitleTextView)!!
            vToolRightTextView = tool.findViewById<TextView>(R.id.vToolRightTextView)!!
            vToolRightView = tool.findViewById<ImageView>(R.id.vToolRightView)!!
            vToolLeftImage = tool.findViewById<ImageView>(R.id.vToolLeftImage)!!
            vToolLeftImage.setOnClickListener { finishCurrentView() }
        }
        // before start(): events that arrive early (sticky ones) find the views bound
        registerEventBus(this)
        start()
    }

    override fun onResume() {
        super.onResume()
        AppManager.getAppManager().addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        AppManager.getAppManager().removeActivity(this)
    }

    fun showShortToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** Error of a view callback: shown as a toast. */
    open fun error(msg: String?) {
        showShortToast(msg)
    }
}

/** Registers a subscriber unless it is registered already; a class without public @Subscribe methods is left out. */
internal fun registerEventBus(subscriber: Any) {
    if (EventBus.getDefault().isRegistered(subscriber)) return
    try {
        EventBus.getDefault().register(subscriber)
    } catch (e: EventBusException) {
        // no subscriber methods
    }
}
