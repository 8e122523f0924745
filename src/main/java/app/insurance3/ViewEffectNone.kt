/*
 * Singleton effect with no data; one shared instance serves everywhere.
 */
package app.insurance3

object ViewEffectNone : ViewEffect()
