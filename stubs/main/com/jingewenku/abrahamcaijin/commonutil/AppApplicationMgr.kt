// Stand-in for com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr (CommonUtil library).
package com.jingewenku.abrahamcaijin.commonutil

import android.content.Context

object AppApplicationMgr {
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getPackageName(context: Context): String = context.packageName
}
