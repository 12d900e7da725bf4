// Providers of the host stand-ins (stubs/) that the code finds by their interface.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.soldenia.stub.host.HXServiceImpl;
import com.soldenia.stub.host.RoutePathPretreatment;

import java.util.Map;

public class ARouter$$Providers$$stubs implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.soldenia.common.byh.service.HXService", RouteMeta.build(RouteType.PROVIDER, HXServiceImpl.class, "/hx/HXServiceImpl", "hx", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, RoutePathPretreatment.class, "/hx/RoutePathPretreatment", "hx", null, -1, -2147483648));
  }
}
