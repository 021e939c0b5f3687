package app.settings

fun Int.toText() = toString()
fun Int.toCycledText() = (this % 30).toString()

fun <T> Int.identity(): Int = this
