package app.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.___3

/**
 * The empty body means ___3.___4 has no abstract members to implement here.
 */
val PropagatingDeprecationPropagatingType = object : ___3.___4<PropagatingDeprecatable> {}
