package app.util.utf8

import app.io.SegmentArray

/**
 * Needs ascending values within [fromIndex, toIndex). A miss returns -(insertion point) - 1, so it
 * is always negative.
 */
internal fun IntArray.binarySearchInts(
  target: Int,
  fromIndex: Int,
  toIndex: Int
): Int {
  var left = fromIndex
  var right = toIndex - 1
  while (left <= right) {
    // Infix functions bind looser than +, so this is (left + right) ushr 1, which stays correct
    // even if the sum overflows Int.
    val mid = left + right ushr 1
    val midVal = get(mid)
    when {
      midVal < target -> left = mid + 1
      midVal > target -> right = mid - 1
      else -> return mid // Key found.
    }
  }
  return -left - 1
}

internal fun SegmentArray.segmentIndexOf(offset: Int): Int {
  // Searching for offset + 1 yields the first entry greater than offset. For entries [3, 7],
  // offset 2 gives 0 and offset 3 gives 1.
  val targetPlusOne = offset + 1
  val index = directory().binarySearchInts(targetPlusOne, 0, segments().size)
  // A miss yields -(insertion point) - 1; map it back to the insertion point.
  return if (index < 0) index.inv() else index
}
