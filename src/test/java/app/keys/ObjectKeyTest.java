/*
 * Checks that an ObjectKey behaves like the object it wraps: equality and hash code follow that
 * object, a key never equals the bare object, its digest is the SHA-256 of the string's UTF-8
 * bytes, and a null object is refused with a fixed message.
 */
package app.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.security.MessageDigest;

import org.junit.Test;

public class ObjectKeyTest {
    private static byte[] digest(Object key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        ((ObjectKey) key).updateDigest(digest);
        return digest.digest();
    }

    @Test
    public void keysOverEqualObjectsMatch() throws Exception {
        ObjectKey a = new ObjectKey("icon.png");
        // new String makes a second instance with the same text, so the two keys can match only
        // through equals on the contents, not identity.
        assertEquals(a, new ObjectKey(new String("icon.png")));
        assertEquals("icon.png".hashCode(), a.hashCode());
        assertNotEquals(a, new ObjectKey("other.png"));
        assertNotEquals(a, "icon.png");
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("icon.png".getBytes("UTF-8")), digest(a));
        assertEquals("ObjectKey{object=icon.png}", a.toString());
    }

    @Test
    public void nullIsRefused() {
        try {
            new ObjectKey(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Argument must not be null", expected.getMessage());
        }
    }
}
