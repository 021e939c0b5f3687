package app.extensions

import com.lt.dygzs.showcode.model.NetBean
import retrofit2.Call

/** A silent request for background launches: the data, or null on any failure, with no toast. */
suspend fun <T> Call<NetBean<T>>.runCatchingInLaunch(): T? = getOrNull { _, _, _ -> true }
