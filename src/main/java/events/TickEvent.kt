package events

/**
 * Posted on RxBus to tell subscribers of EventSubscriptions.subscribeToTick to tick; carries no data.
 */
class TickEvent
