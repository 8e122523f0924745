/*
 * Callbacks the presenter uses to drive the numbers screen: showing the list, editing an alias
 * field, rolling back rows, opening links and logging.
 */
package app.numbers;

import android.net.Uri;
import android.widget.EditText;

import java.util.List;

import lv.tele2.app.entities.LorraNex;

import app.mvp.BaseView;

public interface MyNumbersView extends BaseView {

    void showNumbers(List<LorraNexItem> result);
    void showKeyboard(EditText aliasField);
    void hideProgress();
    void moveCursorToEnd(EditText aliasField);
    void scrollToAlias(LorraNex alias);
    void openUri(Uri data);
    void updateAlias(LorraNex alias);
    void trackAliasChange();
}
