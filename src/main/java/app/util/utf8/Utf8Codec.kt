package app.util.utf8

import app.io.Buffer
import app.io.Segment

/**
 * Lowercase digits, indexed by nibble value.
 */
internal val HEX_DIGIT_CHARS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

internal fun Segment.writeSegment(buffer: Buffer, startIndex: Int, endIndex: Int) {
  buffer.write(data, startIndex, endIndex)
}

/**
 * Returns the number of UTF-16 chars taken by the first [target] code points of [bs] (or by all
 * of them if there are fewer), or -1 if a malformed sequence, U+FFFD or a control character
 * other than '\n' and '\r' comes first.
 */
private fun scanUtf8Index(bs: ByteArray, target: Int): Int {
  // Example: for the bytes of "a😀b" with target 2, the result is 3, because the emoji takes two
  // UTF-16 chars.
  var index = 0
  var charCount = 0
  var codePointCount = 0

  while (index < bs.size) {
    val b0 = bs[index].toInt()

    if (b0 >= 0) {
      // 0xxxxxxx, consumed together with the run of single-byte code points after it
      do {
        // Counted before the checks, so code points at or past target are never checked.
        if (codePointCount++ == target) return charCount

        val codePoint = bs[index].toInt()

        // && binds tighter than ||, so U+FFFD is rejected unconditionally, along with C0 and C1
        // controls other than '\n' and '\r'.
        if (
          codePoint != '\n'.code &&
          codePoint != '\r'.code &&
          (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
          codePoint == 0xfffd
        ) return -1 // rejected code point

        charCount += if (codePoint < 0x10000) 1 else 2
        index++
      } while (index < bs.size && bs[index] >= 0)
      continue
    }

    // Bytes are sign-extended: 0xC3 is -61, and -61 shr 5 == -2 matches the 110 prefix.
    if (b0 shr 5 == -2) {
      // 110xxxxx 10xxxxxx
      if (bs.size <= index + 1) {
        // A malformed sequence only gives -1 if target has not been reached yet.
        return if (codePointCount == target) charCount else -1 // missing continuation byte
      }

      val b1 = bs[index + 1].toInt()

      if ((b1 and 0xC0) != 0x80) {
        return if (codePointCount == target) charCount else -1 // not a continuation byte
      }

      // The xor strips the marker bits and the sign extension. For C3 A9: -61 shl 6 is 0xFFFFF0C0,
      // and -87 xor 0xF80 is 0xFFFFF029, which gives 0xE9 ('é').
      val codePoint = b1 xor 0xF80 xor (b0 shl 6)

      // A code point below 0x80 must be encoded in one byte.
      if (codePoint < 0x80) {
        return if (codePointCount == target) charCount else -1 // overlong encoding
      }

      if (codePointCount++ == target) return charCount

      if (
        codePoint != '\n'.code &&
        codePoint != '\r'.code &&
        (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
        codePoint == 0xfffd
      ) return -1 // rejected code point

      charCount += if (codePoint < 0x10000) 1 else 2
      index += 2
    } else if (b0 shr 4 == -2) {
      // 1110xxxx 10xxxxxx 10xxxxxx
      if (bs.size <= index + 2) {
        return if (codePointCount == target) charCount else -1 // missing continuation byte
      }

      val b1 = bs[index + 1].toInt()

      if ((b1 and 0xC0) != 0x80) {
        return if (codePointCount == target) charCount else -1 // not a continuation byte
      }

      val b2 = bs[index + 2].toInt()

      if ((b2 and 0xC0) != 0x80) {
        return if (codePointCount == target) charCount else -1 // not a continuation byte
      }

      val codePoint = b2 xor 0xFFFE1F80.toInt() xor (b1 shl 6) xor (b0 shl 12)

      if (codePoint < 0x800) {
        return if (codePointCount == target) charCount else -1 // overlong encoding
      }
      // UTF-16 surrogates are not valid code points in UTF-8.
      if (codePoint in 0xd800..0xdfff) {
        return if (codePointCount == target) charCount else -1 // surrogate code point
      }

      if (codePointCount++ == target) return charCount

      if (
        codePoint != '\n'.code &&
        codePoint != '\r'.code &&
        (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
        codePoint == 0xfffd
      ) return -1 // rejected code point

      charCount += if (codePoint < 0x10000) 1 else 2
      index += 3
    } else {
      // This also catches stray continuation bytes such as 0x80 (-128 shr 3 is -16).
      if (b0 shr 3 != -2) {
        return if (codePointCount == target) charCount else -1 // unexpected byte
      }

      // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
      if (bs.size <= index + 3) {
        return if (codePointCount == target) charCount else -1 // missing continuation byte
      }

      val b1 = bs[index + 1].toInt()

      if ((b1 and 0xC0) != 0x80) {
        return if (codePointCount == target) charCount else -1 // not a continuation byte
      }

      val b2 = bs[index + 2].toInt()

      if ((b2 and 0xC0) != 0x80) {
        return if (codePointCount == target) charCount else -1 // not a continuation byte
      }

      val b3 = bs[index + 3].toInt()

      if ((b3 and 0xC0) != 0x80) {
        return if (codePointCount == target) charCount else -1 // not a continuation byte
      }

      val codePoint = b3 xor 0x381F80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)

      // Four bytes can encode up to 0x1FFFFF, but Unicode stops at 0x10FFFF.
      if (codePoint > 0x10ffff) {
        return if (codePointCount == target) charCount else -1 // beyond the Unicode range
      }
      if (codePoint in 0xd800..0xdfff) {
        return if (codePointCount == target) charCount else -1 // surrogate code point
      }
      if (codePoint < 0x10000) {
        return if (codePointCount == target) charCount else -1 // overlong encoding
      }

      if (codePointCount++ == target) return charCount

      if (
        codePoint != '\n'.code &&
        codePoint != '\r'.code &&
        (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
        codePoint == 0xfffd
      ) return -1 // rejected code point

      charCount += if (codePoint < 0x10000) 1 else 2
      index += 4
    }
  }

  // Input ended before target code points were seen, so this is the total.
  return charCount
}

/**
 * Accepts either case of hex digit and throws on any other character.
 */
private fun decodeHexDigit(c: Char): Int =
  when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
  }
