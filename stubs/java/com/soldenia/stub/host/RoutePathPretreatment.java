// Stand-in part of the host app: hands each routed screen the path it was opened by.
package com.soldenia.stub.host;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

public class RoutePathPretreatment implements PretreatmentService {

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        postcard.withString(HostScreenActivity.PATH, postcard.getPath());
        HostScreenFragment.routedPath = postcard.getPath();
        return true;
    }

    @Override
    public void init(Context context) {
    }
}
