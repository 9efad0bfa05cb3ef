/*
 * Pins down the text form of binary protocol messages. toString prints a message as
 * <Class(field=value,...)>, with nested messages, maps, lists, arrays and BigDecimal values
 * written inline, while toString(n) and objectToString(value, n) limit that text to a character
 * budget.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.msg.system.InvocationRequest;
import com.dalralix.dds4.transport.msg.system.MessageGroup;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** J14: message text, full and budgeted. */
class MessageTextTest {

    /**
     * The params mix a LinkedHashMap, an int array and a BigDecimal in exponent form, so one
     * request covers map order, array printing and plain BigDecimal text: 1E+3 prints as 1000.
     */
    private static InvocationRequest request() {
        InvocationRequest r = new InvocationRequest();
        r.setInterfaceClass("Svc");
        r.setMethodName("call");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", Arrays.asList("x", "y"));
        r.setParams(new Object[] {map, new int[] {1, 2}, new BigDecimal("1E+3")});
        r.setUserId("u1");
        return r;
    }

    @Test
    void fullTextPrintsFieldsAndNestedValues() {
        // Fields appear in the order interfaceClass, params, methodName, userId, not in the order
        // the setters were called.
        assertEquals("<InvocationRequest(interfaceClass=Svc,params=[[a=1, b=[x, y]], [1, 2], 1000],methodName=call,userId=u1)>",
                request().toString());
        MessageGroup group = new MessageGroup();
        PingRequestMessage ping = new PingRequestMessage();
        ping.setRequestTime(5);
        group.setMessages(Collections.<ProtocolMessage>singletonList(ping));
        assertEquals("<MessageGroup(messages=[<PingRequestMessage(requestTime=5)>])>", group.toString());
        // A byte array inside a map prints its elements.
        assertEquals("[k=[1, 2]]", BinaryProtocolMessage.objectToString(Collections.singletonMap("k", new byte[] {1, 2})));
    }

    @Test
    void budgetedTextCutsAtTheBudget() {
        InvocationRequest r = request();
        String full = r.toString();
        // A budget equal to the full length returns the text unchanged.
        assertEquals(full, r.toString(full.length()));
        // With a budget of 40, the first 37 characters are kept and "..." takes the last 3.
        String cut = r.toString(40);
        assertEquals(40, cut.length());
        assertTrue(cut.endsWith("..."));
        assertEquals(full.substring(0, 37), cut.substring(0, 37));
        // A budget of 3 leaves no room before the dots, which gives an empty string.
        assertEquals("", r.toString(3));
        // objectToString cuts at the budget with no ellipsis: six characters of [a=1, b=[x, y]]
        // give "[a=1, ".
        assertEquals("[a=1, ", BinaryProtocolMessage.objectToString(request().getParams()[0], 6));
        // Likewise, 123.5 with a budget of 2 is simply cut to 12.
        assertEquals("12", BinaryProtocolMessage.objectToString(new BigDecimal("123.5"), 2));
    }
}
