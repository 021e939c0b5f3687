package config

object BuildConfig {
    /**
     * The servers to choose from: a name and a host each. The host saved in pref 3 is used first.
     */
    @JvmField
    val ALL_ADDRESS: Array<String> = arrayOf("release api.example", "debug api.example")
}
