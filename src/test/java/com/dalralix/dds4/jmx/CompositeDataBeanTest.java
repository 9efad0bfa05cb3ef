/*
 * Tests that CompositeDataBean turns its item arrays and value map into CompositeData, and what
 * happens when a value does not fit its declared open type. The requested CompositeType supplies
 * only the type name: its own single LONG item is not what the built data carries. A value of the
 * wrong type makes toCompositeData throw a RuntimeException that wraps the OpenDataException.
 */
package com.dalralix.dds4.jmx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import org.junit.jupiter.api.Test;

class CompositeDataBeanTest {

    /**
     * The same array is passed as both of the first two constructor arguments, so each item is
     * described by its own name.
     */
    private static final String[] NAMES = { "name", "count" };
    private static final OpenType<?>[] TYPES = { SimpleType.STRING, SimpleType.INTEGER };

    /**
     * Has one item "any" of type LONG, unlike the bean's "name" and "count", so the first test can
     * show that only the type name "Stats" is taken from it.
     */
    private static CompositeType requested() throws OpenDataException {
        return new CompositeType("Stats", "Statistics", new String[] { "any" }, new String[] { "any" }, new OpenType<?>[] { SimpleType.LONG });
    }

    @Test
    void toCompositeDataGivesBackTheItemsUnderTheRequestedTypeName() throws Exception {
        CompositeDataBean bean = new CompositeDataBean(NAMES, NAMES, TYPES, Map.of("name", "EUR/USD", "count", 3));

        CompositeData data = bean.toCompositeData(requested());

        assertEquals("Stats", data.getCompositeType().getTypeName());
        // "count" stays INTEGER as declared in TYPES rather than becoming the requested LONG.
        assertEquals(SimpleType.INTEGER, data.getCompositeType().getType("count"));
        assertEquals("EUR/USD", data.get("name"));
        assertEquals(3, data.get("count"));
    }

    @Test
    void anItemNotMatchingItsTypeThrows() throws Exception {
        // "three" is a String under an item declared SimpleType.INTEGER, which is the mismatch the
        // test needs.
        CompositeDataBean bean = new CompositeDataBean(NAMES, NAMES, TYPES, Map.of("name", "EUR/USD", "count", "three"));
        CompositeType requested = requested();

        // toCompositeData declares no checked exception here, so the OpenDataException arrives as
        // the cause of a RuntimeException.
        RuntimeException e = assertThrows(RuntimeException.class, () -> bean.toCompositeData(requested));
        assertInstanceOf(OpenDataException.class, e.getCause());
    }
}
