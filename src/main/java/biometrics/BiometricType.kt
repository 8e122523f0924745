/*
 * NONE is what BiometricLoginPolicy.getType returns when biometric login is off.
 */
package biometrics

enum class BiometricType { FACE_ID, FINGERPRINT, NONE }
