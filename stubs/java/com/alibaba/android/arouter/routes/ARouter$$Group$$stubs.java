// Routes of the host stand-ins (stubs/): one group class loads them all.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltavel.module.verlogin.utils.UpdateVerStatus;
import com.soldenia.stub.host.AuthIsVideoPageProvider;
import com.soldenia.stub.host.ConsuNoticeReceiverProvider;
import com.soldenia.stub.host.ExitAppProvider;
import com.soldenia.stub.host.HXServiceImpl;
import com.soldenia.stub.host.HostScreenActivity;
import com.soldenia.stub.host.HostScreenFragment;
import com.soldenia.stub.host.LiveService;
import com.soldenia.stub.host.LoginActivity;
import com.soldenia.stub.host.MeetingService;
import com.soldenia.stub.host.OrderImplProvider;
import com.soldenia.stub.host.RoutePathPretreatment;

import java.util.Map;

public class ARouter$$Group$$stubs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    put(atlas, RouteType.PROVIDER, MeetingService.class, "/meeting_service/meeting_service");
    put(atlas, RouteType.PROVIDER, LiveService.class, "/liveservice/lib_init");
    put(atlas, RouteType.PROVIDER, AuthIsVideoPageProvider.class, "/videocons/AuthIsVideoPageProvider");
    put(atlas, RouteType.PROVIDER, ExitAppProvider.class, "/exit/app/ExitAppProvider");
    put(atlas, RouteType.PROVIDER, ConsuNoticeReceiverProvider.class, "/consu/notice/ConsuNoticeReceiverProvider");
    put(atlas, RouteType.PROVIDER, OrderImplProvider.class, "/clc/orderdetail/OrderImplProvider");
    put(atlas, RouteType.PROVIDER, UpdateVerStatus.class, "/service_update/SERVICE_UPDATE_VER_STATUS");
    put(atlas, RouteType.PROVIDER, HXServiceImpl.class, "/hx/HXServiceImpl");
    put(atlas, RouteType.PROVIDER, RoutePathPretreatment.class, "/hx/RoutePathPretreatment");
    put(atlas, RouteType.ACTIVITY, LoginActivity.class, "/verification/LoginActivity");
    for (String path : new String[]{"/patient/patient_case", "/immsginvite/SubscribeTimeFragment", "/notifymsg/subscribe_list"}) {
      put(atlas, RouteType.FRAGMENT, HostScreenFragment.class, path);
    }
    for (String path : new String[]{"/consulation/reportactivity", "/workTable/HospitalUnionActivity", "/workTable/FamousExpertActivity",
        "/workTable/QuickAllocationActivity", "/hx/advisory_record", "/acount/SchedulingManagerCountryActivity",
        "/activity_empty/parent_empty", "/mobile/video/meeting/MeetingMembersProvider"}) {
      put(atlas, RouteType.ACTIVITY, HostScreenActivity.class, path);
    }
  }

  private static void put(Map<String, RouteMeta> atlas, RouteType type, Class<?> destination, String path) {
    atlas.put(path, RouteMeta.build(type, destination, path.toLowerCase(), path.split("/")[1], null, -1, -2147483648));
  }
}
