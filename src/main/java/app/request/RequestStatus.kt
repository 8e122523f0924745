package app.request

/** The status of the request. */
enum class RequestStatus {
    /**
     * Declaration order fixes each ordinal, so reordering constants changes ordinal values.
     */
    CLEARED,
    RUNNING,
    SUCCEEDED,
    FAILED
}
