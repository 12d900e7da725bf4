package com.soldenia.common.byh.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.AbsBaseView;
import com.soldenia.common.byh.entity.response.UpImgEntity;

public interface IUpFileView extends AbsBaseView {
    void showUpFileInfo(ResponseBody<UpImgEntity> body);
}
