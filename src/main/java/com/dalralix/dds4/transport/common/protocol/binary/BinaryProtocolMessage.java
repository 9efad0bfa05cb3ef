/*
 * Gives message types two jobs: rendering values as text and decoding bytes held for later on
 * demand. objectToString picks a formatter by the value's kind (array, list, set, map, BigDecimal
 * or anything else), and the collection formatters call back into it for each element, so nested
 * values print recursively. Each formatter has a second form that takes a character budget and
 * stops adding text once the budget is spent. decodeBody and decodeType read a byte array with the
 * decoder and protocol version stored by setupPendingDecoding, so that call must come first. Those
 * two fields are transient, so Java serialization drops them and they must be set again
 * afterwards.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.common.protocol.binary.compression.CompressionUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for binary protocol messages.
 */
public abstract class BinaryProtocolMessage implements Serializable {

    /**
     * Null until setupPendingDecoding runs, in which case decodeBody and decodeType fail with a
     * RuntimeException.
     */
    private transient SessionProtocolDecoder sessionProtocolDecoder;

    private transient int protocolVersion;
    public BinaryProtocolMessage() {
        
    }
    public BinaryProtocolMessage(BinaryProtocolMessage message) {
        
    }

    private static final long serialVersionUID = -4139527334131323985L;

    @Override
    public String toString() {
        return "";
    }

    /**
     * A null map yields an empty string, not "[]"; keys and values go through objectToString, so
     * each entry prints as key=value.
     */
    private static String mapToString(final Map value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            Iterator i = value.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry e = (Map.Entry)i.next();
                sb.append(objectToString(e.getKey())+"=");
                sb.append(objectToString(e.getValue()));
                if (i.hasNext()) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * length is a character budget. The opening bracket costs one, each key and value costs its
     * formatted length, "=" one and ", " two, and the closing bracket is added only if budget is
     * left. For {a=1} with length 10 the budget goes 9, 8, 7, 6 and the result is "[a=1]"; with
     * length 3 it reaches zero after "=", so the result is "[a=" with no closing bracket.
     */
    private static String mapToString(final Map value, int length) {
        if(length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            length--;
            Iterator i = value.entrySet().iterator();
            while (length > 0 && i.hasNext()) {
                Map.Entry e = (Map.Entry)i.next();
                // Each part is formatted within the budget still left, so one long key cannot run
                // past it.
                String str = objectToString(e.getKey(), length);
                sb.append(str);
                length -= str.length();
                if(length <= 0) {
                    break;
                }
                sb.append("=");
                length--;
                if(length <= 0) {
                    break;
                }
                str = objectToString(e.getValue(), length);
                sb.append(str);
                length -= str.length();
                if(length <= 0) {
                    break;
                }
                if (i.hasNext()) {
                    sb.append(", ");
                    length -= 2;
                }
            }
            if(length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Elements appear in the set's own iteration order.
     */
    private static String setToString(final Set value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            Iterator i = value.iterator();
            while (i.hasNext()) {
                sb.append(objectToString(i.next()));
                if (i.hasNext()) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Same budget rule as the map form. Each element is formatted within the budget left and its
     * length is deducted, then the loop stops once the budget is used.
     */
    private static String setToString(final Set value, int length) {
        if(length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            length--;
            Iterator i = value.iterator();
            while (length > 0 && i.hasNext()) {
                String str = objectToString(i.next(), length);
                sb.append(str);
                length -= str.length();
                if(length <= 0) {
                    break;
                }
                if (i.hasNext()) {
                    sb.append(", ");
                    length -= 2;
                }
            }
            if(length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    private static String listToString(final List value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            for (int i = 0; i < value.size(); i++) {
                sb.append(objectToString(value.get(i)));
                if (i < value.size() - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Same budget rule as the set form.
     */
    private static String listToString(final List value, int length) {
        // An empty list with budget 5 gives "[]": the bracket leaves 4, the loop runs no times,
        // and the closing bracket is added because budget remains.
        if(length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            length--;
            for (int i = 0; length > 0 && i < value.size(); i++) {
                String str = objectToString(value.get(i), length);
                sb.append(str);
                length -= str.length();
                if(length <= 0) {
                    break;
                }
                if (i < value.size() - 1) {
                    sb.append(", ");
                    length -= 2;
                }
            }
            if(length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Array.get boxes primitive elements, so int[] and similar arrays work here. Elements go
     * through objectToString, like list elements, so nested arrays and maps print too.
     */
    private static String arrayToString(final Object value) {
        int len = Array.getLength(value);
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            for (int i = 0; i < len; i++) {
                sb.append(objectToString(Array.get(value, i)));
                if (i < len - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Same budget rule as the list form, applied to the array's elements as boxed by Array.get.
     */
    private static String arrayToString(final Object value, int length) {
        if(length <= 0) {
            return "";
        }
        int len = Array.getLength(value);
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            length--;
            for (int i = 0; length > 0 && i < len; i++) {
                String str = objectToString(Array.get(value, i), length);
                sb.append(str);
                length -= str.length();
                if(length <= 0) {
                    break;
                }
                if (i < len - 1) {
                    sb.append(", ");
                    length -= 2;
                }
            }
            if(length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    public static String objectToString(final Object value) {
        if (value != null) {
            // Arrays are tested first because they implement none of the collection interfaces.
            if (value.getClass().isArray()) {
                return arrayToString(value);
            }
            if (value instanceof List) {
                return listToString((List) value);
            }
            if (value instanceof Set) {
                return setToString((Set) value);
            }
            if (value instanceof Map) {
                return mapToString((Map) value);
            }
            // toPlainString avoids exponent notation, so a value such as 1E+3 prints as 1000.
            if (value instanceof BigDecimal) {
                return ((BigDecimal) value).toPlainString();
            }
            return value.toString();
        }
        return "";
    }

    protected Object decompress(byte[] data, Class clazz) {
        return CompressionUtils.decompress(data, clazz);
    }

    /**
     * Any failure, including the decoder's IOException, is rethrown as an unchecked
     * RuntimeException with the cause attached; try-with-resources closes both streams.
     */
    protected Object decodeBody(byte[] data, Class<?> declaredLazyDecodingFieldType) {
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(data); DataInputStream dis = new DataInputStream(bais)) {
                return sessionProtocolDecoder.decodeValue(protocolVersion, dis, declaredLazyDecodingFieldType, null);
            }
        } catch (Exception e) {
            throw new RuntimeException("Unexpected error during lazy decoding ",e);
        }
    }

    /**
     * Same pattern as decodeBody, but the decoder returns the field's type rather than its value.
     */
    protected Class<?> decodeType(byte[] data, Class<?> declaredLazyDecodingFieldType) {
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(data); DataInputStream dis = new DataInputStream(bais)) {
                return sessionProtocolDecoder.decodeFieldType(protocolVersion, dis, declaredLazyDecodingFieldType, null);
            }
        } catch (Exception e) {
            throw new RuntimeException("Unexpected error during type lazy decoding ",e);
        }
    }

    protected void setupPendingDecoding(SessionProtocolDecoder sessionProtocolDecoder, int protocolVersion) {
        this.sessionProtocolDecoder = sessionProtocolDecoder;
        this.protocolVersion = protocolVersion;
    }

    public static String objectToString(final Object value, int length) {
        // A budget of zero or less gives an empty string before the value is even checked for
        // null.
        if(length <= 0) {
            return "";
        }
        if (value != null) {
            if (value.getClass().isArray()) {
                return arrayToString(value, length);
            }
            if (value instanceof List) {
                return listToString((List) value, length);
            }
            if (value instanceof Set) {
                return setToString((Set) value, length);
            }
            if (value instanceof Map) {
                return mapToString((Map) value, length);
            }
            if (value instanceof BigDecimal) {
                String string = ((BigDecimal) value).toPlainString();
                // Truncation keeps the leading characters, so with length 4 the value 12345.67
                // becomes "1234".
                return (string.length() > length)?(string.substring(0, length)):string;
            }
            if (value instanceof BinaryProtocolMessage) {
                // A nested message gets a budget three characters smaller than the one passed in.
                return ((BinaryProtocolMessage) value).toString(length - 3);
            }
            String string = value.toString(); 
            return (string.length() > length)?(string.substring(0, length)):string;
        }
        return "";
    }

    /**
     * Takes the character budget that objectToString passes for nested messages.
     */
    abstract public String toString(int maxLength);
}
