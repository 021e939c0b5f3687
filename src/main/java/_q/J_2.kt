package _q

typealias J_2<T> = () -> T
