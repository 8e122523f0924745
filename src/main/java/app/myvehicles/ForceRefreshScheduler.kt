/*
 * A OneShotFlag that the vehicle list consumes to decide whether to reload.
 */
package app.myvehicles

import lv.tele2.app.utils.OneShotFlag

class ForceRefreshScheduler : OneShotFlag()
