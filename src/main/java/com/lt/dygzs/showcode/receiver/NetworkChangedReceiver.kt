/*
 * Turns each connectivity broadcast into a call on every registered listener. The active network
 * is read and mapped to a Status or to null, and null means onDisconnected. The private
 * constructor leaves one process-wide instance.
 */
package com.lt.dygzs.showcode.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.ui2.NetworkUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Receives connectivity changes (registered once by the App) and tells its listeners.
 */
class NetworkChangedReceiver private constructor() : BroadcastReceiver() {

    /** The kind of the connection that is up. */
    enum class Status { WIFI, MOBILE, OTHER }

    interface Listener {
        /** A connection is up. */
        fun onStatusChanged(status: Status?)

        /** No connection. */
        fun onDisconnected()
    }

    /**
     * Copy-on-write, so listeners can add or remove themselves during dispatch; forEach walks a
     * snapshot.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        // Duplicates are ignored, so a listener is called once per broadcast.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val info = NetworkUtils.getActiveNetworkInfo(context)
        // For example, a connected Wi-Fi network gives WIFI and a connected Ethernet one gives
        // OTHER. Missing or unconnected info gives null.
        val status = when {
            info == null || !info.isConnected -> null
            info.type == ConnectivityManager.TYPE_WIFI -> Status.WIFI
            info.type == ConnectivityManager.TYPE_MOBILE -> Status.MOBILE
            else -> Status.OTHER
        }
        listeners.forEach { if (status == null) it.onDisconnected() else it.onStatusChanged(status) }
    }

    companion object {
        private val instance = NetworkChangedReceiver()

        @JvmStatic
        fun instance() = instance
    }
}
