/*
 * Answers connectivity queries through ConnectivityManager and passes change listeners on to the
 * NetworkChangedReceiver singleton.
 */
package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lt.dygzs.showcode.receiver.NetworkChangedReceiver

object NetworkUtils {

    /**
     * False when there is no active network; otherwise true only if it is both connected and
     * available.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        return getActiveNetworkInfo(context)?.let {
            it.isConnected && it.isAvailable
        } ?: false
    }

    @JvmStatic
    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo
    }

    /**
     * Pair this with unregisterListener, using the same listener instance, to stop notifications.
     */
    fun registerListener(listener: NetworkChangedReceiver.Listener) {
        NetworkChangedReceiver.instance().addListener(listener)
    }

    fun unregisterListener(listener: NetworkChangedReceiver.Listener) {
        NetworkChangedReceiver.instance().removeListener(listener)
    }


}
