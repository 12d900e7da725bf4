/*
 * Searches doctors on behalf of the signed-in doctor and binds the results to a view. The doctor
 * id comes from VertifyDataUtil for the given context and is packed with the search text into a
 * ReqWebBody. The contract model's response goes to bindDoctorsList, and failures reach onError
 * through onReqErr.
 */
package com.eltavel.lib.byhim.present.impl;

import android.content.Context;

import com.eltavel.lib.byhim.bean.DoctorsEntity;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.view.IReqDoctorsListView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxProgressObserver;

import java.util.List;

/*请求医生列表*/
public class ReqDoctorsListPresent {
    private IReqDoctorsListView mDoctorsListView;
    private IContractsModel mContractModel;
    public  ReqDoctorsListPresent(IReqDoctorsListView view){
        this.mDoctorsListView = view;
        this.mContractModel = new ContractsModel();
    }

    public void  reqDoctorsList(Context context, String searchParams){
        // The id is read from stored data on each call, so it follows whichever doctor is stored
        // at that moment. It is not checked for emptiness before the request.
        String docId = VertifyDataUtil.getInstance(context).getDoctorId();
        ReqWebBody body =new ReqWebBody();
        body.setDoctorId( docId );
        body.setSearchParam( searchParams );
        this.mContractModel.reqDoctorsList( body )
                .subscribe(new RxProgressObserver<ResponseBody<List<DoctorsEntity>>>() {
                    @Override
                    public void onReqNext(ResponseBody<List<DoctorsEntity>> listResponseBody) {
                       // The list is passed on without looking at the response code, unlike the
                       // presenters that require code 200.
                       mDoctorsListView.bindDoctorsList(listResponseBody.getResult());
                    }

                    @Override
                    public void onReqErr(Throwable e) {
                       mDoctorsListView.onError( e.toString() );
                    }
                });
    }
}
