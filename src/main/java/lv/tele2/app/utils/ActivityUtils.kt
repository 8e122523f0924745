/*
 * Returns the context as a BaseActivity, unwrapping one ContextWrapper level; other contexts throw
 * ClassCastException.
 */
package lv.tele2.app.utils

import android.content.Context
import android.content.ContextWrapper
import mvp.BaseActivity

fun getBaseActivity(context: Context): BaseActivity = when (context) {
    is BaseActivity -> context
    else -> (context as ContextWrapper).baseContext as BaseActivity
}
