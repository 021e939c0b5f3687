package com.lt.dygzs.showcode.base.active

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import lifecycle.LifecycleRunner
import com.lt.dygzs.showcode.base.activity.BaseActivity

/**
 * Gives one handle for observing a lifecycle and getting ViewModels. activity2 and fragmentManager
 * may be null, and callers must handle that.
 */
internal interface JumpTarget : LifecycleRunner, HasDefaultViewModelProviderFactory, ViewModelStoreOwner,
    LifecycleOwner{
    val activity2 : BaseActivity?
    val fragmentManager : FragmentManager?
}
