package app.anim

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/** The curve of [animateValue]: starts fast and slows down towards the end. */
class Easing : androidx.compose.animation.core.Easing by FastOutSlowInEasing

/**
 * Moves the state's value to [targetValue] over [durationMillis], one step per frame. Runs on the
 * frame clock of the calling coroutine (a composition's scope); cancelling the coroutine stops it.
 */
suspend fun MutableState<Float>.animateValue(targetValue: Float, durationMillis: Int, easing: Easing) {
    animate(value, targetValue, animationSpec = tween(durationMillis, easing = easing)) { v, _ -> value = v }
}
