package events

/**
 * Posted on the app bus when the user grants the permissions asked for; subscribers look at the
 * granted names.
 */
class ResultListener(val permissions: Array<String>)
