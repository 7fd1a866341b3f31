/*
 * Registers ARouter routes for group "app". Each put maps a path to a RouteMeta that names the
 * Activity to start and the group, plus a map from each extra to inject to its type code.
 * ARouter$$Root$$app lists this class under "app". RouterConfig.user.PDFPreviewActivity repeats
 * one of these keys, so renaming that key means changing it in both places.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syrifen.template.ui.MainActivity;
import com.syrifen.template.ui.home.AnliDetailActivity;
import com.syrifen.template.ui.home.Data1DetailActivity;
import com.syrifen.template.ui.home.PDFPreviewActivity;
import com.syrifen.template.ui.home.ZhiShiDetailActivity;
import com.syrifen.template.ui.loan.LoanDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the build runs no annotation processor). */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Each key keeps the path's mixed case, while the meta stores a lowercase copy. A second put
   * with the same key would replace the first entry, so paths must stay distinct within the group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/AnliDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AnliDetailActivity.class, "/app/anlidetailactivity", "app", new java.util.HashMap<String, Integer>(){{put("data", 10); }}, -1, -2147483648));
    // LoanDetailActivity declares two extras, "loan" and "loanType". The trailing -1 and
    // -2147483648 fill the priority and extra parameters of RouteMeta.build, and every route here
    // passes the same pair.
    atlas.put("/app/LoanDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LoanDetailActivity.class, "/app/loandetailactivity", "app", new java.util.HashMap<String, Integer>(){{put("loan", 9); put("loanType", 3); }}, -1, -2147483648));
    // Callers of "/app/LoanNewsDetailActivity" open Data1DetailActivity, which takes one "data"
    // extra.
    atlas.put("/app/LoanNewsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, Data1DetailActivity.class, "/app/loannewsdetailactivity", "app", new java.util.HashMap<String, Integer>(){{put("data", 10); }}, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", new java.util.HashMap<String, Integer>(){{put("index", 3); }}, -1, -2147483648));
    atlas.put("/app/PDFPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, PDFPreviewActivity.class, "/app/pdfpreviewactivity", "app", new java.util.HashMap<String, Integer>(){{put("loanTemplate", 10); }}, -1, -2147483648));
    atlas.put("/app/ZhiShiDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ZhiShiDetailActivity.class, "/app/zhishidetailactivity", "app", new java.util.HashMap<String, Integer>(){{put("data", 10); }}, -1, -2147483648));
  }
}
