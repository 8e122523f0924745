/*
 * Builds a new CreditLimitPresenter on each call, passing the error mapper, spending limit
 * repository and schedulers unchanged to its constructor.
 */
package lv.tele2.app.ui.creditlimit;

import dagger.internal.Factory;

import app.limits.SpendingLimitRepository;

import app.language.ErrorMessageMapper;

import app.rx.AppSchedulers;

public final class CreditLimitPresenterFactory {

    public static CreditLimitPresenter createPresenter(ErrorMessageMapper errorMessageMapper, SpendingLimitRepository creditLimitService, AppSchedulers schedulers) {
        return new CreditLimitPresenter(errorMessageMapper, creditLimitService, schedulers);
    }
}
