package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.MenuDepartmentList;

import io.reactivex.Observable;

import java.util.List;

public interface IMenuDepartmentListModel {
    Observable<ResponseBody<List<MenuDepartmentList>>> getHosDepartmentList(Long hospitalId, Long doctorId);
}
