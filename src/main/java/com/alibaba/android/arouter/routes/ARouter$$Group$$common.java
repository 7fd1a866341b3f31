package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.template.common.activity.ContainerActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the build runs no annotation processor). */
public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * The group argument "common" must equal this group's key in ARouter$$Root$$app.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ContainerActivity reads "isShowTitleBar" as a boolean and "path" and "title" as strings.
    // These codes must keep matching those types.
    atlas.put("/common/ContainerActivity", RouteMeta.build(RouteType.ACTIVITY, ContainerActivity.class, "/common/containeractivity", "common", new java.util.HashMap<String, Integer>(){{put("path", 8); put("title", 8); put("isShowTitleBar", 0); }}, -1, -2147483648));
  }
}
