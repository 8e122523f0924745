/*
 * Static setters that fill the dependency fields of a PrisaTraController, one method per field,
 * each assigning its argument directly with no checks.
 */
package app.prisatra;

import app.poslist.PosListLoader;

import app.language.ErrorMessageMapper;
import app.language.StringResources;

import lv.tele2.app.ui.prisatra.main.PrisaTraController;

import app.rx.AppSchedulers;

import app.poslist.PosListModel;

public final class PrisaTraInjector {
    /**
     * Parameter names follow the controller's field names, not the types passed: tracker takes an
     * ErrorMessageMapper, navigationHelper a PosListModel, repairsSorter an AppSchedulers and
     * permissionHelper a StringResources.
     */
    public static void injectTracker(PrisaTraController controller, ErrorMessageMapper tracker) {
        controller.tracker = tracker;
    }

    public static void injectNavigationHelper(PrisaTraController controller, PosListModel navigationHelper) {
        controller.navigationHelper = navigationHelper;
    }

    public static void injectPosLoader(PrisaTraController controller, PosListLoader posLoader) {
        controller.posLoader = posLoader;
    }

    public static void injectPresenter(PrisaTraController controller, RepairStatusPresenter presenter) {
        controller.presenter = presenter;
    }

    public static void injectRepairsSorter(PrisaTraController controller, AppSchedulers repairsSorter) {
        controller.repairsSorter = repairsSorter;
    }

    public static void injectPermissionHelper(PrisaTraController controller, StringResources permissionHelper) {
        controller.permissionHelper = permissionHelper;
    }
}
