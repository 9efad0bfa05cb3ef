/*
 * Base class for serializable binary protocol messages, with string rendering helpers and a lazy
 * decoding path. The static objectToString overloads dispatch on the runtime type to the array,
 * list, set and map helpers. Those helpers call back into objectToString for each element, so
 * nested collections render as nested bracketed lists. The bounded overloads share a character
 * budget that shrinks as text is appended and stop once it is spent. For lazy decoding,
 * setupPendingDecoding stores the decoder and protocol version that decodeBody and decodeType
 * later read, so it has to be called before either of them.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.common.protocol.binary.compression.CompressionUtils;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract public class BinaryProtocolMessage implements Serializable {

    @SuppressWarnings("serial")
    private static final long serialVersionUID = -4139527334131323985L;

    /**
     * Yields an empty string; readable text for values comes from the static objectToString
     * helpers, not from this method.
     */
    @Override
    public String toString() {
        return "";
    }

    /**
     * Renders entries as [key=value, key=value], passing keys and values through objectToString; a
     * null map gives an empty string and an empty map gives [].
     */
    @SuppressWarnings("rawtypes")
    private static String mapToString(Map value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            Iterator i = value.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                sb.append(objectToString(entry.getKey()) + "=");
                sb.append(objectToString(entry.getValue()));
                if (i.hasNext()) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Renders like the unbounded form, but length is a remaining-character budget. The opening
     * bracket costs one, and each key, equals sign, value and separator is deducted. The closing
     * bracket is written only if budget remains. For {a=1, b=2} with length 6 the budget falls to
     * 5, 4, 3, 2 and then 0, giving "[a=1, " with no second entry and no bracket.
     */
    @SuppressWarnings("rawtypes")
    private static String mapToString(Map value, int length) {
        if (length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            length--;
            Iterator i = value.entrySet().iterator();
            while (length > 0 && i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                // Each key gets only what is left of the budget, so a long key is cut short by
                // objectToString instead of running past it.
                String str = objectToString(entry.getKey(), length);
                sb.append(str);
                length -= str.length();
                if (length <= 0) {
                    break;
                }
                sb.append("=");
                if (--length <= 0) {
                    break;
                }
                str = objectToString(entry.getValue(), length);
                sb.append(str);
                length -= str.length();
                if (length > 0) {
                    if (i.hasNext()) {
                        sb.append(", ");
                        length -= 2;
                    }
                }
            }
            // The closing bracket appears only when budget is left, so truncated output ends
            // without it.
            if (length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Renders elements in the set's iteration order as [a, b]; null gives an empty string.
     */
    @SuppressWarnings("rawtypes")
    private static String setToString(Set value) {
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
     * Bounded like the map form: one for the opening bracket, then each element and each separator
     * is deducted until the budget runs out.
     */
    @SuppressWarnings("rawtypes")
    private static String setToString(Set value, int length) {
        if (length <= 0) {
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
                if (length > 0) {
                    if (i.hasNext()) {
                        sb.append(", ");
                        length -= 2;
                    }
                }
            }
            if (length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Renders elements by index as [a, b]; null gives an empty string.
     */
    @SuppressWarnings("rawtypes")
    private static String listToString(List value) {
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
     * Bounded like the map form; the loop condition stops before the next element once the budget
     * is spent.
     */
    @SuppressWarnings("rawtypes")
    private static String listToString(List value, int length) {
        if (length <= 0) {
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
                if (length > 0) {
                    if (i < value.size() - 1) {
                        sb.append(", ");
                        length -= 2;
                    }
                }
            }
            if (length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Reads elements reflectively, so primitive arrays work too. Elements are appended with their
     * own toString rather than through objectToString, so a nested collection or BigDecimal is not
     * formatted by these helpers, and a null element prints as null.
     */
    private static String arrayToString(Object value) {
        int len = Array.getLength(value);
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            sb.append("[");
            for (int i = 0; i < len; i++) {
                sb.append(Array.get(value, i));
                if (i < len - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Unlike the unbounded form, each element goes through the bounded objectToString, so nested
     * collections and BigDecimal are formatted and null elements become empty strings.
     */
    private static String arrayToString(Object value, int length) {
        if (length <= 0) {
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
                if (length > 0) {
                    if (i < len - 1) {
                        sb.append(", ");
                        length -= 2;
                    }
                }
            }
            if (length > 0) {
                sb.append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Arrays are checked first because they implement none of the collection interfaces.
     * BigDecimal uses toPlainString, so 1E+3 renders as 1000, and null renders as an empty string.
     */
    public static String objectToString(Object value) {
        if (value != null) {
            if (value.getClass().isArray()) {
                return arrayToString(value);
            } else if (value instanceof List) {
                return listToString((List) value);
            } else if (value instanceof Set) {
                return setToString((Set) value);
            } else if (value instanceof Map) {
                return mapToString((Map) value);
            } else if (value instanceof BigDecimal) {
                return ((BigDecimal) value).toPlainString();
            } else if (value instanceof ProtocolMessage) {
                return value.toString();
            } else {
                return value.toString();
            }
        }
        return "";
    }

    public BinaryProtocolMessage() {
    }

    public BinaryProtocolMessage(BinaryProtocolMessage message) {
    }

    /**
     * Delegates to CompressionUtils, passing the class the decompressed value should have.
     */
    protected Object decompress(byte[] data, Class dataClass) {
        return CompressionUtils.decompress(data, dataClass);
    }

    /**
     * Decodes a field value held as raw bytes, using the decoder and version stored by
     * setupPendingDecoding. Every failure, including an unset decoder, is rethrown unchecked with
     * the cause attached.
     */
    protected Object decodeBody(byte[] data, Class<?> declaredLazyDecodingFieldType) {
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(data);DataInputStream dis = new DataInputStream(bais)) {
                return sessionProtocolDecoder.decodeValue(protocolVersion, dis, declaredLazyDecodingFieldType, null);
            }
        } catch (Exception e) {
            throw new RuntimeException("Unexpected error during lazy decoding ", e);
        }
    }

    /**
     * Uses the same stream setup as decodeBody, but reads only the encoded field type, with the
     * declared field type passed to the decoder.
     */
    protected Class<?> decodeType(byte[] data, Class<?> declaredLazyDecodingFieldType) {
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(data);DataInputStream dis = new DataInputStream(bais)) {
                return sessionProtocolDecoder.decodeFieldType(protocolVersion, dis, declaredLazyDecodingFieldType, null);
            }
        } catch (Exception e) {
            throw new RuntimeException("Unexpected error during type lazy decoding ", e);
        }
    }
    
    /**
     * Must run before decodeBody or decodeType, because both read the decoder and version stored
     * here.
     */
    protected void setupPendingDecoding(SessionProtocolDecoder sessionProtocolDecoder, int protocolVersion) {
        this.sessionProtocolDecoder = sessionProtocolDecoder;
        this.protocolVersion = protocolVersion;
    }

    private SessionProtocolDecoder sessionProtocolDecoder;
    private int protocolVersion;
    
    /**
     * Budgeted form for text that must fit a length. A zero or negative budget gives an empty
     * string, and collections go to the bounded helpers. Plain values are cut to the budget, so
     * "abcdef" with length 4 gives "abcd".
     */
    public static String objectToString(Object value, int length) {
        if (length <= 0) {
            return "";
        }
        if (value != null) {
            if (value.getClass().isArray()) {
                return arrayToString(value, length);
            } else if (value instanceof List) {
                return listToString((List) value, length);
            } else if (value instanceof Set) {
                return setToString((Set) value, length);
            } else if (value instanceof Map) {
                return mapToString((Map) value, length);
            } else if (value instanceof BigDecimal) {
                String string = ((BigDecimal) value).toPlainString();
                return string.length() > length ? string.substring(0, length) : string;
            } else if (value instanceof ProtocolMessage) {
                // A nested protocol message gets three characters less than the budget, through
                // its own bounded toString.
                return ((ProtocolMessage) value).toString(length - 3);
            } else {
                String string = value.toString();
                return string.length() > length ? string.substring(0, length) : string;
            }
        }
        return "";
    }

}
