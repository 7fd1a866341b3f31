/*
 * Registers ARouter routes for group "user": five Activities, none of which declares extras to
 * inject, so each meta carries a null parameter map. ARouter$$Root$$app lists this class under
 * "user".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.template.user.activity.AboutUsActivity;
import com.template.user.activity.FeedbackActivity;
import com.template.user.activity.LoginActivity;
import com.template.user.activity.RegisterActivity;
import com.template.user.activity.UserInfoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the build runs no annotation processor). */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Each key keeps camel case, as in "/user/userInfo", while the meta's own path is lowercased.
   * The key is the string the atlas is indexed by.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/aboutUs", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/aboutus", "user", null, -1, -2147483648));
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/feedback", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/register", "user", null, -1, -2147483648));
    atlas.put("/user/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/userinfo", "user", null, -1, -2147483648));
  }
}
