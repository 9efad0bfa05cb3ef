/*
 * Builds a class dictionary preloaded with the system protocol message types, which other static
 * dictionaries can be merged into. The constructor registers each system class through the
 * parent's addClassInfo. addStaitcDictionary then copies in the classes of another dictionary,
 * reading them from that dictionary's class-to-id map keys. A class already present is skipped, so
 * the first registration of a class is the one that stays.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.msg.system.BinaryPartMessage;
import com.dalralix.dds4.transport.msg.system.ChildSocketAuthAcceptorMessage;
import com.dalralix.dds4.transport.msg.system.DisconnectRequestMessage;
import com.dalralix.dds4.transport.msg.system.HaloRequestMessage;
import com.dalralix.dds4.transport.msg.system.HaloResponseMessage;
import com.dalralix.dds4.transport.msg.system.HeartbeatOkResponseMessage;
import com.dalralix.dds4.transport.msg.system.HeartbeatRequestMessage;
import com.dalralix.dds4.transport.msg.system.InvocationRequest;
import com.dalralix.dds4.transport.msg.system.JSonSerializableWrapper;
import com.dalralix.dds4.transport.msg.system.LoginRequestMessage;
import com.dalralix.dds4.transport.msg.system.LoginResponseMessage;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;
import com.dalralix.dds4.transport.msg.system.PrimarySocketAuthAcceptorMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolObject;
import com.dalralix.dds4.transport.msg.system.RequestInProcessMessage;
import com.dalralix.dds4.transport.msg.system.SessionProtocolMessage;
import com.dalralix.dds4.transport.msg.system.StreamHeaderMessage;
import com.dalralix.dds4.transport.msg.system.StreamingStatus;

/**
 * Static session dictionary with the system messages, extendable by other static dictionaries.
 */
public class MergedStaticSessionDictionary extends AbstractStaticSessionDictionary {

  /**
   * Registers the fixed set of system messages and protocol objects; any later merge only adds
   * classes that are not among these.
   */
  public MergedStaticSessionDictionary() {
    super();
    addClassInfo(HaloRequestMessage.class);
    addClassInfo(HaloResponseMessage.class);
    addClassInfo(PingRequestMessage.class);
    addClassInfo(PingResponseMessage.class);
    addClassInfo(LoginRequestMessage.class);
    addClassInfo(LoginResponseMessage.class);
    addClassInfo(PrimarySocketAuthAcceptorMessage.class);
    addClassInfo(ChildSocketAuthAcceptorMessage.class);
    addClassInfo(HeartbeatOkResponseMessage.class);
    addClassInfo(HeartbeatRequestMessage.class);
    addClassInfo(BinaryPartMessage.class);
    addClassInfo(DisconnectRequestMessage.class);
    addClassInfo(InvocationRequest.class);
    addClassInfo(JSonSerializableWrapper.class);
    addClassInfo(ProtocolMessage.class);
    addClassInfo(ProtocolObject.class);
    addClassInfo(RequestInProcessMessage.class);
    addClassInfo(SessionProtocolMessage.class);
    addClassInfo(StreamHeaderMessage.class);
    addClassInfo(StreamingStatus.class);
  }

  /**
   * Merges by class, not by id: each class of the other dictionary is registered again here
   * through addClassInfo, so the id it gets comes from this dictionary's own registration rather
   * than being copied across.
   */
  public void addStaitcDictionary(AbstractStaticSessionDictionary additional) {
    for(Class clazz : additional.getClassToIdMap().keySet()) {
      // Without this check a class shared by both dictionaries would be registered a second time.
      if(!getClassToIdMap().containsKey(clazz)) {
        addClassInfo(clazz);
      }
    }
  }
}
