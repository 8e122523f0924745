package app.summary;

public final class SummaryControllerInjector {

	public static void setPresenter(SummaryController instance, SummaryPresenter presenter) {
		instance.presenter = presenter;
	}
}
