package app.ui2

import java.net.URLEncoder

/**
 * Makes a file name safe for a multipart header: URL-encoded UTF-8, so "日志 1.zip" becomes
 * "%E6%97%A5%E5%BF%97+1.zip".
 */
object FileNameHelper {
    fun encode(name: String): String = URLEncoder.encode(name, "UTF-8")
}
