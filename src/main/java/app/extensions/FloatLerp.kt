package app.extensions

/**
 * Uses the receiver as the fraction, so 0.25f.lerp(10f, 30f) gives 15f.
 */
fun Float.lerp(startValue: Float, endValue: Float): Float {
    if (startValue == endValue) {
        return startValue
    } else {
        return startValue + (endValue - startValue) * this
    }
}
