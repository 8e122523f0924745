/*
 * Declares a final class with no fields or methods.
 */
package app.ui.composecommon;

public final class EmptyMarkerOne {}
