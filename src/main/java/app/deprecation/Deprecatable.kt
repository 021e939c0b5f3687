package app.deprecation

abstract class Deprecatable : Comparable<Deprecatable> {
    abstract val deprecationLevel: DeprecationLevel
    abstract val propagatesToOverrides: Boolean

    // On equal levels, a non-propagating entry ranks above a propagating one
    override fun compareTo(other: Deprecatable): Int {
        // Levels order by declaration, so HIDDEN outranks ERROR and ERROR outranks WARNING.
        val levelComparison = deprecationLevel.compareTo(other.deprecationLevel)
        return if (levelComparison == 0 && !propagatesToOverrides && other.propagatesToOverrides) 1 else levelComparison
    }
}
