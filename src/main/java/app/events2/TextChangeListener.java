package app.events2;

/**
 * Told each time the text of a field changes.
 */
public interface TextChangeListener {

    void onChanged();
}
