/*
 * Keeps signed-in customer data in two Android AccountManager accounts of one type: a primary
 * account that holds tokens, roles, msisdn and account number, and a login account that holds only
 * the login msisdn. Every persisted value is encrypted with TextCipher on write and decrypted on
 * read. Most values are also cached in fields that the constructor fills, so most getters answer
 * from memory. Most accessors first check that the relevant account exists. If it does not,
 * getters return null, an empty string or the "0" placeholder, and setters do nothing. Insurance
 * entities and contact-info status live only in memory, and changes to the insurance list notify
 * the optional ChangeListener.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.npdconcept.android.tele2.postpaid.R;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.crypto.TextCipher;
import lv.tele2.app.entities.ContactInfoRequiredStatus;
import lv.tele2.app.entities.deviceinsurance.InsuranceEntity;
import lv.tele2.app.entities.enums.CustomerLegalType;
import lv.tele2.app.entities.enums.CustomerRole;
import lv.tele2.app.entities.enums.UserLoginType;
import lv.tele2.app.entities.enums.UserType;
import lv.tele2.app.utils.MiscUtils;

import timber.log.Timber;

public class AccountStore {
    private Account loginAccount;
    private String loginMsisdn;
    private final AccountManager accountManager;
    private String accessToken;
    private String accountNumber;
    private final String accountName;
    private String activeMsisdn;
    private final String accountType;
    private Account primaryAccount;
    /**
     * Placeholder returned by getAccountNumber, getActiveMsisdn and getLoginMsisdn when no value
     * is available; isLoginMsisdnSet also treats a stored "0" as unset.
     */
    private final String nullValue = "0";
    private final String loginAccountName;
    private String refreshToken;
    /**
     * Filled by the constructor from storage and put back to 0 by removeAccount.
     */
    private Long tokenExpireTime = 0L;
    private CustomerRole customerRole;
    private CustomerLegalType legalType;
    private UserLoginType userLoginType;
    /**
     * Starts as an empty list, but clearInsuranceEntities sets it to null, so every reader must
     * handle both empty and null.
     */
    private List<InsuranceEntity> insuranceEntities = new ArrayList();
    /**
     * Held only in memory; it is not persisted, and removeAccount does not reset it.
     */
    private ContactInfoRequiredStatus contactInfoStatus = ContactInfoRequiredStatus.UNDEFINED;
    /**
     * Held only in memory: setCustomerId never writes it to the account, so it is lost when this
     * object is recreated.
     */
    private String customerId;
    private UserType userType;
    private TextCipher cryptor;
    /**
     * Optional and public; it is called synchronously after setInsuranceEntities and
     * clearInsuranceEntities, and null means nobody is notified.
     */
    public ChangeListener changeListener;

    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Account lookup must run first, because each readUserData call below reads from
     * primaryAccount. Cached fields are loaded only when the primary account exists. The migrator
     * runs after they are loaded and receives this store. The login msisdn is read separately
     * whenever the login account exists.
     */
    public AccountStore(Context context, TextCipher cryptor, AccountMigrator migrator, AccountManager accountManager) {
        this.accountManager = accountManager;
        this.accountName = context.getString(R.string.account_name);
        this.accountType = context.getString(R.string.account_type);
        this.loginAccountName = context.getString(R.string.login_account_name);
        this.cryptor = cryptor;
        loadAccounts(accountManager.getAccountsByType(this.accountType));
        if (this.primaryAccount != null) {
            this.accessToken = readUserData(TokenKey.BRANDTIER_ACCESS_TOKEN.getKey());
            this.refreshToken = readUserData(TokenKey.BRANDTIER_REFRESH_TOKEN.getKey());
            // The expiry is stored as a decimal string (see setTokenExpireTime) and is parsed back
            // with MiscUtils.parseLongOrZero.
            this.tokenExpireTime = Long.valueOf(MiscUtils.parseLongOrZero(readUserData(TokenKey.BRANDTIER_TOKEN_EXPIRE_TIME.getKey())));
            this.customerRole = CustomerRole.parse(readUserData(TokenKey.CUSTOMER_ROLE.getKey()));
            this.userType = UserType.parse(readUserData(TokenKey.USER_TYPE.getKey()));
            this.userLoginType = UserLoginType.parse(readUserData(TokenKey.USER_LOGIN_TYPE.getKey()));
            this.activeMsisdn = readUserData(TokenKey.ACTIVE_MSISDN.getKey());
            this.accountNumber = readUserData(TokenKey.ACCOUNT_NUMBER.getKey());
            migrator.migrate(this, this.primaryAccount, this.accountManager);
        }
        if (this.loginAccount != null) {
            this.loginMsisdn = readLoginUserData(TokenKey.LOGIN_MSISDN.getKey());
        }
    }

    /**
     * If encryption throws, the failure is only logged and nothing is written. Caching setters
     * have already updated their field by then, so memory and storage can differ until the store
     * is rebuilt.
     */
    private void storeUserData(String key, String value) {
        try {
            this.accountManager.setUserData(this.primaryAccount, key, this.cryptor.encrypt(value));
        } catch (GeneralSecurityException e) {
            Timber.w(e);
        }
    }

    /**
     * Same as storeUserData, but writes to the login account, which only setLoginMsisdn uses.
     */
    private void storeLoginUserData(String key, String value) {
        try {
            this.accountManager.setUserData(this.loginAccount, key, this.cryptor.encrypt(value));
        } catch (GeneralSecurityException e) {
            Timber.w(e);
        }
    }

    /**
     * Idempotent: an existing primary account is kept. The Bundle passed as user data is empty, so
     * every value must be written afterwards through the setters.
     */
    private void addPrimaryAccount() {
        if (this.primaryAccount == null) {
            this.primaryAccount = new Account(this.accountName, this.accountType);
            this.accountManager.addAccountExplicitly(this.primaryAccount, null, new Bundle());
        }
    }

    /**
     * There is no null check, so every call replaces the loginAccount reference.
     * AccountManager.addAccountExplicitly returns false when an account with that name and type
     * already exists, and that result is ignored here.
     */
    private void addLoginAccount() {
        this.loginAccount = new Account(this.loginAccountName, this.accountType);
        this.accountManager.addAccountExplicitly(this.loginAccount, null, new Bundle());
    }

    /**
     * A decryption failure yields null, just as a missing key does, so callers cannot tell the two
     * apart.
     */
    private String readUserData(String key) {
        try {
            return this.cryptor.decrypt(this.accountManager.getUserData(this.primaryAccount, key));
        } catch (GeneralSecurityException e) {
            Timber.w(e);
            return null;
        }
    }

    private String readLoginUserData(String key) {
        try {
            return this.cryptor.decrypt(this.accountManager.getUserData(this.loginAccount, key));
        } catch (GeneralSecurityException e) {
            Timber.w(e);
            return null;
        }
    }

    /**
     * Looks up both accounts by type and name among the accounts of this type.
     */
    private void loadAccounts(Account[] accounts) {
        if (accounts.length > 0) {
            this.primaryAccount = MiscUtils.INSTANCE.findAccount(accounts, this.accountType, this.accountName);
            this.loginAccount = MiscUtils.INSTANCE.findAccount(accounts, this.accountType, this.loginAccountName);
            // The login account is created even when no primary account was found, as long as any
            // account of this type exists.
            if (this.loginAccount == null) {
                addLoginAccount();
                return;
            }
            return;
        }
        // With no accounts of this type at all, neither account is created here; addAccounts is
        // needed for that.
        this.primaryAccount = null;
        this.loginAccount = null;
    }

    /**
     * Only the primary account and its cached fields are dropped. The login account, loginMsisdn,
     * insurance entities and contact-info status stay. This makes isMsisdnChanged return false and
     * the getters fall back to their defaults.
     */
    public void removeAccount() {
        Account account = this.primaryAccount;
        if (account != null) {
            // No callback or handler is given, so the result of the asynchronous removal is never
            // checked, and the fields are cleared right away.
            this.accountManager.removeAccount(account, null, null);
            this.primaryAccount = null;
            this.accessToken = null;
            this.refreshToken = null;
            this.tokenExpireTime = 0L;
            this.customerRole = null;
            this.legalType = null;
            this.userLoginType = null;
            this.userType = null;
            this.activeMsisdn = null;
            this.accountNumber = null;
            this.customerId = null;
        }
    }

    /**
     * Objects.equals makes two nulls count as equal. For example, login "A" with active null
     * returns true, while login null with active null returns false.
     */
    public boolean isMsisdnChanged() {
        if (this.primaryAccount != null) {
            return !Objects.equals(this.loginMsisdn, this.activeMsisdn);
        }
        return false;
    }

    /**
     * Sets the list to null rather than to an empty list. isEligibleForInsurance treats both the
     * same way.
     */
    public void clearInsuranceEntities() {
        this.insuranceEntities = null;
        ChangeListener changeListener = this.changeListener;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    public void setCustomerId(String customerId) {
        if (this.primaryAccount != null) {
            this.customerId = customerId;
        }
    }

    public void setAccountNumber(String accountNumber) {
        if (this.primaryAccount != null) {
            this.accountNumber = accountNumber;
            storeUserData(TokenKey.ACCOUNT_NUMBER.getKey(), accountNumber);
        }
    }

    public void setAccountUserName(String username) {
        if (this.primaryAccount != null) {
            storeUserData(TokenKey.ACCOUNT_USER_NAME.getKey(), username);
        }
    }

    public void setActiveMsisdn(String msisdn) {
        if (this.primaryAccount != null) {
            this.activeMsisdn = msisdn;
            storeUserData(TokenKey.ACTIVE_MSISDN.getKey(), msisdn);
        }
    }

    public void setAccessToken(String token) {
        if (this.primaryAccount != null) {
            Timber.tag("FileLoggingTreeExcluded").d("set brandtier access token");
            this.accessToken = token;
            storeUserData(TokenKey.BRANDTIER_ACCESS_TOKEN.getKey(), token);
        }
    }

    public void setRefreshToken(String refreshToken) {
        if (this.primaryAccount != null) {
            Timber.tag("FileLoggingTreeExcluded").d("set brandtier refresh token");
            this.refreshToken = refreshToken;
            storeUserData(TokenKey.BRANDTIER_REFRESH_TOKEN.getKey(), refreshToken);
        }
    }

    /**
     * expireTime must not be null, because toString is called on it. The constructor reads it back
     * as a long.
     */
    public void setTokenExpireTime(Long expireTime) {
        if (this.primaryAccount != null) {
            Timber.tag("FileLoggingTreeExcluded").d("set brandtier token expire time: %s", expireTime);
            this.tokenExpireTime = expireTime;
            storeUserData(TokenKey.BRANDTIER_TOKEN_EXPIRE_TIME.getKey(), expireTime.toString());
        }
    }

    public void setContactInfoStatus(ContactInfoRequiredStatus contactInfoRequired) {
        this.contactInfoStatus = contactInfoRequired;
    }

    /**
     * customerRole must not be null, because name() is stored.
     */
    public void setCustomerRole(CustomerRole customerRole) {
        if (this.primaryAccount != null) {
            this.customerRole = customerRole;
            storeUserData(TokenKey.CUSTOMER_ROLE.getKey(), customerRole.name());
        }
    }

    public void setFcmToken(String fcmToken) {
        if (this.primaryAccount != null) {
            storeUserData(TokenKey.FCM_TOKEN.getKey(), fcmToken);
        }
    }

    public void setInsuranceEntities(List<InsuranceEntity> insuranceEntities) {
        this.insuranceEntities = insuranceEntities;
        ChangeListener changeListener = this.changeListener;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * The call is logged before the account check. legalType is cached here, but
     * getCustomerLegalType ignores the field and decrypts the stored value again on every call.
     */
    public void setCustomerLegalType(CustomerLegalType legalCustomerType) {
        Timber.d("setLegalCustomerType: %s", legalCustomerType);
        if (this.primaryAccount != null) {
            this.legalType = legalCustomerType;
            storeUserData(TokenKey.CUSTOMER_LEGAL_TYPE.getKey(), this.legalType.name());
        }
    }

    public void setLoginMsisdn(String msisdn) {
        if (this.loginAccount != null) {
            this.loginMsisdn = msisdn;
            storeLoginUserData(TokenKey.LOGIN_MSISDN.getKey(), msisdn);
        }
    }

    public void setUserLoginType(UserLoginType userLoginType) {
        if (this.primaryAccount != null) {
            this.userLoginType = userLoginType;
            storeUserData(TokenKey.USER_LOGIN_TYPE.getKey(), userLoginType.name());
        }
    }

    /**
     * Unlike the other enum setters, this one accepts null and passes a null value on to
     * storeUserData.
     */
    public void setUserType(UserType userType) {
        if (this.primaryAccount != null) {
            this.userType = userType;
            if (userType != null) {
                storeUserData(TokenKey.USER_TYPE.getKey(), userType.name());
            } else {
                storeUserData(TokenKey.USER_TYPE.getKey(), null);
            }
        }
    }

    public ContactInfoRequiredStatus getContactInfoStatus() {
        return this.contactInfoStatus;
    }

    /**
     * All four conditions must hold. `true ^ isEmpty()` equals !isEmpty(). isResidential reads
     * storage each time, but isOwner uses the cached role.
     */
    public Boolean isEligibleForInsurance() {
        return Boolean.valueOf(isResidential() && isOwner() && this.insuranceEntities != null && (true ^ this.insuranceEntities.isEmpty()));
    }

    public boolean hasBothAccounts() {
        return this.loginAccount != null && this.primaryAccount != null;
    }

    /**
     * Call order sets up the primary account first, then always recreates the login reference.
     */
    public void addAccounts() {
        addPrimaryAccount();
        addLoginAccount();
    }

    /**
     * Read from storage on each call, with no cache. A missing value or a decryption failure (both
     * null) and a missing account all give "".
     */
    public String getFcmToken() {
        if (this.primaryAccount != null) {
            String fcmToken = readUserData(TokenKey.FCM_TOKEN.getKey());
            if (fcmToken != null) {
                return fcmToken;
            }
            return "";
        }
        return "";
    }

    public String getCustomerId() {
        if (this.primaryAccount != null) {
            return this.customerId;
        }
        return "";
    }

    /**
     * For example, with a primary account but no stored number this returns "0", not null.
     */
    public String getAccountNumber() {
        if (this.primaryAccount == null || this.accountNumber == null) {
            return this.nullValue;
        }
        return this.accountNumber;
    }

    public String getAccountUserName() {
        if (this.primaryAccount != null) {
            return readUserData(TokenKey.ACCOUNT_USER_NAME.getKey());
        }
        return null;
    }

    /**
     * The login msisdn is used when no active one is set. For example, active null with login "B"
     * returns "B", and with login null returns "0". If the primary account is missing, the result
     * is "0" whatever the other values are.
     */
    public String getActiveMsisdn() {
        if (this.primaryAccount == null) {
            return this.nullValue;
        }
        if (this.activeMsisdn == null && this.loginAccount != null) {
            String str = this.loginMsisdn;
            return str != null ? str : this.nullValue;
        } else if (this.activeMsisdn != null) {
            return this.activeMsisdn;
        } else {
            return this.nullValue;
        }
    }

    public String getAccessToken() {
        if (this.primaryAccount != null) {
            return this.accessToken;
        }
        return null;
    }

    public String getRefreshToken() {
        if (this.primaryAccount != null) {
            return this.refreshToken;
        }
        return null;
    }

    public CustomerRole getCustomerRole() {
        if (this.primaryAccount != null) {
            return this.customerRole;
        }
        return null;
    }

    /**
     * Maps a missing or undecryptable value through CustomerLegalType.Companion.parse.
     */
    public CustomerLegalType getCustomerLegalType() {
        if (this.primaryAccount != null) {
            return CustomerLegalType.Companion.parse(readUserData(TokenKey.CUSTOMER_LEGAL_TYPE.getKey()));
        }
        return null;
    }

    public String getLoginMsisdn() {
        if (this.loginAccount == null || this.loginMsisdn == null) {
            return this.nullValue;
        }
        return this.loginMsisdn;
    }

    public UserLoginType getUserLoginType() {
        if (this.primaryAccount != null) {
            return this.userLoginType;
        }
        return null;
    }

    public UserType getUserType() {
        if (this.primaryAccount != null) {
            return this.userType;
        }
        return null;
    }

    /**
     * Needs the login account and a loginMsisdn that is neither null nor "0". For example, "0"
     * gives false and "B" gives true.
     */
    public boolean isLoginMsisdnSet() {
        return this.loginAccount != null && !Objects.equals(this.loginMsisdn, this.nullValue) && this.loginMsisdn != null;
    }

    public boolean isOwner() {
        return getCustomerRole() == CustomerRole.OWNER;
    }

    public boolean isResidential() {
        return getCustomerLegalType() == CustomerLegalType.RESIDENTIAL;
    }

    public boolean isBusinessCustomer() {
        return getCustomerLegalType() == CustomerLegalType.BUSINESS;
    }

    /**
     * Only acts when there is a primary account. The empty string is written with setUserData
     * directly, not through storeUserData, and no cached field is touched.
     */
    public void clearFcmToken() {
        Account account = this.primaryAccount;
        if (account != null) {
            this.accountManager.setUserData(account, TokenKey.FCM_TOKEN.getKey(), "");
        }
    }
}
