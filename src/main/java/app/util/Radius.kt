package app.util

import kotlin.math.hypot

/**
 * A radius that covers a width x height area from any point inside it.
 */
fun radius(width: Int, height: Int): Float = hypot(width.toFloat(), height.toFloat())
