package bl

typealias P__2 = kotlinx.coroutines.CoroutineScope

typealias c0_2 = kotlinx.coroutines.Job
