/*
 * Gives a fixed set of classes integer ids taken from the hash of their canonical names, so each
 * side of a connection computes the same id for the same class without exchanging a mapping. The
 * constructor registers the classes through addClassInfo, which fills two maps and rejects a
 * repeated class or id. writeClassId, readClass and getClassInfo then only look classes up in
 * those maps. Field ids depend on the protocol version: below 3 a field is sent as the int hash of
 * its name, from 3 on as its short field id, and readFieldId resolves either form through a
 * CompatibilityTranslator.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.msg.monitoring.MonitorMessage;
import com.dalralix.dds4.transport.msg.monitoring.ServiceStatusMessage;
import com.dalralix.dds4.transport.msg.mqTopology.MqNodeUsers;
import com.dalralix.dds4.transport.msg.mqTopology.MqServiceChangeInfo;
import com.dalralix.dds4.transport.msg.mqTopology.MqServiceInfo;
import com.dalralix.dds4.transport.msg.system.BinaryPartMessage;
import com.dalralix.dds4.transport.msg.system.ChildSocketAuthAcceptorMessage;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;
import com.dalralix.dds4.transport.msg.system.DisconnectRequestMessage;
import com.dalralix.dds4.transport.msg.system.ErrorResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationRequestMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiConnectedResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatResponseMessage;
import com.dalralix.dds4.transport.msg.system.HaloRequestMessage;
import com.dalralix.dds4.transport.msg.system.HaloResponseMessage;
import com.dalralix.dds4.transport.msg.system.HeartbeatOkResponseMessage;
import com.dalralix.dds4.transport.msg.system.HeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.InvocationRequest;
import com.dalralix.dds4.transport.msg.system.JSonSerializableWrapper;
import com.dalralix.dds4.transport.msg.system.LoginRequestMessage;
import com.dalralix.dds4.transport.msg.system.LoginResponseMessage;
import com.dalralix.dds4.transport.msg.system.MessageGroup;
import com.dalralix.dds4.transport.msg.system.OkResponseMessage;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;
import com.dalralix.dds4.transport.msg.system.PrimarySocketAuthAcceptorMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolObject;
import com.dalralix.dds4.transport.msg.system.RequestInProcessMessage;
import com.dalralix.dds4.transport.msg.system.SessionProtocolMessage;
import com.dalralix.dds4.transport.msg.system.StreamHeaderMessage;
import com.dalralix.dds4.transport.msg.system.StreamingStatus;
import com.dalralix.dds4.transport.msg.system.SystemTimeRequestMessage;
import com.dalralix.dds4.transport.msg.system.SystemTimeResponseMessage;
import com.dalralix.dds4.transport.msg.system.TransportAuthRequestMessage;
import com.dalralix.dds4.transport.msg.system.TransportAuthResponseMessage;
import com.dalralix.dds4.transport.msg.types.EventCategory;
import com.dalralix.dds4.transport.msg.types.ExceptionAggregationCmd;
import com.dalralix.dds4.transport.msg.types.FeedbackEventCodes;
import com.dalralix.dds4.transport.msg.types.GeoRegion;
import com.dalralix.dds4.transport.msg.types.MarketSector;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;
import com.dalralix.dds4.transport.msg.types.StockIndex;
import com.dalralix.dds4.transport.msg.types.StreamState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dictionary whose class table is complete once the constructor returns; later lookups never add
 * entries.
 */
public abstract class AbstractStaticSessionDictionary extends AbstractMessageDictionary {

    /**
     * Registered class to its ClassInfo, which carries the id written on the wire and, for binary
     * protocol messages, the direct handler.
     */
    private Map<Class<?>, ClassInfo<Integer>> classToIdMap = new HashMap<>();
    /**
     * Reverse of classToIdMap, used by readClass to turn a received id back into a class.
     */
    private Map<Integer, Class<?>> idToClassMap = new HashMap<>();

    /**
     * The ids come from class names, not from the order of the calls below, so reordering them
     * changes no id; only adding or removing a class changes the table.
     */
    public AbstractStaticSessionDictionary() {
        // Passing true sets field length mode in the base class, which keeps handlers created here
        // from being added to an encoding context.
        super(true);
        //reserve ids

        addClassInfo(null);
        addClassInfo(CurrencyMarket.class);
        addClassInfo(CurrencyOffer.class);
        addClassInfo(BinaryPartMessage.class);
        addClassInfo(ErrorResponseMessage.class);
        addClassInfo(MessageGroup.class);
        addClassInfo(OkResponseMessage.class);
        addClassInfo(ClassMappingMessage.class);
        addClassInfo(HaloRequestMessage.class);
        addClassInfo(HaloResponseMessage.class);
        addClassInfo(PingRequestMessage.class);
        addClassInfo(PingResponseMessage.class);
        addClassInfo(ChildSocketAuthAcceptorMessage.class);
        addClassInfo(DisconnectRequestMessage.class);
        addClassInfo(HeartbeatOkResponseMessage.class);
        addClassInfo(HeartbeatRequestMessage.class);
        addClassInfo(InvocationRequest.class);
        addClassInfo(JSonSerializableWrapper.class);
        addClassInfo(LoginRequestMessage.class);
        addClassInfo(LoginResponseMessage.class);
        addClassInfo(PrimarySocketAuthAcceptorMessage.class);
        addClassInfo(ProtocolMessage.class);
        addClassInfo(ProtocolObject.class);
        addClassInfo(RequestInProcessMessage.class);
        addClassInfo(SessionProtocolMessage.class);
        addClassInfo(StreamHeaderMessage.class);
        addClassInfo(StreamingStatus.class);
        addClassInfo(TransportAuthRequestMessage.class);
        addClassInfo(TransportAuthResponseMessage.class);
        addClassInfo(SystemTimeRequestMessage.class);
        addClassInfo(SystemTimeResponseMessage.class);
        addClassInfo(Map.class);
        addClassInfo(HashMap.class);
        addClassInfo(Float.class);
        addClassInfo(float.class);
        addClassInfo(Short.class);
        addClassInfo(short.class);
        addClassInfo(Long.class);
        addClassInfo(long.class);
        addClassInfo(Integer.class);
        addClassInfo(int.class);
        addClassInfo(Double.class);
        addClassInfo(double.class);
        addClassInfo(Class.class);
        addClassInfo(String.class);
        addClassInfo(boolean.class);
        addClassInfo(Boolean.class);
        addClassInfo(Set.class);
        addClassInfo(HashSet.class);
        addClassInfo(List.class);
        addClassInfo(ArrayList.class);
        addClassInfo(BigDecimal.class);
        addClassInfo(EncodingContext.class);
        addClassInfo(FieldInfo.class);
        addClassInfo(DirectInvocationHandler.class);
        addClassInfo(CompatibilityTranslator.class);
        addClassInfo(ServiceType.class);
        addClassInfo(ServiceStatus.class);
        addClassInfo(FeedbackEventCodes.class);
        addClassInfo(MqServiceChangeInfo.class);
        addClassInfo(MqServiceInfo.class);
        addClassInfo(MonitorMessage.class);
        addClassInfo(ServiceStatusMessage.class);
        addClassInfo(ExceptionsAggregationMessage.class);
        addClassInfo(ExceptionAggregationCmd.class);
        addClassInfo(MqNodeUsers.class);
        addClassInfo(EventCategory.class);
        addClassInfo(GeoRegion.class);
        addClassInfo(MarketSector.class);
        addClassInfo(StockIndex.class);
        addClassInfo(StreamState.class);
        addClassInfo(ExtApiConnectedResponseMessage.class);
        addClassInfo(ExtApiAuthorizationRequestMessage.class);
        addClassInfo(ExtApiAuthorizationResponseMessage.class);
        addClassInfo(ExtApiHeartbeatRequestMessage.class);
        addClassInfo(ExtApiHeartbeatResponseMessage.class);
    }

    /**
     * Returns a new list built from the map's values, so callers may modify it without touching
     * the dictionary.
     */
    public List<ClassInfo> getClassInfos() {
        return new ArrayList<>(classToIdMap.values());
    }

    /**
     * Registers one class under the hash of its canonical name; it throws IllegalArgumentException
     * if the class or its id is already present, which makes the constructor fail on any name hash
     * collision.
     */
    protected void addClassInfo(Class clazz) {
        // Null gets its own entry keyed by null, which HashMap allows, with the id
        // "null".hashCode(); writeClassId(null) then writes that id and readClass maps it back to
        // null.
        if (clazz == null) {
            classToIdMap.put(clazz, new ClassInfo<>("null".hashCode(), clazz, clazz));
            idToClassMap.put("null".hashCode(), clazz);
            return;
        }
        // The class to encode as is stored next to the registered class, but the id is still
        // computed from the registered class's own name.
        Class encodedClass = ClassNameTranslator.getTransaltion(clazz);
        // Primitives and wrappers get separate ids because their canonical names differ, for
        // example "int" and "java.lang.Integer".
        int id = clazz.getCanonicalName().hashCode();
        ClassInfo<Integer> ci = new ClassInfo<>(id, encodedClass, clazz);
        // The handler is resolved before the duplicate checks and without an encoding context; the
        // base class throws if the encoded class has no DirectHandler annotation, which also
        // aborts construction.
        if (BinaryProtocolMessage.class.isAssignableFrom(clazz)) {
            ci.directHandler = getDirectInvocationHandler(id, encodedClass, null);
        }
        if (classToIdMap.containsKey(clazz)) {
            throw new IllegalArgumentException("Two the same classes <" + clazz + "> in static dictionary");
        }
        // This check also covers a collision with the id already taken by the null entry.
        if (idToClassMap.containsKey(id)) {
            throw new IllegalArgumentException("Two the same class <" + clazz + "> ids <" + id
                    + "> in static dictionary");
        }
        classToIdMap.put(clazz, ci);
        idToClassMap.put(id, clazz);
    }

    @Override
    public void writeClassId(int protocolVersion,
                             DataOutputStream stream,
                             Class clazz,
                             EncodingContext encodingContext) throws IOException {
        // A class that was never registered has no entry, so get returns null and reading id
        // throws NullPointerException.
        stream.writeInt(classToIdMap.get(clazz).id);
    }

    @Override
    public Class readClass(int protocolVersion, DataInputStream stream) throws IOException {
        // An id that is not in the table yields null, the same result as the id reserved for null.
        int id = stream.readInt();
        return idToClassMap.get(id);
    }

    @Override
    public ClassInfo getClassInfo(Class clazz, EncodingContext context) {
        return classToIdMap.get(clazz);
    }

    @Override
    public void registerTransaltion(short id, Class clazz) {
        //stub
    }

    @Override
    public IIDCache<FieldInfo> createFieldIdCache(int protocolVersion) {
        // The cache type follows the field id width: int name hashes below version 3, short field
        // ids from version 3.
        if (protocolVersion < 3) {
            return new StaticIdCacheMap<>();
        } else {
            return new FastShortArrayMap<>();
        }
    }

    @Override
    public void writeFieldId(int protocolVersion, DataOutputStream stream, FieldInfo fieldInfo) throws IOException {
        // Must match readFieldId: 4 bytes of name hash below version 3, otherwise 2 bytes of field
        // id.
        if (protocolVersion < 3) {
            stream.writeInt(fieldInfo.getName().hashCode());
        } else {
            stream.writeShort(fieldInfo.getFieldId());
        }
    }

    @Override
    public FieldInfo readFieldId(int protocolVersion,
                                 DataInputStream stream,
                                 CompatibilityTranslator translator) throws IOException {
        int fid;
        if (protocolVersion < 3) {
            fid = stream.readInt();
        } else {
            // readShort sign-extends into fid, giving back the same short value that writeFieldId
            // wrote with writeShort.
            fid = stream.readShort();
        }
        return translator.getLocalFieldInfo(protocolVersion, fid);
    }

    @Override
    public int _getFieldId(FieldInfo fieldInfo) {
        return fieldInfo.getName().hashCode();
    }

    @Override
    public short getFieldId(FieldInfo fieldInfo) {
        return fieldInfo.getFieldId();
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect every later
     * lookup.
     */
    public Map<Class<?>, ClassInfo<Integer>> getClassToIdMap() {
        return classToIdMap;
    }
}
