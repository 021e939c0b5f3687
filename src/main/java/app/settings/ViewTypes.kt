package app.settings

object ViewTypes {
    private var ordinalCounter = 0

    val instance get() = this

    @JvmField val viewTypeFirst: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeSecond: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeThird: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeFourth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeFifth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeSixth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeSeventh: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeEighth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeNinth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeTenth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeEleventh: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeTwelfth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeThirteenth: Int = (ordinalCounter++).identity<Int>()

    @JvmField val viewTypeFourteenth: Int = (ordinalCounter++).identity<Int>()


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
