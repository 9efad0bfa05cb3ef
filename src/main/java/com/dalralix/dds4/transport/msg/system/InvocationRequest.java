/*
 * Describes a call to make by name: an interface class name, a method name and an argument array,
 * on top of the ProtocolMessage base fields. The copy constructor gives the copy its own params
 * array, while the getter and setter hand the caller's array across as is. equals and hashCode
 * compare params by content through Arrays, so two requests built with separate but equal argument
 * arrays match and hash alike. toString lists the non-null fields, and toString(int) produces the
 * same text cut to a caller-given length, ending in "..." when it overflows.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerInvocationRequest;

import java.util.Arrays;

@DirectHandler(DirectInvocationHandlerInvocationRequest.class)
public class InvocationRequest extends ProtocolMessage {
    
    /**
     * Kept constant so Java serialization treats builds of this class with the same field layout
     * as compatible.
     */
    private static final long serialVersionUID = 110999999346907685L;
    

    private String interfaceClass;

    /**
     * Elements are arbitrary objects, so equality and hashing depend on each argument's own equals
     * and hashCode.
     */
    private Object[] params;

    private String methodName;
    
    public InvocationRequest() {
    }

    /**
     * Strings and base fields are shared or copied by super, but params gets a fresh array so that
     * resizing or reassigning slots in one request does not affect the other.
     */
    public InvocationRequest(InvocationRequest object) {
        super(object);
        this.interfaceClass = object.interfaceClass;
        if (object.params != null) {
            this.params = new Object[object.params.length];
            // The copy is shallow: the new array holds the same element objects. A null params
            // stays null in the copy.
            System.arraycopy(object.params, 0, this.params, 0, this.params.length);
        }
        this.methodName = object.methodName;
    }

    public String getInterfaceClass() {
        return this.interfaceClass;
    }

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to its slots change this
     * request and its hash.
     */
    public Object[] getParams() {
        return this.params;
    }

    /**
     * Stores the caller's array without copying, so later changes to that array show through this
     * request.
     */
    public void setParams(Object[] params) {
        this.params = params;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvocationRequest)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InvocationRequest that = (InvocationRequest) o;
        if (this.interfaceClass != null ? !this.interfaceClass.equals(that.interfaceClass) : that.interfaceClass != null) {
            return false;
        }
        // Arrays.equals compares element by element and treats two null arrays as equal. A nested
        // array element is matched with its own equals, which for arrays means identity.
        if (!Arrays.equals(this.params, that.params)) {
            return false;
        }
        if (this.methodName != null ? !this.methodName.equals(that.methodName) : that.methodName != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        result = prime * result + (this.interfaceClass != null ? this.interfaceClass.hashCode() : 0);
        // Arrays.hashCode is content-based, which keeps the hash consistent with the Arrays.equals
        // test above.
        result = prime * result + (this.params != null ? Arrays.hashCode(this.params) : 0);
        result = prime * result + (this.methodName != null ? this.methodName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Fields appear in a fixed order as name=value, each only when non-null. params is
        // rendered through objectToString rather than the array's default form.
        sb.append("<InvocationRequest(");
        if (this.interfaceClass != null) {
            sb.append("interfaceClass");
            sb.append("=");
            sb.append(objectToString(this.interfaceClass));
        }
        if (this.params != null) {
            sb.append(",");
            sb.append("params");
            sb.append("=");
            sb.append(objectToString(this.params));
        }
        if (this.methodName != null) {
            sb.append(",");
            sb.append("methodName");
            sb.append("=");
            sb.append(objectToString(this.methodName));
        }
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(this.getSynchRequestId()));
        }
        if (this.getUserId() != null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(this.getUserId()));
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(this.getRequestId()));
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(this.getAccountLoginId()));
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(this.getSourceNode()));
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(this.getSourceServiceType()));
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(this.getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        int originalLength = length;
        // A cap of 3 or less leaves no room beyond the "..." marker, so an empty string is
        // returned.
        if (length <= 3) {
            return "";
        }
        // The final cut checks originalLength, not length, so this increment only widens by one
        // the budget handed to each objectToString call.
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<InvocationRequest(";
        sb.append(str);
        length -= str.length();
        if (this.interfaceClass != null) {
            sb.append("interfaceClass");
            sb.append("=");
            // 15 is the length of "interfaceClass=". Each later field subtracts 1 for its comma
            // plus its label and "=", for example 7 for "params=".
            length -= 15;
            str = objectToString(this.interfaceClass, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.params != null) {
            sb.append(",");
            length -= 1;
            sb.append("params");
            sb.append("=");
            length -= 7;
            // The remaining budget goes to objectToString so that a long argument array can be
            // shortened at the source rather than built in full.
            str = objectToString(this.params, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.methodName != null) {
            sb.append(",");
            length -= 1;
            sb.append("methodName");
            sb.append("=");
            length -= 11;
            str = objectToString(this.methodName, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getUserId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(this.getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(this.getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(this.getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            length -= 1;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // The result never exceeds the cap. With a cap of 12, the 19-character prefix
        // "<InvocationRequest(" overflows, so the text is cut to 9 characters plus "...", giving
        // "<Invocati...".
        if (sb.length() > originalLength) {
            sb.setLength((originalLength - 3));
            sb.append("...");
        }
        return sb.toString();
    }
}
