package app.extensions

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click handler that runs [onClick] at most once per [millis] ms (see ThrottledClickRunnable). */
@Composable
fun rememberThrottleClick(millis: Int = 500, onClick: () -> Unit): () -> Unit {
    val lastClickTime = remember { mutableStateOf(0L) }
    return ThrottledClickRunnable(millis, lastClickTime, onClick)
}

/** Makes the element clickable, running [onClick] at most once per [millis] ms. */
fun Modifier.throttleClick(millis: Int = 500, onClick: () -> Unit): Modifier = composed {
    clickable(onClick = rememberThrottleClick(millis, onClick))
}
