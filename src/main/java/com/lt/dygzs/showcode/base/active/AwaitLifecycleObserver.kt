/*
 * Resumes a waiting coroutine the first time the given lifecycle reaches one chosen event. The
 * observer is registered on the JumpTarget's lifecycle, and each of the six callbacks compares its
 * own event with targetEvent. On a match, the callback unregisters the observer and then resumes
 * the continuation with Unit. Every other event is ignored, and the observer stays registered.
 */
package com.lt.dygzs.showcode.base.active

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The owner argument passed to each callback is never used, and removal always goes through
 * lifecycleOwner's lifecycle.
 */
private class AwaitLifecycleObserver(
    private val continuation: Continuation<Unit>,
    private val lifecycleOwner: JumpTarget,
    private val targetEvent: Lifecycle.Event
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        if (targetEvent == Lifecycle.Event.ON_CREATE) {
            // Unregistering before resuming means a later repeat of this event, such as a second
            // ON_START after a stop, finds no observer and cannot resume the continuation again.
            lifecycleOwner.lifecycle.removeObserver(this) // 移除观察者
            continuation.resume(Unit) // 恢复协程
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (targetEvent == Lifecycle.Event.ON_START) {
            lifecycleOwner.lifecycle.removeObserver(this) // 移除观察者
            continuation.resume(Unit) // 恢复协程
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (targetEvent == Lifecycle.Event.ON_RESUME) {
            lifecycleOwner.lifecycle.removeObserver(this) // 移除观察者
            continuation.resume(Unit) // 恢复协程
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (targetEvent == Lifecycle.Event.ON_PAUSE) {
            lifecycleOwner.lifecycle.removeObserver(this) // 移除观察者
            continuation.resume(Unit) // 恢复协程
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (targetEvent == Lifecycle.Event.ON_STOP) {
            lifecycleOwner.lifecycle.removeObserver(this) // 移除观察者
            continuation.resume(Unit) // 恢复协程
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (targetEvent == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.lifecycle.removeObserver(this) // 移除观察者
            continuation.resume(Unit) // 恢复协程
        }
    }
}
