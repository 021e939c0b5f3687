package device

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import app.core.AppContext

/** Device ids that AdManager hands to the ad SDK in place of the SDK's own reads. */
object DeviceIds {
    /** No OAID provider ships with the app. */
    val oaid: String? = null

    /** Readable only with READ_PHONE_STATE before Android 10; null otherwise. */
    val imei: String?
        @SuppressLint("HardwareIds", "MissingPermission")
        get() = try {
            @Suppress("DEPRECATION")
            (AppContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
        } catch (e: SecurityException) {
            null
        }
}
