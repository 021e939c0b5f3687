/*
 * Gives static access to the App instance as both app and context. It also provides a main-thread
 * check and one HttpFunctions instance, which RetrofitProvider creates lazily and which all the
 * api accessors share.
 */
package app.core

import android.content.Context
import android.os.Looper
import api.HttpFunctions
import api.RetrofitProvider
import com.lt.dygzs.showcode.app.App

object AppContext {

    /**
     * The JVM name avoids a clash with getInstance(), as contextValue does with getContext().
     */
    @get:JvmName("instanceValue")
    val instance: App get() = App.instance

    fun instance(): App = App.instance

    fun getInstance(): App = App.instance

    fun get(): App = App.instance

    @get:JvmName("contextValue")
    val context: Context get() = App.instance

    fun context(): Context = App.instance

    fun getContext(): Context = App.instance

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Created on first access and reused afterwards.
     */
    val api: HttpFunctions by lazy { RetrofitProvider.createHttpFunctions() }

    val apiService: HttpFunctions get() = api

    val httpFunctions: HttpFunctions get() = api

    fun api(): HttpFunctions = api

    fun httpApi(): HttpFunctions = api
}
