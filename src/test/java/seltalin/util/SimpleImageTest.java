/*
 * Checks that image difference works per colour channel, drops alpha, and gives null for images of
 * different sizes.
 */
package seltalin.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SimpleImageTest {
    
    @Test
    void differenceIsPerChannelWithoutAlpha() {
        SimpleImage a = new SimpleImage(2, 1);
        SimpleImage b = new SimpleImage(2, 1);
        a.set(0, 0, 0xFF102030);
        b.set(0, 0, 0x00302010);
        a.set(1, 0, 0xFFFFFFFF);
        b.set(1, 0, 0xFFFFFFFF);
        SimpleImage difference = a.difference(b);
        // Red |0x10-0x30|=0x20, green 0, blue 0x20, alpha dropped: 0x200020.
        assertEquals(0x200020, difference.get(0, 0));
        assertEquals(0, difference.get(1, 0));
        assertNull(a.difference(new SimpleImage(1, 2)));
    }
}
