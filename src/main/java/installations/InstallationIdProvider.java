/*
 * Contract with two lookups: an auth token, optionally force-refreshed, and an ID.
 */
package installations;

import com.google.firebase.installations.f_2;

public interface InstallationIdProvider {

    la.g_2<f_2> getAuthToken(boolean forceRefresh);

    la.g_2<String> getId();
}
