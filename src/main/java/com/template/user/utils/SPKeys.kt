/*
 * Builds shared-preference key names from the app's package name, so each package keeps its own
 * stored values.
 */
package com.template.user.utils

import android.content.Context
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr

object SPKeys {

   /**
    * A nonzero long stored under this key marks a logged-in user.
    */
   fun  getUserInfoKey(context : Context):String =  "${ AppApplicationMgr.getPackageName(context)}_loginUserInfo"

   fun  getPrivacyKey(context : Context):String =  "${ AppApplicationMgr.getPackageName(context)}_privacy_key"

   fun  getPermissionKey(context : Context):String =  "${ AppApplicationMgr.getPackageName(context)}_permission_key"

}
