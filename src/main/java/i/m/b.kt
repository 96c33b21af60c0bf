/*
 * Holds a coroutine context as an immutable chain, where each node pairs an older context on the
 * left with one newer element. Lookups walk from the newest element to the oldest, and minusKey
 * rebuilds only the nodes that change. Equality and hashing ignore the order of elements, and fold
 * visits elements from the oldest to the newest.
 */
package i.m

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class b(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    // walks from the newest element towards the oldest one
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is b) {
                cur = next
            } else {
                // At the end of the chain, left is a plain context, so the lookup is handed to it.
                return next[key]
            }
        }
    }
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When this node's element has the key, removing it leaves the left part, which is
        // returned unchanged.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged left means the key was not present, so this node is reused, and an
            // emptied left collapses the node to its lone element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> b(newLeft, element)
        }
    }
    // number of elements in this chain
    fun a(): Int {
        var cur = this
        var size = 2
        while (true) {
            // For b(b(x, y), z), size is 2 at the outer node, rises to 3 at the inner node, and
            // since x is not a node the count stays at 3.
            cur = cur.left as? b ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // With equal sizes, finding each of this chain's elements in the other means both hold the
        // same elements in any order.
        if (other !is b || other.a() != a()) return false
        // every element of this chain must also be found in the other one
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is b) {
                cur = next
            } else {
                val last = next as CoroutineContext.Element
                return other[last.key] == last
            }
        }
    }
    /**
     * Nested sums add up every element's hash, so the result does not depend on order, which
     * matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    /**
     * The left part is folded first, so the operation receives elements from the oldest to the
     * newest.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
            operation(left.fold(initial, operation), element)
    /**
     * For example, a chain of x, y and z prints as "[x, y, z]".
     */
    override fun toString(): String =
            "[" + fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } + "]"

}
