package com.soldenia.common.byh.module.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.module.ByhApi;
import com.soldenia.common.byh.module.IMenuDepartmentListModel;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

public class MenuDeptListModel extends BaseModel implements IMenuDepartmentListModel {

    @Override
    public Observable<ResponseBody<List<MenuDepartmentList>>> getHosDepartmentList(Long hospitalId, Long doctorId) {
        return createFitApi(ByhApi.class)
                .getHosDepartmentList(hospitalId, doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
