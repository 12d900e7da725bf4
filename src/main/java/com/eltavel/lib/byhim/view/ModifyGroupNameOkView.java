package com.eltavel.lib.byhim.view;

import com.soldenia.common.base.mvp.AbsBaseView;

/**
 * The group name or icon was changed.
 */
public interface ModifyGroupNameOkView extends AbsBaseView {
    void modifyGroupNameOk();
}
