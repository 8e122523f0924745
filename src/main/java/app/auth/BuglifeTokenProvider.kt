package app.auth

/**
 * What the bug reporter is handed to identify the signed-in user's session.
 */
interface BuglifeTokenProvider
