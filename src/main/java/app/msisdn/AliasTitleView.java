/*
 * Receives the title text that LorraNexPresenter works out for the active number.
 */
package app.msisdn;

public interface AliasTitleView {
    void setTitle(String title);
}
