package app.mvp;

/**
 * Contract of the context hosting a {@link BaseFrameView}
 */
public interface ViewContract extends BaseView {

}
