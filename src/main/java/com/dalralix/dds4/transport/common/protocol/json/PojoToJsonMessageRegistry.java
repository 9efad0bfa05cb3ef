/*
 * Builds the JSON type registry by pairing, in its constructor, 44 message classes with type names
 * through the inherited addJsonType. Each name equals the class's simple name, except
 * CurrencyMarket, which is paired with "CM". The classes and their order match the first 44
 * registrations in StaticSessionDictionary. The 14 classes that dictionary registers afterwards
 * get no JSON name here, among them SsmMessage, ExtApiMessage and DisconnectReason.
 */
package com.dalralix.dds4.transport.common.protocol.json;

import com.dalralix.dds4.transport.msg.cluster.ClusterNodeMessage;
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
import com.dalralix.dds4.transport.msg.system.SwitchNetworkProtocol;
import com.dalralix.dds4.transport.msg.system.SystemTimeRequestMessage;
import com.dalralix.dds4.transport.msg.system.SystemTimeResponseMessage;
import com.dalralix.dds4.transport.msg.system.TransportAuthRequestMessage;
import com.dalralix.dds4.transport.msg.system.TransportAuthResponseMessage;
import com.dalralix.dds4.transport.msg.system.UdpHeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.UdpHeartbeatResponseMessage;

/**
 * Declares no fields of its own; the mapping lives in AbstractPojoToJsonMessageRegistry and is
 * complete once the constructor returns.
 */
public class PojoToJsonMessageRegistry
extends AbstractPojoToJsonMessageRegistry {

    /**
     * One call per class, with no class or name repeated. A class registered in the binary
     * dictionary but missing here gets no JSON name from this registry.
     */
    public PojoToJsonMessageRegistry() {
        // Names are string literals rather than getSimpleName(), so renaming a class leaves its
        // JSON name unchanged unless the literal here is edited too.
        addJsonType(TransportAuthRequestMessage.class, "TransportAuthRequestMessage");
        addJsonType(UdpHeartbeatResponseMessage.class, "UdpHeartbeatResponseMessage");
        addJsonType(ExtApiAuthorizationRequestMessage.class, "ExtApiAuthorizationRequestMessage");
        addJsonType(DisconnectRequestMessage.class, "DisconnectRequestMessage");
        addJsonType(SystemTimeRequestMessage.class, "SystemTimeRequestMessage");
        addJsonType(ProtocolMessage.class, "ProtocolMessage");
        addJsonType(ChildSocketAuthAcceptorMessage.class, "ChildSocketAuthAcceptorMessage");
        addJsonType(StreamHeaderMessage.class, "StreamHeaderMessage");
        addJsonType(HaloRequestMessage.class, "HaloRequestMessage");
        addJsonType(MqNodeUsers.class, "MqNodeUsers");
        addJsonType(MqServiceInfo.class, "MqServiceInfo");
        addJsonType(HaloResponseMessage.class, "HaloResponseMessage");
        addJsonType(MonitorMessage.class, "MonitorMessage");
        addJsonType(LoginResponseMessage.class, "LoginResponseMessage");
        addJsonType(JSonSerializableWrapper.class, "JSonSerializableWrapper");
        addJsonType(MqServiceChangeInfo.class, "MqServiceChangeInfo");
        addJsonType(ExtApiConnectedResponseMessage.class, "ExtApiConnectedResponseMessage");
        addJsonType(HeartbeatRequestMessage.class, "HeartbeatRequestMessage");
        addJsonType(HeartbeatOkResponseMessage.class, "HeartbeatOkResponseMessage");
        addJsonType(SystemTimeResponseMessage.class, "SystemTimeResponseMessage");
        addJsonType(ClusterNodeMessage.class, "ClusterNodeMessage");
        addJsonType(ErrorResponseMessage.class, "ErrorResponseMessage");
        addJsonType(SwitchNetworkProtocol.class, "SwitchNetworkProtocol");
        addJsonType(BinaryPartMessage.class, "BinaryPartMessage");
        addJsonType(StreamingStatus.class, "StreamingStatus");
        addJsonType(SessionProtocolMessage.class, "SessionProtocolMessage");
        addJsonType(UdpHeartbeatRequestMessage.class, "UdpHeartbeatRequestMessage");
        addJsonType(PrimarySocketAuthAcceptorMessage.class, "PrimarySocketAuthAcceptorMessage");
        addJsonType(ProtocolObject.class, "ProtocolObject");
        addJsonType(ExtApiHeartbeatResponseMessage.class, "ExtApiHeartbeatResponseMessage");
        addJsonType(ExceptionsAggregationMessage.class, "ExceptionsAggregationMessage");
        // The only entry whose name differs from the class's simple name: CurrencyMarket is paired
        // with "CM", so the string "CurrencyMarket" is not registered as a type name here.
        addJsonType(CurrencyMarket.class, "CM");
        addJsonType(RequestInProcessMessage.class, "RequestInProcessMessage");
        addJsonType(LoginRequestMessage.class, "LoginRequestMessage");
        // ServiceStatusMessage is registered here, but the separate ServiceStatus class that
        // StaticSessionDictionary also registers is not.
        addJsonType(ServiceStatusMessage.class, "ServiceStatusMessage");
        addJsonType(PingRequestMessage.class, "PingRequestMessage");
        addJsonType(CurrencyOffer.class, "CurrencyOffer");
        addJsonType(ExtApiAuthorizationResponseMessage.class, "ExtApiAuthorizationResponseMessage");
        addJsonType(PingResponseMessage.class, "PingResponseMessage");
        addJsonType(ExtApiHeartbeatRequestMessage.class, "ExtApiHeartbeatRequestMessage");
        addJsonType(OkResponseMessage.class, "OkResponseMessage");
        addJsonType(TransportAuthResponseMessage.class, "TransportAuthResponseMessage");
        addJsonType(InvocationRequest.class, "InvocationRequest");
        // MessageGroup is the last entry and matches the 44th registration in
        // StaticSessionDictionary. The binary list continues past it, from ServiceStatus on, with
        // no JSON counterparts.
        addJsonType(MessageGroup.class, "MessageGroup");
    }

}
