/*
 * Builds the binary session dictionary by passing a fixed set of 58 classes to the inherited
 * addClassInfo, one call each, inside the constructor, so every instance carries the same
 * registrations once built. The set covers message and protocol-object types from the system,
 * monitoring, cluster and queue-topology packages. It also includes every class imported from the
 * types package, plus DisconnectReason and DisconnectHint. The no-argument constructor delegates
 * with false, so both constructors register the same classes and differ only in the flag handed to
 * the superclass.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.common.mina.DisconnectReason;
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
import com.dalralix.dds4.transport.msg.system.CustodianMessage;
import com.dalralix.dds4.transport.msg.system.DFSMessage;
import com.dalralix.dds4.transport.msg.system.DisconnectHint;
import com.dalralix.dds4.transport.msg.system.DisconnectRequestMessage;
import com.dalralix.dds4.transport.msg.system.ErrorResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationRequestMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiConnectedResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatResponseMessage;
import com.dalralix.dds4.transport.msg.system.ExtApiMessage;
import com.dalralix.dds4.transport.msg.system.HaloRequestMessage;
import com.dalralix.dds4.transport.msg.system.HaloResponseMessage;
import com.dalralix.dds4.transport.msg.system.HeartbeatOkResponseMessage;
import com.dalralix.dds4.transport.msg.system.HeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.InstrumentableLowMessage;
import com.dalralix.dds4.transport.msg.system.InvocationRequest;
import com.dalralix.dds4.transport.msg.system.JSSMessage;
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
import com.dalralix.dds4.transport.msg.system.SsmMessage;
import com.dalralix.dds4.transport.msg.system.StreamHeaderMessage;
import com.dalralix.dds4.transport.msg.system.StreamingStatus;
import com.dalralix.dds4.transport.msg.system.SwitchNetworkProtocol;
import com.dalralix.dds4.transport.msg.system.SystemTimeRequestMessage;
import com.dalralix.dds4.transport.msg.system.SystemTimeResponseMessage;
import com.dalralix.dds4.transport.msg.system.TransportAuthRequestMessage;
import com.dalralix.dds4.transport.msg.system.TransportAuthResponseMessage;
import com.dalralix.dds4.transport.msg.system.UdpHeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.UdpHeartbeatResponseMessage;
import com.dalralix.dds4.transport.msg.types.ExceptionAggregationCmd;
import com.dalralix.dds4.transport.msg.types.FeedbackEventCodes;
import com.dalralix.dds4.transport.msg.types.NetworkProtocol;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;
import com.dalralix.dds4.transport.msg.types.StreamState;

/**
 * Declares no fields of its own; all registration state lives in AbstractStaticSessionDictionary
 * and is filled before the constructor returns.
 */
@SuppressWarnings("rawtypes")
public class StaticSessionDictionary
extends AbstractStaticSessionDictionary {

    /**
     * Default dictionary: the same registrations as the flag constructor, with false passed on as
     * useFastShortArrayMap.
     */
    public StaticSessionDictionary() {
        this(false);
    }

    /**
     * Java requires the super call to come first, so the superclass is set up with the flag before
     * any addClassInfo call runs. After that the classes are registered in the listed order, one
     * call per class, and no class appears twice in the list.
     */
    @SuppressWarnings("unchecked")
    public StaticSessionDictionary(boolean useFastShortArrayMap) {
        super(useFastShortArrayMap);
        // The first 44 calls, from here through MessageGroup, name exactly the classes that
        // PojoToJsonMessageRegistry maps, in the same order, which makes the two lists easy to
        // compare line by line when one of them is edited.
        addClassInfo(TransportAuthRequestMessage.class);
        addClassInfo(UdpHeartbeatResponseMessage.class);
        addClassInfo(ExtApiAuthorizationRequestMessage.class);
        addClassInfo(DisconnectRequestMessage.class);
        addClassInfo(SystemTimeRequestMessage.class);
        addClassInfo(ProtocolMessage.class);
        addClassInfo(ChildSocketAuthAcceptorMessage.class);
        addClassInfo(StreamHeaderMessage.class);
        addClassInfo(HaloRequestMessage.class);
        addClassInfo(MqNodeUsers.class);
        addClassInfo(MqServiceInfo.class);
        addClassInfo(HaloResponseMessage.class);
        addClassInfo(MonitorMessage.class);
        addClassInfo(LoginResponseMessage.class);
        addClassInfo(JSonSerializableWrapper.class);
        addClassInfo(MqServiceChangeInfo.class);
        addClassInfo(ExtApiConnectedResponseMessage.class);
        addClassInfo(HeartbeatRequestMessage.class);
        addClassInfo(HeartbeatOkResponseMessage.class);
        addClassInfo(SystemTimeResponseMessage.class);
        addClassInfo(ClusterNodeMessage.class);
        addClassInfo(ErrorResponseMessage.class);
        addClassInfo(SwitchNetworkProtocol.class);
        addClassInfo(BinaryPartMessage.class);
        addClassInfo(StreamingStatus.class);
        addClassInfo(SessionProtocolMessage.class);
        addClassInfo(UdpHeartbeatRequestMessage.class);
        addClassInfo(PrimarySocketAuthAcceptorMessage.class);
        addClassInfo(ProtocolObject.class);
        addClassInfo(ExtApiHeartbeatResponseMessage.class);
        addClassInfo(ExceptionsAggregationMessage.class);
        addClassInfo(CurrencyMarket.class);
        addClassInfo(RequestInProcessMessage.class);
        addClassInfo(LoginRequestMessage.class);
        addClassInfo(ServiceStatusMessage.class);
        addClassInfo(PingRequestMessage.class);
        addClassInfo(CurrencyOffer.class);
        addClassInfo(ExtApiAuthorizationResponseMessage.class);
        addClassInfo(PingResponseMessage.class);
        addClassInfo(ExtApiHeartbeatRequestMessage.class);
        addClassInfo(OkResponseMessage.class);
        addClassInfo(TransportAuthResponseMessage.class);
        addClassInfo(InvocationRequest.class);
        addClassInfo(MessageGroup.class);
        // The remaining 14 registrations, from ServiceStatus to FeedbackEventCodes, have no
        // counterpart in PojoToJsonMessageRegistry. They include all six classes imported from the
        // types package, as well as the enum DisconnectReason.
        addClassInfo(ServiceStatus.class);
        addClassInfo(SsmMessage.class);
        addClassInfo(JSSMessage.class);
        addClassInfo(CustodianMessage.class);
        addClassInfo(InstrumentableLowMessage.class);
        addClassInfo(DFSMessage.class);
        addClassInfo(ExceptionAggregationCmd.class);
        addClassInfo(ExtApiMessage.class);
        addClassInfo(ServiceType.class);
        addClassInfo(StreamState.class);
        addClassInfo(NetworkProtocol.class);
        // DisconnectReason exposes codes 0 to 21 through getValue, and its fromValue throws
        // IllegalArgumentException for any other code.
        addClassInfo(DisconnectReason.class);
        addClassInfo(DisconnectHint.class);
        addClassInfo(FeedbackEventCodes.class);
    }
}
