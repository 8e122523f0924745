package events

/**
 * Posted on RxBus when a notification for the current account has arrived; the new-bill banner
 * re-checks its visibility on it.
 */
class NotificationEvent
