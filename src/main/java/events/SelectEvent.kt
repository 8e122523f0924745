package events

/**
 * Posted on RxBus to tell subscribers of EventSubscriptions.subscribeToSelect to select; carries no data.
 */
class SelectEvent
