package events

/**
 * Posted on RxBus when a bank payment in the payment web view has gone through; carries no data.
 */
class PaymentSuccessEvent
