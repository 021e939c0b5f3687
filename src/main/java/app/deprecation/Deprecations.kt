package app.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

/**
 * The empty body means CallableDescriptor.UserDataKey has no abstract members to implement here.
 */
val PropagatingDeprecationPropagatingType = object : CallableDescriptor.UserDataKey<PropagatingDeprecatable> {}
