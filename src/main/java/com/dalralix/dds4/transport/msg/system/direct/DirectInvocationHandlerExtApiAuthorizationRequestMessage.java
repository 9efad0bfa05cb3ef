/*
 * Lists the fields of an external-API authorization request, including auth ticket, auth session
 * id, user name, a secondary-connection message TTL and client OS name, along with the shared
 * tracking fields. Each field is given a numeric id and a Java type for the binary protocol layer.
 * Unlike the other handlers in this package, init registers only current ids and no legacy ids.
 * Because of this, getFieldValue and setFieldValue recognize exactly one id per property. The
 * compressed and lazy-decoding hooks are inert.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationRequestMessage;

public class DirectInvocationHandlerExtApiAuthorizationRequestMessage extends DirectInvocationHandler<ExtApiAuthorizationRequestMessage> {

    private static final long serialVersionUID = 222000001595700385L;

    /**
     * addLegacyField is never called here, so an id such as -32768, which other handlers accept,
     * finds no case below: it reads as null and its writes are ignored.
     * secondaryConnectionMessagesTTL is registered as Long.class, and its setter cast must match
     * that type.
     */
    public void init() {
        FieldInfo<?> fieldInfo;

        fieldInfo = new FieldInfo("authTicket", (short) 27846, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("authSessionId", (short) -15403, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("userName", (short) 14530, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("secondaryConnectionMessagesTTL", (short) -14514, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("clientOsName", (short) -28902, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("synchRequestId", (short) -29489, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("userId", (short) -31160, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("requestId", (short) 17261, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("accountLoginId", (short) 9208, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sourceNode", (short) 15729, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sourceServiceType", (short) -23478, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("timestamp", (short) -28332, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("counter", (short) -23568, Long.class);
        addField(fieldInfo);
    }

    /**
     * Each of the 13 ids registered in init has exactly one case. For example, 27846 returns
     * getAuthTicket(), and -29489 returns getSynchRequestId() as in the other handlers. Any other
     * id returns null.
     */
    @Override
    public Object getFieldValue(short id, ExtApiAuthorizationRequestMessage msg) {
        switch (id) {
            case (short) 27846:
                return msg.getAuthTicket();
            case (short) -15403:
                return msg.getAuthSessionId();
            case (short) 14530:
                return msg.getUserName();
            case (short) -14514:
                return msg.getSecondaryConnectionMessagesTTL();
            case (short) -28902:
                return msg.getClientOsName();
            case (short) -29489:
                return msg.getSynchRequestId();
            case (short) -31160:
                return msg.getUserId();
            case (short) 17261:
                return msg.getRequestId();
            case (short) 9208:
                return msg.getAccountLoginId();
            case (short) 15729:
                return msg.getSourceNode();
            case (short) -23478:
                return msg.getSourceServiceType();
            case (short) -28332:
                return msg.getTimestamp();
            case (short) -23568:
                return msg.getCounter();
        }
        return null;
    }

    /**
     * With no case labels, this returns null for every id.
     */
    @Override
    public byte[] getCompressedFieldValue(short id, ExtApiAuthorizationRequestMessage msg) {
        switch (id) {
        }
        return null;
    }

    /**
     * The value is cast to the registered type, String or Long, before the setter is called. A
     * mismatched type throws ClassCastException, and a null reaches the setter unchanged. An
     * unlisted id leaves the message as it was.
     */
    @Override
    public void setFieldValue(short id, Object value, ExtApiAuthorizationRequestMessage msg) {
        switch (id) {
            case (short) 27846:
                msg.setAuthTicket((String) value); break;
            case (short) -15403:
                msg.setAuthSessionId((String) value); break;
            case (short) 14530:
                msg.setUserName((String) value); break;
            case (short) -14514:
                msg.setSecondaryConnectionMessagesTTL((Long) value); break;
            case (short) -28902:
                msg.setClientOsName((String) value); break;
            case (short) -29489:
                msg.setSynchRequestId((Long) value); break;
            case (short) -31160:
                msg.setUserId((String) value); break;
            case (short) 17261:
                msg.setRequestId((String) value); break;
            case (short) 9208:
                msg.setAccountLoginId((String) value); break;
            case (short) 15729:
                msg.setSourceNode((String) value); break;
            case (short) -23478:
                msg.setSourceServiceType((String) value); break;
            case (short) -28332:
                msg.setTimestamp((Long) value); break;
            case (short) -23568:
                msg.setCounter((Long) value); break;
        }
    }

    /**
     * The switch is empty, so compressed bytes are ignored for every id.
     */
    @Override
    public void setCompressedFieldValue(short id, byte[] value, ExtApiAuthorizationRequestMessage msg) {
        switch (id) {
        }
    }

    /**
     * Returns a blank request for setFieldValue to fill.
     */
    @Override
    public ExtApiAuthorizationRequestMessage createNewInstance() {
        return new ExtApiAuthorizationRequestMessage();
    }

    /**
     * The switch is empty, so lazy-decoding bytes are dropped for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ExtApiAuthorizationRequestMessage msg) {
        switch (id) {
        }
    }

    /**
     * This returns null for every id; nothing here is decoded lazily.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short id, ExtApiAuthorizationRequestMessage msg) {
        switch (id) {
        }
        return null;
    }
}
