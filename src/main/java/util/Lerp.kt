package util

import app.extensions.lerp as lerpFraction

/** The value [fraction] of the way from [start] to [stop]: lerp(0.5f, 40f, 20f) gives 30f. */
fun lerp(fraction: Float, start: Float, stop: Float): Float = fraction.lerpFraction(start, stop)
