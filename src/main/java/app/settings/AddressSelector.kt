/*
 * Picks the server address, either the saved preference or an entry from BuildConfig.ALL_ADDRESS,
 * and builds the base URL from it. In debug mode it can also show a dialog that lists every
 * configured address through AddressAdapter.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.extensions.getDimensionPx
import app.extensions.setBackgroundData
import app.extensions.setupLayoutManager
import app.extensions.toArrayList
import app.ui2.DialogHelper
import app.ui2.SetContentView
import app.ui2.SharedPrefs
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.activity.BaseActivity
import config.BuildConfig
import ui.binding.SimpleTextBinding

object AddressSelector {

    /**
     * Read once, when the object is first used, so later changes to the preference do not change
     * it. When nothing is saved, it falls back to element 1 of the first split entry, or of the
     * last one in debug mode.
     */
    private val address: String = SharedPrefs.getString(ViewTypes.getServerAddress()).ifEmpty {
        if (!DebugConfig.isDebug)
            BuildConfig.ALL_ADDRESS[0].split(*charArrayOf()).get(1)
        else
            BuildConfig.ALL_ADDRESS.last().split(*charArrayOf()).get(1)
    }

    /**
     * Every call to getBaseUrlBuilder returns this same mutable builder, so anything a caller
     * appends stays for later callers.
     */
    private val baseUrl = StringBuilder("https://").append(address).append("/")

    fun getAddress() = address

    @JvmStatic
    fun getBaseUrlBuilder() = baseUrl

    fun showAddressDialog(activity: BaseActivity) {
        // Returns at once unless DebugConfig.isDebug is true.
        if (!DebugConfig.isDebug) return

        val contentView = RecyclerView(activity)

        // Builds the list only if the activity is still running and the dialog was created.
        if (!activity.isFinishing && DialogHelper.createBaseDialog(activity, DialogHelper.Position.MatchWidthWrapHeight, SetContentView(contentView)) != null) {
            // dimension resource used as the list padding
            val paddingDefault = getDimensionPx(R.dimen.dp10)
            contentView.setPadding(paddingDefault, paddingDefault, paddingDefault, paddingDefault)

            contentView.setBackgroundData("")

            val items = BuildConfig.ALL_ADDRESS.map { it.split(*charArrayOf()) }.toArrayList()
            contentView.setupLayoutManager(AddressAdapter(items, SimpleTextBinding::class.java))
        }

    }

}
