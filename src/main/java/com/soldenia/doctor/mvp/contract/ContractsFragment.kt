/*
 * Shows a searchable, letter-indexed contact list of doctors and a two-column department filter
 * inside a popup, and reloads the list through the contact presenter whenever the filter or the
 * search text changes. init wires the views, builds the popup, requests the unfiltered list, then
 * asks the department presenter for the department tree. bindCollueDatas and showDeptList are the
 * view-interface methods for the two presenters, which are both built with this fragment as their
 * view. mHospitalDeptId is the active department filter, shared by the search box and both popup
 * columns. initKeshiPopWindow runs before any department data arrives, so both popup recycler
 * views exist by the time showDeptList fills them.
 */
package com.soldenia.doctor.mvp.contract

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltavel.lib.byhim.FrameContractsActivity
import com.eltavel.lib.byhim.R
import com.eltavel.lib.byhim.adapter.ContractListAdapter
import com.eltavel.lib.byhim.bean.ContractEntity
import com.eltavel.lib.byhim.callback.OnItemCallClickListener
import com.eltavel.lib.byhim.present.IColueListPresenter
import com.eltavel.lib.byhim.present.impl.CollueListPresenter
import com.eltavel.lib.byhim.present.impl.MenuDeptListPresent
import com.eltavel.lib.byhim.view.IColueListView
import com.eltavel.lib.byhim.view.IMenudeptListView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.common.base.kt.BaseFragment
import com.soldenia.common.byh.entity.DepartmentEntity
import com.soldenia.common.byh.entity.MenuDepartmentList
import com.soldenia.common.byh.util.SystemUtil
import com.soldenia.common.byh.util.VertifyDataUtil

import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.IndexableLayout

class ContractsFragment : BaseFragment(),IColueListView,IMenudeptListView {

    override fun getLayoutId(): Int = R.layout.fragment_contract
    private var mLoginUserId: String? = null
    /**
     * When the value is -1, every request sends an empty department string instead of the id.
     */
    var mHospitalDeptId : Long = -1L //-1为混合搜索
    private var mAdapter: ContractListAdapter? = null
    /**
     * Built during field initialisation, so it is ready before init issues the first request.
     */
    private var mContractPresenter: IColueListPresenter = CollueListPresenter(this)
    override fun onError(msg: String?) {   //状态管理者提示信息
        msg?.run { showShortToast(this) }
    }
    private var mLeftRecyclerView: RecyclerView? = null
    private var mRightRecyclerView: RecyclerView? = null
    private var mKehsiListPopWindow: PopupWindow? = null
    /**
     * Set only when a non-"all" left entry is clicked; it tracks which group's sub-departments the
     * right column is showing.
     */
    private var mKehsiListEntity: MenuDepartmentList? = null
    private var mKeshiList: List<MenuDepartmentList>? = null

    private var keshiPresent: MenuDeptListPresent? = null

    /**
     * Passing true marks the filter as open with a dark label and an up triangle, and false
     * restores gray and down. The dismiss listener also calls this, so calling it twice in a row
     * only repeats the same state.
     */
    private fun changeTiangle(isShow:Boolean){
        if(isShow){
            requireView().findViewById<TextView>(R.id.mKeshiShxView).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<ImageView>(R.id.mImgTriangle).setImageResource(R.drawable.ic_triangle_up)
        } else {
            requireView().findViewById<TextView>(R.id.mKeshiShxView).setTextColor(resources.getColor(R.color.gray_666666))
            requireView().findViewById<ImageView>(R.id.mImgTriangle).setImageResource(R.drawable.ic_triangle_down)
        }
    }

    /**
     * Order matters here: the popup lists are created before the department request, so
     * showDeptList can set their adapters.
     */
    override fun init() {
        //科室筛选框初始化
        mLoginUserId = VertifyDataUtil.getInstance(requireContext()).getLoginUserId().toString()
        keshiPresent = MenuDeptListPresent(this)
        //科室列表初始化
        initKeshiPopWindow()

        mAdapter = ContractListAdapter(requireContext())
        requireView().findViewById<IndexableLayout>(R.id.vIndexLayout).setLayoutManager(LinearLayoutManager(requireContext()))
        requireView().findViewById<IndexableLayout>(R.id.vIndexLayout).setAdapter(mAdapter)
        // Empty department and name strings request the whole contact list.
        mContractPresenter.reqHosfriends(mLoginUserId,"","")
        dispatchEvent()

        requireView().findViewById<LinearLayout>(R.id.vSelectDep).setOnClickListener{
            mKehsiListPopWindow!!.showAsDropDown( requireView().findViewById<RelativeLayout>(R.id.mRelSearchView))
            changeTiangle(true)
        }

        // Only the search IME action triggers a request, and returning false leaves the default
        // editor handling in place. For example, with department 12 selected and "Li" typed, this
        // calls reqHosfriends(userId, "12", "Li").
        requireView().findViewById<EditText>(R.id.vSearchView).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val docname: String = requireView().findViewById<EditText>(R.id.vSearchView).text.toString().trim()
                if(mHospitalDeptId!=-1L){
                    mContractPresenter.reqHosfriends(mLoginUserId, mHospitalDeptId.toString(), docname)
                }else{
                    mContractPresenter.reqHosfriends(mLoginUserId,"",docname)
                }
            }
            false
        }

        // The hospital id and the logged-in doctor id are both converted to Long for the
        // department request.
        var loginSuccess = VertifyDataUtil.getInstance(requireContext()).loginData
        var doctorId = VertifyDataUtil.getInstance(requireContext()).getLoginUserId()
        keshiPresent!!.reqDeptList(
            loginSuccess.hospitalId.toLong(),
            doctorId.toLong()
        )
    }

    /**
     * Clears the flag on every entry, so that after a click exactly one entry is marked.
     */
    private fun initKeshiListClicked() {
        for (index in mKeshiList!!.indices) {
            mKeshiList!![index].isClicked = false
        }
    }

    /**
     * An empty list returns early and sets no adapters. Otherwise the first entry is preselected
     * and its sub-departments fill the right column.
     */
    override fun showDeptList(departmentLists: MutableList<MenuDepartmentList>?) {
        if (departmentLists!!.size == 0) {
            return
        }
        mKeshiList = departmentLists
        mKeshiList!![0].isClicked = true
        val hosdeptList = mKeshiList!![0].hospitalDepartmentList

        setLeftAdapter()
        hosdeptList?.let { setRightAdapter(it) }
    }

    private fun setLeftAdapter() {
        // In the left column the selected entry is drawn white and the others light gray, so a
        // click has to rebind the rows to move the highlight.
        val baseQuickAdapter = object :
            BaseQuickAdapter<MenuDepartmentList, BaseViewHolder>(R.layout.keshi_left_item, mKeshiList) {
            override fun convert(helper: BaseViewHolder, keshiListEntity: MenuDepartmentList) {
                helper.setText(R.id.left_txt, keshiListEntity.getDisplayName())
                if (keshiListEntity.isClicked) {
                    helper.setBackgroundColor(R.id.keshi_item, resources.getColor(R.color.white))
                } else {
                    helper.setBackgroundColor(R.id.keshi_item, resources.getColor(R.color.gray_f7f8f7))
                }
            }
        }
        baseQuickAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                initKeshiListClicked()
                mKeshiList!![position].isClicked = true
                // the "all departments" entry clears the department filter
                if (mKeshiList!![position].getStatus() == MenuDeptListPresent.ALL_FILL_ST) {
                    requireView().findViewById<TextView>(R.id.mKeshiShxView).text = "全部"
                    requireView().findViewById<EditText>(R.id.vSearchView).setText("") //清除搜索数据
                    // Resetting to -1 matches the no-filter sentinel, so later searches send an
                    // empty department.
                    mHospitalDeptId = -1  //更改全局筛选id
                    mContractPresenter.reqHosfriends( mLoginUserId,"","")
                    mKehsiListPopWindow!!.dismiss()
                    changeTiangle(false)
                }else{
                    // Any other entry only swaps the right column, and the filter stays unchanged
                    // until a right-side department is picked.
                    mKehsiListEntity = baseQuickAdapter.getItem(position)
                    setRightAdapter(mKehsiListEntity!!.hospitalDepartmentList)
                }
                // Rebinds every row so the previous entry loses its white background.
                baseQuickAdapter.notifyDataSetChanged()
            }
        mLeftRecyclerView!!.adapter = baseQuickAdapter
    }

    private fun setRightAdapter(hospitalDepartmentListBeans: List<DepartmentEntity>) {
        val baseQuickAdapter = object :
            BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.keshi_right_item, hospitalDepartmentListBeans) {
            override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
                helper.setText(R.id.right_txt, item.getName())
            }
        }
        baseQuickAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as? DepartmentEntity)?.apply {

                    mHospitalDeptId = this.id //更改全局筛选id
                    requireView().findViewById<TextView>(R.id.mKeshiShxView).text = this.name
                    val docname: String = requireView().findViewById<EditText>(R.id.vSearchView).text.toString()
                    mContractPresenter.reqHosfriends(mLoginUserId,mHospitalDeptId.toString(),docname)
                    changeTiangle(false)
                }
                // Dismisses the popup even if the item is not a DepartmentEntity, and the dismiss
                // listener then resets the triangle.
                mKehsiListPopWindow!!.dismiss()
            }
        mRightRecyclerView!!.adapter = baseQuickAdapter
    }

    //弹框list
    //科室筛选pop初始化
    private fun initKeshiPopWindow() {
        // Inflated with no parent because its only host is the PopupWindow.
        val keshiListView = LayoutInflater.from(requireContext()).inflate(R.layout.keshi_fragment, null)
        mLeftRecyclerView = keshiListView.findViewById<RecyclerView>(R.id.left_list)
        mLeftRecyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        mRightRecyclerView = keshiListView.findViewById<RecyclerView>(R.id.right_list)
        mRightRecyclerView!!.layoutManager = LinearLayoutManager(requireContext())

        // Full-screen and focusable, so the popup takes input focus while it is shown.
        mKehsiListPopWindow = PopupWindow(
            keshiListView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        // Covers every way the popup closes, including the ones that do not come from a list
        // click.
        mKehsiListPopWindow!!.setOnDismissListener { changeTiangle(false) }
    }

    private fun dispatchEvent(){
        mAdapter?.setOnItemContentClickListener(object : IndexableAdapter.OnItemContentClickListener<ContractEntity>{    //信息触摸
            override fun onItemClick(
                v: View?,
                originalPosition: Int,
                currentPosition: Int,
                entity: ContractEntity?
            ) {
                // Opens FrameContractsActivity with the jump-type code and the tapped entry's
                // doctor id.
                startActivity(
                    Intent(requireContext(), FrameContractsActivity::class.java)
                        .putExtra("MSG_JUMP_TYPE", 5394)
                        .putExtra("IM_DOCTOR_ID", entity!!.doctorId)
                )
            }
        })
        mAdapter?.setOnItemCallClickListener(object : OnItemCallClickListener{
            override fun call(it: String) {
                // The string passed in is used both as the dialog title and as the number given to
                // SystemUtil.openCall.
                val alertDialog = AlertDialog.Builder(requireContext())
                alertDialog.setTitle(it)
                    .setPositiveButton("呼叫") { dialog, which ->
                        SystemUtil.openCall(requireActivity() as BaseActivity, it) }
                    .setNegativeButton("取消") { dialog, which ->
                        dialog?.dismiss()
                    }
                alertDialog.show()
            }
        })

    }

    /**
     * Supplies the context that the presenters get through the view interface.
     */
    override fun injectContext(): Context {
        return mContext
    }

    /**
     * Replaces the adapter's whole data set on each response, so a filtered result fully replaces
     * the earlier list.
     */
    override fun bindCollueDatas(datas: MutableList<ContractEntity>) {
        mAdapter?.setDatas(datas)
        mAdapter?.notifyDataSetChanged()
    }

}
