/*
 * Modes of the rules screen; applyRules picks among the first three.
 */
package app.syleza

enum class RulesEditState {
    CREATING_RULE,
    EMPTY_RULES,
    STANDBY,
    EDITING_RULE
}
