/*
 * Injects dependencies into a RepairDetailsFragment by direct field assignment: the
 * RepairDetailsPresenter goes into presenter and the LanguageManager into translationsUseCase.
 */
package app.prisatra.details;

import app.language.LanguageManager;

/**
 * Sets the 'presenter' and 'translationsUseCase' fields
 */
public final class FeedbackFieldSetters {
    public static void setFeedbackPresenter(RepairDetailsFragment target, RepairDetailsPresenter value) {
        target.presenter = value;
    }

    public static void setFeedbackRouter(RepairDetailsFragment target, LanguageManager value) {
        target.translationsUseCase = value;
    }
}
