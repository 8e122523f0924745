package events

/**
 * Posted on RxBus to tell subscribers of EventSubscriptions.subscribeToRefresh to refresh; carries no data.
 */
class RefreshEvent
