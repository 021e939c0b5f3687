/*
 * Gives each key a distinct integer, assigned in declaration order.
 */
package app.settings

object ViewTypes {
    /**
     * Each field initializer reads the counter and then increments it. This gives userInfo 0,
     * serverAddress 3 and personalizedRecommendation 13.
     */
    private var ordinalCounter = 0

    val instance get() = this

    /**
     * Adding or moving a field shifts the number of every field after it.
     */
    @JvmField val userInfo: Int = ordinalCounter++

    @JvmField val viewTypeSecond: Int = ordinalCounter++

    @JvmField val viewTypeThird: Int = ordinalCounter++

    @JvmField val serverAddress: Int = ordinalCounter++

    @JvmField val viewTypeFifth: Int = ordinalCounter++

    @JvmField val privacyAgreed: Int = ordinalCounter++

    @JvmField val dismissedUpdateVersion: Int = ordinalCounter++

    @JvmField val deviceIdentity: Int = ordinalCounter++

    @JvmField val imageListJson: Int = ordinalCounter++

    @JvmField val autoBrightness: Int = ordinalCounter++

    @JvmField val rememberPosition: Int = ordinalCounter++

    @JvmField val lastPosition: Int = ordinalCounter++

    @JvmField val locationCache: Int = ordinalCounter++

    @JvmField val personalizedRecommendation: Int = ordinalCounter++


    fun getRememberPosition() = rememberPosition

    fun getAutoBrightness() = autoBrightness

    fun getUserInfo() = userInfo

    fun getLastPosition() = lastPosition

    fun getImageListJson() = imageListJson

    /**
     * AddressSelector and AddressAdapter use this number as the SharedPrefs key for the server
     * address. Renumbering it therefore changes which saved value is read.
     */
    fun getServerAddress() = serverAddress

    fun getPrivacyAgreed() = privacyAgreed

    fun getLocationCache() = locationCache

    fun getDeviceIdentity() = deviceIdentity

    fun getPersonalizedRecommendation() = personalizedRecommendation

    fun getDismissedUpdateVersion() = dismissedUpdateVersion

}
