/*
 * Runs reqHosfriends with a user id, department id and keyword through a ContractsModel and hands
 * the resulting ContractEntity list to an IColueListView, or the error text to the view on
 * failure.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.bean.ContractEntity;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.present.IColueListPresenter;
import com.eltavel.lib.byhim.view.IColueListView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

import java.util.List;

public class CollueListPresenter implements IColueListPresenter {

    private IColueListView mColueListView;
    private IContractsModel mContractsModel;

    public CollueListPresenter(IColueListView iColueListView) {
        this.mColueListView = iColueListView;
        this.mContractsModel = new ContractsModel();
    }

    @Override
    public void reqHosfriends(String userId, String hosDeptId, String keyword) {
        // The three arguments are passed to the model unchanged, with no null or empty check here.
        mContractsModel.reqHosfriends(userId, hosDeptId, keyword).subscribe(new RxProgressObserver<ResponseBody<List<ContractEntity>>>() {
            @Override
            public void onReqNext(ResponseBody<List<ContractEntity>> listResponseBody) {
                // The list is bound as received, whatever its length.
                mColueListView.bindCollueDatas(listResponseBody.getResult());
            }

            // This overrides onReqErr, not onError, and calls no super method, so the view's
            // onError is the only handling written here for a failed request.
            @Override
            public void onReqErr(Throwable e) {
                mColueListView.onError(e.toString());
            }
        });
    }

}
