/*
 * Holds the settings a cluster node message carries (version, address, port, SSL flag, subject
 * selection, title and id) on top of the fields inherited from ProtocolMessage. Each field is a
 * nullable wrapper or reference, so null stands for an unset value: equals and hashCode treat two
 * nulls as equal, and both toString variants leave null fields out. The copy constructor gives a
 * new instance with its own subjects array. Equals, hashCode and the length-limited toString fold
 * in inherited state through super calls and the inherited getters. Binary field access goes
 * through the handler class named in the annotation, which reads and writes these fields through
 * the getters and setters below.
 */
package com.dalralix.dds4.transport.msg.cluster;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.util.Arrays;

/**
 * A field added to this class is reached by this handler only once it gets a FieldInfo entry in
 * the handler's init and cases in both its getFieldValue and setFieldValue switches.
 */
@DirectHandler(DirectInvocationHandlerClusterNodeMessage.class)
public class ClusterNodeMessage extends ProtocolMessage {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize with Java serialization.
     */
    private static final long serialVersionUID = 111000002070605060L;

    /**
     * Wrapper types rather than primitives, so each field can be null, which equals, hashCode and
     * toString treat as not set.
     */
    private Integer version;
    private String address;
    private Integer port;
    private Boolean useSsl;
    private Boolean anySubject;
    /**
     * Compared and hashed by content, not identity.
     */
    private byte[] subjects;
    private String title;
    private String id;

    public ClusterNodeMessage() {
    }

    /**
     * super(object) copies the inherited state. The Integer, String and Boolean values are
     * immutable, so sharing them is enough. Subjects gets its own array, so later writes into the
     * source's array do not show up in the copy; a null subjects stays null.
     */
    public ClusterNodeMessage(ClusterNodeMessage object) {
        super(object);
        version = object.version;
        address = object.address;
        port = object.port;
        useSsl = object.useSsl;
        anySubject = object.anySubject;
        if (object.subjects != null) {
            subjects = new byte[object.subjects.length];
            System.arraycopy(object.subjects, 0, subjects, 0, subjects.length);
        }
        title = object.title;
        id = object.id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Boolean getUseSsl() {
        return useSsl;
    }

    public void setUseSsl(Boolean useSsl) {
        this.useSsl = useSsl;
    }

    public Boolean getAnySubject() {
        return anySubject;
    }

    public void setAnySubject(Boolean anySubject) {
        this.anySubject = anySubject;
    }

    /**
     * Returns the stored array itself, so writing into it changes this message's equals and
     * hashCode results.
     */
    public byte[] getSubjects() {
        return subjects;
    }

    /**
     * Keeps the caller's reference without copying it.
     */
    public void setSubjects(byte[] subjects) {
        this.subjects = subjects;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ClusterNodeMessage)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        }
        ClusterNodeMessage that = (ClusterNodeMessage) o;
        if (version != null ? !version.equals(that.version) : that.version != null) {
            return false;
        }
        if (address != null ? !address.equals(that.address) : that.address != null) {
            return false;
        }
        if (port != null ? !port.equals(that.port) : that.port != null) {
            return false;
        }
        if (useSsl != null ? !useSsl.equals(that.useSsl) : that.useSsl != null) {
            return false;
        }
        if (anySubject != null ? !anySubject.equals(that.anySubject) : that.anySubject != null) {
            return false;
        }
        // Arrays.equals compares contents and treats two null arrays as equal, in line with the
        // content-based Arrays.hashCode used below.
        if (!Arrays.equals(subjects, that.subjects)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return !(id != null ? !id.equals(that.id) : that.id != null);
    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash and folds in each field with the usual 31 multiplier,
        // using 0 for null, so two messages equal under equals get the same hash.
        int result = super.hashCode();
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (port != null ? port.hashCode() : 0);
        result = 31 * result + (useSsl != null ? useSsl.hashCode() : 0);
        result = 31 * result + (anySubject != null ? anySubject.hashCode() : 0);
        result = 31 * result + (subjects != null ? Arrays.hashCode(subjects) : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only non-null fields: the local ones first, then the inherited ones read through
        // getters. Every field but version is preceded by a comma.
        StringBuilder sb = new StringBuilder();
        sb.append("<ClusterNodeMessage(");
        if (version != null) {
            sb.append("version");
            sb.append("=");
            sb.append(objectToString(version));
        }
        if (address != null) {
            sb.append(",");
            sb.append("address");
            sb.append("=");
            sb.append(objectToString(address));
        }
        if (port != null) {
            sb.append(",");
            sb.append("port");
            sb.append("=");
            sb.append(objectToString(port));
        }
        if (useSsl != null) {
            sb.append(",");
            sb.append("useSsl");
            sb.append("=");
            sb.append(objectToString(useSsl));
        }
        if (anySubject != null) {
            sb.append(",");
            sb.append("anySubject");
            sb.append("=");
            sb.append(objectToString(anySubject));
        }
        if (title != null) {
            sb.append(",");
            sb.append("title");
            sb.append("=");
            sb.append(objectToString(title));
        }
        if (id != null) {
            sb.append(",");
            sb.append("id");
            sb.append("=");
            sb.append(objectToString(id));
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if (getUserId() != null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if (getRequestId() != null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode() != null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        int originalLength = length;
        // With 3 or fewer characters there is no room for text plus the three-dot marker, so an
        // empty string is returned.
        if(length <= 3) {
            return "";
        }
        length++;
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append(str = "<ClusterNodeMessage(");
        // The running budget can go negative here: toString(10) gives 11 - 20 = -9 after the
        // prefix, and every later value is then asked for with a negative limit.
        length -= str.length();
        if (version != null) {
            sb.append("version");
            sb.append("=");
            // 8 is the length of "version=". Each later block subtracts 1 for its comma plus its
            // name length and one for the equals sign, for example 15 for "accountLoginId=" and 18
            // for "sourceServiceType=".
            length -= 8;
            sb.append(str = objectToString(version, length));
            length -= str.length();
        }

        if (address != null) {
            sb.append(",");
            length--;
            sb.append("address");
            sb.append("=");
            length -= 8;
            sb.append(str = objectToString(address, length));
            length -= str.length();
        }

        if (port != null) {
            sb.append(",");
            length--;
            sb.append("port");
            sb.append("=");
            length -= 5;
            sb.append(str = objectToString(port, length));
            length -= str.length();
        }

        if (useSsl != null) {
            sb.append(",");
            length--;
            sb.append("useSsl");
            sb.append("=");
            length -= 7;
            sb.append(str = objectToString(useSsl, length));
            length -= str.length();
        }

        if (anySubject != null) {
            sb.append(",");
            length--;
            sb.append("anySubject");
            sb.append("=");
            length -= 11;
            sb.append(str = objectToString(anySubject, length));
            length -= str.length();
        }

        if (title != null) {
            sb.append(",");
            length--;
            sb.append("title");
            sb.append("=");
            length -= 6;
            sb.append(str = objectToString(title, length));
            length -= str.length();
        }

        if (id != null) {
            sb.append(",");
            length--;
            sb.append("id");
            sb.append("=");
            length -= 3;
            sb.append(str = objectToString(id, length));
            length -= str.length();
        }

        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            sb.append(str = objectToString(getSynchRequestId(), length));
            length -= str.length();
        }

        if (getUserId() != null) {
            sb.append(",");
            length--;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            sb.append(str = objectToString(getUserId(), length));
            length -= str.length();
        }

        if (getRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            sb.append(str = objectToString(getRequestId(), length));
            length -= str.length();
        }

        if (getAccountLoginId() != null) {
            sb.append(",");
            length--;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            sb.append(str = objectToString(getAccountLoginId(), length));
            length -= str.length();
        }

        if (getSourceNode() != null) {
            sb.append(",");
            length--;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            sb.append(str = objectToString(getSourceNode(), length));
            length -= str.length();
        }

        if (getSourceServiceType() != null) {
            sb.append(",");
            length--;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            sb.append(str = objectToString(getSourceServiceType(), length));
            length -= str.length();
        }

        if (getTimestamp() != null) {
            sb.append(",");
            length--;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            sb.append(str = objectToString(getTimestamp(), length));
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;

        // Hard cap: keep originalLength - 3 characters and add "...". For example, toString(10) on
        // any longer text yields "<Cluste...", exactly 10 characters.
        if(sb.length() > originalLength) {
            sb.setLength(originalLength-3);
            sb.append("...");
        }

        return sb.toString();
    }
}
