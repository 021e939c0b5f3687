/*
 * BaseDialog subclass that supplies a default theme and the name "MDialog".
 */
package com.lt.dygzs.showcode.base.dialog

import android.app.Activity
import com.lt.dygzs.showcode.R

class MAlertDialog(
    a: Activity,
    themeResId: Int = R.style.Base_Theme_MiYuKu,
    thisName: String = "MDialog"
) : BaseDialog(a, themeResId, thisName)
