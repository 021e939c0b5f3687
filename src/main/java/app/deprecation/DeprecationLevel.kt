/*
 * Severity levels whose declaration order decides how Deprecatable compares them.
 */
package app.deprecation

enum class DeprecationLevel {
    WARNING,
    ERROR,
    HIDDEN,
}
