package address.edit

/**
 * Editing state of the address form: the presenter sets it, AddressEditView shows or hides the
 * street, house and flat fields by it.
 */
enum class EditState {
    EDITING,
    EDITING_INVALID_STREET,
    DONE_EDITING_NOT_CHANGED,
    CHANGED
}
