package tuple

/** Six values returned together and taken apart by destructuring. */
data class Tuple6<A, B, C, D, E, F>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F)
