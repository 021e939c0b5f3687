package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.extensions.ActivityUtils

fun FragmentActivity.findInstance(cls: Class<out Fragment>): Fragment? = ActivityUtils.findFragment(this, cls)
