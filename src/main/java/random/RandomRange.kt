package random

internal fun emptyRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

/**
 * Throws [IllegalArgumentException] when the range from [from] until [until] is empty.
 */
public fun checkRangeNotEmpty(from: Double, until: Double) {
    // Rejects equal or reversed bounds and any NaN, since NaN comparisons are false.
    require(until > from) { emptyRangeMessage(from, until) }
}
