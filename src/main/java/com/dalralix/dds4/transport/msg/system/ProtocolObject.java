/*
 * A message type with no fields of its own. Any two ProtocolObject instances are equal, every
 * instance hashes to 0, and both renderings show only the class name and empty brackets.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerProtocolObject;

@DirectHandler(DirectInvocationHandlerProtocolObject.class)
public class ProtocolObject extends BinaryProtocolMessage {

    private static final long serialVersionUID = 110999998902474609L;


    public ProtocolObject() {
    }

    public ProtocolObject(ProtocolObject object) {
        // Base object
        super(object);
    }


    /**
     * Returns true for any ProtocolObject, including subclass instances, because there is no state
     * here to compare. The constant 0 from hashCode keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProtocolObject)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return 0;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("<ProtocolObject(");

      sb.append(")>");
      return sb.toString();
    }

    /**
     * The full text '<ProtocolObject()>' is 18 characters, so any length of 18 or more returns it
     * unchanged. Length 10 gives '<Protoc...', and lengths of 3 or less give an empty string.
     */
    public String toString(int length) {
      int originalLength = length;
      if (length <= 3) {
        return "";
      }
      length++;
      StringBuilder sb = new StringBuilder();
      String header = "<ProtocolObject(";
      sb.append(header);
      length -= header.length();

      sb.append(")>");
      length -= 2;
      if (sb.length() > originalLength) {
        sb.setLength(originalLength - 3);
        sb.append("...");
      }
      return sb.toString();
    }

}
