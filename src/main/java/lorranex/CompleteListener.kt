package lorranex

/**
 * Told once the reload a LorraNexListener started has ended, whether it succeeded or failed.
 */
fun interface CompleteListener {
    fun onComplete()
}
