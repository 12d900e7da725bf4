package com.eltavel.lib.byhim.view;

import com.soldenia.common.base.mvp.AbsBaseView;

/**
 * Members were removed from the group.
 */
public interface QuitGroupView extends AbsBaseView {
    void quitGroupOk();
}
