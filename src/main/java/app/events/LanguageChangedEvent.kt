package app.events

/**
 * Posted on the event bus by LanguageManager.applyLanguage after a language is applied.
 */
class LanguageChangedEvent
