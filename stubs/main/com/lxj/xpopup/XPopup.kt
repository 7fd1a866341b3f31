// Stand-in for com.lxj.xpopup.XPopup: the builder that shows a custom popup view.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside
            popupView.dismissOnBackPressed = dismissOnBackPressed
            return popupView
        }
    }
}
