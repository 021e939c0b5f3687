package kotlin.collections

object F_2 {
    fun <T> s(list: List<T>): T = list.first()
}
