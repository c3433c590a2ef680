/*
 * Checks the two kinds of pool FactoryPools makes. The list pool hands back the same list,
 * emptied, after a release. A sized pool calls its factory whenever it holds nothing, sets each
 * item's PoolState on release and clears it on acquire, and keeps no more released items than its
 * size.
 */
package app.pool;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// Robolectric for android.util.Log, which the pool calls.
@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    /**
     * A minimal Poolable whose state the pool writes, so the test can read the released flag
     * straight from the field.
     */
    static class Item implements FactoryPools.Poolable {
        final PoolState.DefaultPoolState state = new PoolState.DefaultPoolState();

        @Override
        public PoolState getState() {
            return state;
        }
    }

    @Test
    public void releasedListComesBackEmpty() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("a");
        assertTrue(pool.release(list));
        // The same object comes back, and release has already emptied it, so the next user never
        // sees the previous user's items.
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }

    @Test
    public void poolMakesFromFactoryWhenEmptyMarksStateAndKeepsAtMostItsSize() {
        int[] made = {0};
        Pools.Pool<Item> pool = FactoryPools.createPool(2, () -> {
            made[0]++;
            return new Item();
        });
        // Nothing has been released yet, so each of the three acquires goes to the factory.
        Item a = pool.acquire(), b = pool.acquire(), c = pool.acquire();
        assertEquals(3, made[0]);
        assertTrue(pool.release(a));
        assertTrue(a.state.released);
        assertTrue(pool.release(b));
        // The pool of size 2 already holds a and b, so it refuses c and keeps no reference to it.
        assertFalse(pool.release(c));
        Item again = pool.acquire();
        assertTrue(again == a || again == b);
        assertFalse(again.state.released);
        // This acquire takes whichever of a and b is left, emptying the pool. The next one must
        // therefore be newly made: it is never c, and it is the fourth factory call.
        pool.acquire();
        assertNotSame(c, pool.acquire());
        assertEquals(4, made[0]);
    }
}
