package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syrifen.template.arouter.InteractAppImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the build runs no annotation processor). */
public class ARouter$$Providers$$app implements IProviderGroup {
  /**
   * This lets a provider be looked up by interface type rather than by path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's full class name. Path and group must match
    // ARouter$$Group$$provider.
    providers.put("com.template.user.arouter.InteractApp", RouteMeta.build(RouteType.PROVIDER, InteractAppImpl.class, "/provider/interact/app", "provider", null, -1, -2147483648));
  }
}
