// Stand-in for com.lxj.xpopup.core.CenterPopupView: a popup shown in the middle of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class CenterPopupView(context: Context) : BasePopupView(context, Gravity.CENTER)
