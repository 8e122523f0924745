package app.mvp;

import app.language.StringResources;

/**
 * A helper for injecting resources to UI controllers
 */
public final class ResourceInjector {

    /**
     * Needed before getString is called outside edit mode, because getString then dereferences
     * this field.
     */
    public static void setResourceProvider(BaseFrameView baseFrameView,
                                           StringResources stringResources) {
        baseFrameView.resourceProvider = stringResources;
    }
}
