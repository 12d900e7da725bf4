// Route groups of the host stand-ins (stubs/): the other modules' routes this module uses, written out as ARouter's processor would.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$stubs implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    for (String group : new String[]{"meeting_service", "liveservice", "videocons", "exit", "consu", "clc", "service_update",
        "verification", "patient", "immsginvite", "notifymsg", "consulation", "workTable", "hx", "acount",
        "activity_empty", "mobile"}) {
      routes.put(group, ARouter$$Group$$stubs.class);
    }
  }
}
