package com.soldenia.common.base.kt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import com.eltavel.lib.byhim.R
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.EventBus

/**
 * Base fragment: inflates getLayoutId(), binds the title bar of an IToolView, calls init(), then
 * registers a subscriber with EventBus (unless init() did).
 */
abstract class BaseFragment : SupportFragment() {
    lateinit var rootView: View
    lateinit var mContext: Context
    lateinit var vToolTitleTextView: TextView
    lateinit var vToolRightTextView: TextView
    lateinit var vToolRightView: ImageView
    lateinit var vToolLeftImage: ImageView

    protected abstract fun getLayoutId(): Int

    abstract fun init()

    /** Hooks for subclasses; the base does not call them. */
    open fun initView() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this is IToolView) {
            val tool = getVToolView()
            vToolTitleTextView = tool.findViewById<TextView>(R.id.vToolTitleTextView)!!
            vToolRightTextView = tool.findViewById<TextView>(R.id.vToolRightTextView)!!
            vToolRightView = tool.findViewById<ImageView>(R.id.vToolRightView)!!
            vToolLeftImage = tool.findViewById<ImageView>(R.id.vToolLeftImage)!!
            vToolLeftImage.setOnClickListener { finishCurrentView() }
        }
        init()
        registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(view: View, @IdRes id: Int): T = view.findViewById<T>(id) as T

    fun showShortToast(msg: String?) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    open fun injectContext(): Context = mContext

    /** Errors of view callbacks: the message is shown as a toast, a bare error is ignored. */
    open fun error(msg: String?) {
        showShortToast(msg)
    }

    open fun error() {}
}
