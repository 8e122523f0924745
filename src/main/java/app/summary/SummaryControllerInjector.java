/*
 * Static setter that assigns the presenter field of a StatisticsController instance.
 */
package app.summary;

import summary.StatisticsController;
import summary.SummaryPresenter;

public final class SummaryControllerInjector {

	public static void setPresenter(StatisticsController instance, SummaryPresenter presenter) {
		instance.presenter = presenter;
	}
}
