package kotlin.reflect.jvm.internal.impl.descriptors

/**
 * Holder of the obfuscated name ___3.___4 = CallableDescriptor.UserDataKey (a type alias can't
 * qualify a nested type).
 */
class ___3 private constructor() {
    interface ___4<V> : CallableDescriptor.UserDataKey<V>
}
