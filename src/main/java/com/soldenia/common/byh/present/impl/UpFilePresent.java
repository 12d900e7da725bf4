package com.soldenia.common.byh.present.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.view.IUpFileView;
import com.soldenia.common.widget.RxProgressObserver;

/**
 * 上传本地文件，地址交给 showUpFileInfo，失败走 onError
 */
public class UpFilePresent {
    private IUpFileView mUpFileView;
    private IUserModule mUserModule = new UserModule();

    public UpFilePresent(IUpFileView upFileView) {
        this.mUpFileView = upFileView;
    }

    public void upImgFile(String localFilePath) {
        mUserModule.upFile(localFilePath)
                .subscribe(new RxProgressObserver<ResponseBody<UpImgEntity>>() {
                    @Override
                    public void onReqNext(ResponseBody<UpImgEntity> body) {
                        Integer code = body.getCode();
                        if (code != null && code == 200 && body.getResult() != null) {
                            mUpFileView.showUpFileInfo(body);
                        } else {
                            mUpFileView.onError(body.getMsg());
                        }
                    }

                    @Override
                    public void onReqErr(Throwable e) {
                        super.onReqErr(e);
                        mUpFileView.onError(e.toString());
                    }
                });
    }
}
