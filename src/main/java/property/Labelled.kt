/*
 * A Container that also exposes a title and a subtitle.
 */
package property

interface Labelled<T> : Container {
    val title: String
    val subtitle: String
}
