/*
 * Five named event constants; the enum carries no other state or behavior.
 */
package app.ui2

enum class ActiveEvent {
    START,
    END,
    CANCEL,
    REPEAT,
    ACTIVE_DESTROY
}
