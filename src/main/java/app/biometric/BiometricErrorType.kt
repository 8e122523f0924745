package app.biometric

/**
 * ErrorType
 */
enum class BiometricErrorType {
    /** 多次尝试后被锁定. */
    LOCKED_OUT,
    /** 超时. */
    TIMEOUT,
    /** 认证失败. */
    AUTHENTICATION_FAILED,
    /** 取消认证. */
    CANCELED,
    /** 其他类型错误. */
    OTHER
}
