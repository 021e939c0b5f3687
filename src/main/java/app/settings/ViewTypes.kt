package app.settings

object ViewTypes {
    private var ordinalCounter = 0

    val instance get() = this

    @JvmField val viewTypeFirst: Int = ordinalCounter++

    @JvmField val viewTypeSecond: Int = ordinalCounter++

    @JvmField val viewTypeThird: Int = ordinalCounter++

    @JvmField val viewTypeFourth: Int = ordinalCounter++

    @JvmField val viewTypeFifth: Int = ordinalCounter++

    @JvmField val viewTypeSixth: Int = ordinalCounter++

    @JvmField val viewTypeSeventh: Int = ordinalCounter++

    @JvmField val viewTypeEighth: Int = ordinalCounter++

    @JvmField val viewTypeNinth: Int = ordinalCounter++

    @JvmField val viewTypeTenth: Int = ordinalCounter++

    @JvmField val viewTypeEleventh: Int = ordinalCounter++

    @JvmField val viewTypeTwelfth: Int = ordinalCounter++

    @JvmField val viewTypeThirteenth: Int = ordinalCounter++

    @JvmField val viewTypeFourteenth: Int = ordinalCounter++


    fun getViewTypeEleventh() = viewTypeEleventh

    fun getViewTypeTenth() = viewTypeTenth

    fun getViewTypeFirst() = viewTypeFirst

    fun getViewTypeTwelfth() = viewTypeTwelfth

    fun getViewTypeNinth() = viewTypeNinth

    fun getViewTypeFourth() = viewTypeFourth

    fun getViewTypeSixth() = viewTypeSixth

    fun getViewTypeThirteenth() = viewTypeThirteenth

    fun getViewTypeEighth() = viewTypeEighth

    fun getViewTypeFourteenth() = viewTypeFourteenth

    fun getViewTypeSeventh() = viewTypeSeventh

}
