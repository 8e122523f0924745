// Stand-in for constraintlayout-compose (androidx.constraintlayout:constraintlayout-compose, not
// served by Maven Central): a Compose layout whose children are placed by constraints between the
// edges of references (createRefs, Modifier.constrainAs, linkTo with margins and bias). Each child
// is measured with the parent's maximum size, then placed edge to edge; with both edges of a
// direction constrained it sits between them at its bias. A size the parent leaves open wraps the
// children.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val children = measurables.map { measurable ->
            val ref = measurable.layoutId as? ConstrainedLayoutReference
            val constrain = ConstrainScope(ref ?: ConstrainedLayoutReference(Any()))
            ref?.constrainBlock?.invoke(constrain)
            Child(ref, constrain, measurable.measure(loose))
        }
        val solver = Solver(children, this)
        val width = solver.size(horizontal = true, min = constraints.minWidth, max = constraints.maxWidth)
        val height = solver.size(horizontal = false, min = constraints.minHeight, max = constraints.maxHeight)
        solver.solve(width.toFloat(), height.toFloat(), wrapping = false)
        layout(width, height) {
            children.forEach { it.placeable.placeRelative(it.x.roundToInt(), it.y.roundToInt()) }
        }
    }
}

class ConstraintLayoutScope internal constructor() : ConstraintLayoutBaseScope() {

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences()

    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ): Modifier {
        ref.constrainBlock = constrainBlock
        return this.layoutId(ref)
    }

    /** Hands out new references, as many as are destructured. */
    class ConstrainedLayoutReferences internal constructor() {
        /**
         * Only six references can be destructured from createRefs in this stub, while the
         * library's ConstrainedLayoutReferences goes up to component16, so a seventh val in the
         * destructuring does not compile here.
         */
        operator fun component1() = ConstrainedLayoutReference(Any())
        operator fun component2() = ConstrainedLayoutReference(Any())
        operator fun component3() = ConstrainedLayoutReference(Any())
        operator fun component4() = ConstrainedLayoutReference(Any())
        operator fun component5() = ConstrainedLayoutReference(Any())
        operator fun component6() = ConstrainedLayoutReference(Any())
    }
}

abstract class ConstraintLayoutBaseScope {
    data class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val end: Boolean)
    data class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val bottom: Boolean)
}

class ConstrainedLayoutReference(val id: Any) {
    internal var constrainBlock: (ConstrainScope.() -> Unit)? = null
    val start = ConstraintLayoutBaseScope.VerticalAnchor(this, end = false)
    val end = ConstraintLayoutBaseScope.VerticalAnchor(this, end = true)
    val top = ConstraintLayoutBaseScope.HorizontalAnchor(this, bottom = false)
    val bottom = ConstraintLayoutBaseScope.HorizontalAnchor(this, bottom = true)
}

/** One edge's link: the anchor it is tied to and the margin from it. */
internal class Link<A>(val anchor: A, val margin: Dp)

class VerticalAnchorable internal constructor() {
    internal var link: Link<ConstraintLayoutBaseScope.VerticalAnchor>? = null
    /**
     * The library's linkTo also takes a goneMargin, as do the ConstrainScope.linkTo overloads with
     * their per-edge gone margins. This stub has neither, and has no gone children, so a call that
     * passes one does not compile here.
     */
    fun linkTo(anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp = 0.dp) {
        link = Link(anchor, margin)
    }
}

class HorizontalAnchorable internal constructor() {
    internal var link: Link<ConstraintLayoutBaseScope.HorizontalAnchor>? = null
    fun linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp = 0.dp) {
        link = Link(anchor, margin)
    }
}

/**
 * Unlike the library, where width and height take a Dimension such as fillToConstraints, this
 * ConstrainScope has no width or height. Each child keeps the size it measured to under the
 * parent's loosened maximum.
 */
class ConstrainScope internal constructor(internal val ref: ConstrainedLayoutReference) {
    val parent = PARENT
    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
    internal var horizontalBias = 0.5f
    internal var verticalBias = 0.5f

    fun linkTo(
        start: ConstraintLayoutBaseScope.VerticalAnchor,
        top: ConstraintLayoutBaseScope.HorizontalAnchor,
        end: ConstraintLayoutBaseScope.VerticalAnchor,
        bottom: ConstraintLayoutBaseScope.HorizontalAnchor,
        startMargin: Dp = 0.dp,
        topMargin: Dp = 0.dp,
        endMargin: Dp = 0.dp,
        bottomMargin: Dp = 0.dp,
        horizontalBias: Float = 0.5f,
        verticalBias: Float = 0.5f
    ) {
        this.start.linkTo(start, startMargin)
        this.end.linkTo(end, endMargin)
        this.top.linkTo(top, topMargin)
        this.bottom.linkTo(bottom, bottomMargin)
        this.horizontalBias = horizontalBias
        this.verticalBias = verticalBias
    }

    fun linkTo(
        top: ConstraintLayoutBaseScope.HorizontalAnchor,
        bottom: ConstraintLayoutBaseScope.HorizontalAnchor,
        topMargin: Dp = 0.dp,
        bottomMargin: Dp = 0.dp,
        bias: Float = 0.5f
    ) {
        this.top.linkTo(top, topMargin)
        this.bottom.linkTo(bottom, bottomMargin)
        this.verticalBias = bias
    }

    internal companion object {
        val PARENT = ConstrainedLayoutReference("parent")
    }
}

private class Child(val ref: ConstrainedLayoutReference?, val constrain: ConstrainScope, val placeable: Placeable) {
    var x = 0f
    var y = 0f
}

/** Places the children along one direction at a time, following the links between their edges. */
private class Solver(val children: List<Child>, val density: Density) {
    private val done = HashSet<Child>()
    private val inProgress = HashSet<Child>()
    private var parentWidth = 0f
    private var parentHeight = 0f
    private var wrapping = false

    fun size(horizontal: Boolean, min: Int, max: Int): Int {
        if (min == max) return min
        solve(0f, 0f, wrapping = true)
        var needed = 0f
        children.forEach { c ->
            val extent = if (horizontal) c.x + c.placeable.width else c.y + c.placeable.height
            val toParent = if (horizontal) c.constrain.end.link else c.constrain.bottom.link
            val margin = if (toParent != null && isParent(toParent.anchor)) with(density) { toParent.margin.toPx() } else 0f
            needed = maxOf(needed, extent + margin)
        }
        val wanted = needed.roundToInt().coerceAtLeast(min)
        return if (max == Constraints.Infinity) wanted else wanted.coerceAtMost(max)
    }

    fun solve(width: Float, height: Float, wrapping: Boolean) {
        parentWidth = width
        parentHeight = height
        this.wrapping = wrapping
        done.clear()
        children.forEach { resolve(it) }
    }

    private fun isParent(anchor: Any): Boolean = when (anchor) {
        is ConstraintLayoutBaseScope.VerticalAnchor -> anchor.ref === ConstrainScope.PARENT
        is ConstraintLayoutBaseScope.HorizontalAnchor -> anchor.ref === ConstrainScope.PARENT
        else -> false
    }

    private fun childOf(ref: ConstrainedLayoutReference): Child? = children.firstOrNull { it.ref === ref }

    private fun position(anchor: ConstraintLayoutBaseScope.VerticalAnchor): Float? {
        if (anchor.ref === ConstrainScope.PARENT) return if (anchor.end) (if (wrapping) null else parentWidth) else 0f
        val c = childOf(anchor.ref) ?: return null
        resolve(c)
        return if (anchor.end) c.x + c.placeable.width else c.x
    }

    private fun position(anchor: ConstraintLayoutBaseScope.HorizontalAnchor): Float? {
        if (anchor.ref === ConstrainScope.PARENT) return if (anchor.bottom) (if (wrapping) null else parentHeight) else 0f
        val c = childOf(anchor.ref) ?: return null
        resolve(c)
        return if (anchor.bottom) c.y + c.placeable.height else c.y
    }

    private fun place(from: Float?, to: Float?, fromMargin: Float, toMargin: Float, size: Int, bias: Float): Float {
        val low = from?.plus(fromMargin)
        val high = to?.minus(toMargin)
        return when {
            low != null && high != null -> if (wrapping && high - low < size) low else low + (high - low - size) * bias
            low != null -> low
            high != null -> high - size
            else -> 0f
        }
    }

    private fun resolve(c: Child) {
        if (c in done || c in inProgress) return
        inProgress.add(c)
        val s = c.constrain
        with(density) {
            c.x = place(
                s.start.link?.let { position(it.anchor) }, s.end.link?.let { position(it.anchor) },
                s.start.link?.margin?.toPx() ?: 0f, s.end.link?.margin?.toPx() ?: 0f,
                c.placeable.width, s.horizontalBias
            )
            c.y = place(
                s.top.link?.let { position(it.anchor) }, s.bottom.link?.let { position(it.anchor) },
                s.top.link?.margin?.toPx() ?: 0f, s.bottom.link?.margin?.toPx() ?: 0f,
                c.placeable.height, s.verticalBias
            )
        }
        inProgress.remove(c)
        done.add(c)
    }
}
