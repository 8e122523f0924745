/*
 * File-private focus states; when unfocused, the state depends on whether the field is empty.
 */
package app.ui.composecommon

private enum class FieldFocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
