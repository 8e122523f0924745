package analytics

import app.auth.BuglifeTokenProvider

/**
 * The app-wide analytics service Tele2App holds; the bug reporter takes it as its token provider.
 */
class AnalyticsService : BuglifeTokenProvider
