/*
 * Fetches a hospital's department list for a doctor and hands it to the view with an extra "全部"
 * entry put in front at index 0. The request comes from the department model. Failures reach the
 * view's onError as the throwable's string, and the subscription is neither kept nor disposed.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.view.IMenudeptListView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.module.IMenuDepartmentListModel;
import com.soldenia.common.byh.module.impl.MenuDeptListModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/*所有科室列表*/
public class MenuDeptListPresent {

    /**
     * Status marker set on the added "全部" entry so the view can tell it apart from real
     * departments.
     */
    public static final int ALL_FILL_ST = 4386;
    private IMenudeptListView mMemuDeptView;
    private IMenuDepartmentListModel mDeptListModel;

    public MenuDeptListPresent(IMenudeptListView deptListView){
        this.mMemuDeptView = deptListView;
        mDeptListModel = new MenuDeptListModel();
    }

    public void reqDeptList(Long hospitalId, Long doctorId){
        mDeptListModel.getHosDepartmentList(hospitalId,doctorId)
                .subscribe(new Observer<ResponseBody<List<MenuDepartmentList>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody<List<MenuDepartmentList>> listResponseBody) {
                        // This assumes getResult returns a non-null list that can be changed,
                        // because the entry is inserted into that same list.
                        List<MenuDepartmentList> menuDepartmentLists = listResponseBody.getResult();
                        MenuDepartmentList menuDepartmentList = new MenuDepartmentList();
                        menuDepartmentList.setDisplayName("全部");
                        menuDepartmentList.setStatus(ALL_FILL_ST);
                        // add(0, ...) shifts every real department down one position, so the view
                        // always receives the "all" entry first, for example [全部, A, B] from [A,
                        // B].
                        menuDepartmentLists.add(0,menuDepartmentList);
                        mMemuDeptView.showDeptList(menuDepartmentLists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMemuDeptView.onError( e.toString() );

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
