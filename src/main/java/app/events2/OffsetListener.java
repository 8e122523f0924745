/*
 * Callback that receives an offset change, given both as a percentage and as a raw offset.
 */
package app.events2;

public interface OffsetListener {
    void onOffsetChanged(int percentage, int offset);
}
