/*
 * Base for entries that propagate to overrides, so they rank lower on ties.
 */
package app.deprecation

abstract class PropagatingDeprecatable : Deprecatable() {
    override val propagatesToOverrides: Boolean
        get() = true
}
