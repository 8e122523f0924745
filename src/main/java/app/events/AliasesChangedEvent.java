package app.events;

/**
 * Posted on the event bus by MyNumbersPresenter after an alias was saved and the numbers reloaded.
 */
public class AliasesChangedEvent {
}
