/*
 * Message holding a single parentSessionId string alongside the inherited ProtocolMessage fields.
 * The copy constructor, equals, hashCode and both toString forms treat parentSessionId as the only
 * local field and handle it before the inherited ones. equals and hashCode use the same null-safe
 * test, so messages that are equal under equals hash alike.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerChildSocketAuthAcceptorMessage;

@DirectHandler(DirectInvocationHandlerChildSocketAuthAcceptorMessage.class)
public class  ChildSocketAuthAcceptorMessage extends ProtocolMessage{
	private static final long serialVersionUID = 110999998541024543L;

	private String parentSessionId;

	public ChildSocketAuthAcceptorMessage() {
	}

	/**
	 * The superclass copies the inherited state. The String reference is then shared; Strings are
	 * immutable, so no copy is needed.
	 */
	public ChildSocketAuthAcceptorMessage(ChildSocketAuthAcceptorMessage object) {
		super(object);
		this.parentSessionId = object.parentSessionId;
	}

	public String getParentSessionId(){
		return this.parentSessionId;
	}

	public void setParentSessionId(String parentSessionId){
		this.parentSessionId = parentSessionId;
	}

	public boolean equals(Object o){
		if(this == o) return true;
		if(!(o instanceof ChildSocketAuthAcceptorMessage)) return false;
		if(!super.equals(o))return false;
		ChildSocketAuthAcceptorMessage that = (ChildSocketAuthAcceptorMessage)o;
		// Two nulls count as equal, while a null on only one side makes the messages unequal.
		if(parentSessionId != null ? !parentSessionId.equals(that.parentSessionId) : that.parentSessionId != null) return false;
		return true;
	}

	public int hashCode(){
		final int prime = 31;
		int result = super.hashCode();
		// With superclass hash h and a null parentSessionId, the result is 31*h. A non-null id
		// adds its String hash to that.
		result = prime * result + (parentSessionId != null ? parentSessionId.hashCode() : 0);
		return result;
	}

	/**
	 * parentSessionId comes first with no comma, and each non-null inherited field follows as
	 * ,name=value before the closing ")>".
	 */
	public String toString(){
		final StringBuilder sb = new StringBuilder();
		sb.append("<ChildSocketAuthAcceptorMessage(");
		if(parentSessionId != null){
			sb.append("parentSessionId");
			sb.append("=");
			sb.append(objectToString(parentSessionId));
		}
		if(getSynchRequestId() != null){
			sb.append(",");
			sb.append("synchRequestId");
			sb.append("=");
			sb.append(objectToString(getSynchRequestId()));
		}
		if(getUserId() != null){
			sb.append(",");
			sb.append("userId");
			sb.append("=");
			sb.append(objectToString(getUserId()));
		}
		if(getRequestId() != null){
			sb.append(",");
			sb.append("requestId");
			sb.append("=");
			sb.append(objectToString(getRequestId()));
		}
		if(getAccountLoginId() != null){
			sb.append(",");
			sb.append("accountLoginId");
			sb.append("=");
			sb.append(objectToString(getAccountLoginId()));
		}
		if(getSourceNode() != null){
			sb.append(",");
			sb.append("sourceNode");
			sb.append("=");
			sb.append(objectToString(getSourceNode()));
		}
		if(getSourceServiceType() != null){
			sb.append(",");
			sb.append("sourceServiceType");
			sb.append("=");
			sb.append(objectToString(getSourceServiceType()));
		}
		if(getTimestamp() != null){
			sb.append(",");
			sb.append("timestamp");
			sb.append("=");
			sb.append(objectToString(getTimestamp()));
		}
		sb.append(")>");
		return sb.toString();
	}

	/**
	 * Capped form. A cap of 3 or less gives an empty string. Otherwise labels and values are
	 * charged against the budget, and the result is cut to the cap with a trailing "..." when
	 * longer. The fixed wrapper "<ChildSocketAuthAcceptorMessage(" plus ")>" is 34 characters, so
	 * any cap under 34 always truncates; for example, a cap of 10 gives "<ChildS...".
	 */
	public String toString(int length){
		int originalLength = length;
		if(length <= 3){
			return "";
		}
		length ++;
		String str;

		final StringBuilder sb = new StringBuilder();
		str = "<ChildSocketAuthAcceptorMessage(";
		sb.append(str);
		length -=str.length();
		if(parentSessionId != null){
			sb.append("parentSessionId");
			sb.append("=");
			// 16 is the length of "parentSessionId=" (15 letters plus the equals sign). No comma
			// is charged because this is the first field.
			length -= 16;
			str = objectToString(parentSessionId, length);
			sb.append(str);
			length -=str.length();
		}
		if(getSynchRequestId() != null){
			sb.append(",");
			length --;
			sb.append("synchRequestId");
			sb.append("=");
			length -= 15;
			str = objectToString(getSynchRequestId(), length);
			sb.append(str);
			length -=str.length();
		}
		if(getUserId() != null){
			sb.append(",");
			length --;
			sb.append("userId");
			sb.append("=");
			length -= 7;
			str = objectToString(getUserId(), length);
			sb.append(str);
			length -=str.length();
		}
		if(getRequestId() != null){
			sb.append(",");
			length --;
			sb.append("requestId");
			sb.append("=");
			length -= 10;
			str = objectToString(getRequestId(), length);
			sb.append(str);
			length -=str.length();
		}
		if(getAccountLoginId() != null){
			sb.append(",");
			length --;
			sb.append("accountLoginId");
			sb.append("=");
			length -= 15;
			str = objectToString(getAccountLoginId(), length);
			sb.append(str);
			length -=str.length();
		}
		if(getSourceNode() != null){
			sb.append(",");
			length --;
			sb.append("sourceNode");
			sb.append("=");
			length -= 11;
			str = objectToString(getSourceNode(), length);
			sb.append(str);
			length -=str.length();
		}
		if(getSourceServiceType() != null){
			sb.append(",");
			length --;
			sb.append("sourceServiceType");
			sb.append("=");
			length -= 18;
			str = objectToString(getSourceServiceType(), length);
			sb.append(str);
			length -=str.length();
		}
		if(getTimestamp() != null){
			sb.append(",");
			length --;
			sb.append("timestamp");
			sb.append("=");
			length -= 10;
			str = objectToString(getTimestamp(), length);
			sb.append(str);
			length -=str.length();
		}
		sb.append(")>");
		length -= 2;
		// Decided by the builder's real length, so the ellipsis appears exactly when the full text
		// would exceed the cap, and the result then has exactly originalLength characters.
		if(sb.length() > originalLength){
			sb.setLength(originalLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}
}
