// Stand-in for com.jingewenku.abrahamcaijin.commonutil.AppToastMgr (CommonUtil library).
package com.jingewenku.abrahamcaijin.commonutil

import android.content.Context
import android.widget.Toast

object AppToastMgr {
    fun shortToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
