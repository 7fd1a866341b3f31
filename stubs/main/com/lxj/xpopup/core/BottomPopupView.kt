// Stand-in for com.lxj.xpopup.core.BottomPopupView: a popup shown at the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)
