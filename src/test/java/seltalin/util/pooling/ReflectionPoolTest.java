/*
 * Checks that the pool hands back checked-in objects first and builds a new instance of the given
 * class when empty.
 */
package seltalin.util.pooling;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ReflectionPoolTest {
  
  @Test
  void givesBackWhatIsCheckedInAndMakesNewWhenEmpty() throws Exception {
    ReflectionPool pool = new ReflectionPool(StringBuilder.class, 0);
    Object made = pool.checkOut();
    assertTrue(made instanceof StringBuilder);
    StringBuilder kept = new StringBuilder("kept");
    pool.checkIn(kept);
    assertSame(kept, pool.checkOut());
    // The previous checkOut emptied the pool, so a new one is built.
    assertNotSame(kept, pool.checkOut());
  }
}
