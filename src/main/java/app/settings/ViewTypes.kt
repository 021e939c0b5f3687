package app.settings

object ViewTypes {
    private var ordinalCounter = 0

    private val viewTypeFirst: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeSecond: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeThird: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeFourth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeFifth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeSixth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeSeventh: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeEighth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeNinth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeTenth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeEleventh: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeTwelfth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeThirteenth: Int = (ordinalCounter++).identity<Int>()

    private val viewTypeFourteenth: Int = (ordinalCounter++).identity<Int>()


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
