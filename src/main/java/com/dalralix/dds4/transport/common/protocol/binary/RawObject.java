/*
 * Holds one protocol message together with its already-encoded form for each protocol version.
 * Callers store the encoding for a version with addData and later look it up with getData or
 * isDataExist. Each stored encoding keeps the map of deferred class-id positions that came with
 * it.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.util.HashMap;
import java.util.Map;

public class RawObject {

  private final ProtocolMessage message;

  /**
   * Keyed by protocol version; stays null until the first addData, and both lookups treat null as
   * "nothing stored".
   */
  private Map<Integer, RawData> data;

  public RawObject(ProtocolMessage message) {
    this.message = message;
  }

  public ProtocolMessage getMessage() {
    return message;
  }

  /**
   * A second call with the same protocol version replaces the earlier entry.
   */
  public void addData(int protocolVersion, Object data,  Map<Integer, Class> deferredClassIdPositions) {
    if(this.data == null) {
      this.data = new HashMap<>();
    }
    this.data.put(protocolVersion, new RawData(data, deferredClassIdPositions));
  }

  /**
   * Returns null both when nothing has been stored yet and when this version is absent.
   */
  public RawData getData(int protocolVersion) {
    return (data == null ? null : data.get(protocolVersion));
  }

  public boolean isDataExist(int protocolVersion) {
    return (data != null && data.containsKey(protocolVersion));
  }

  /**
   * Pairs the encoded payload with its deferred class-id positions; only RawObject can create one,
   * because the constructor is private.
   */
  public static class RawData {

    private Object data;
    private Map<Integer, Class> deferredClassIdPositions;

    private RawData(Object data, Map<Integer, Class> deferredClassIdPositions) {
      this.data = data;
      this.deferredClassIdPositions = deferredClassIdPositions;
    }

    public Object getData() {
      return data;
    }

    public Map<Integer, Class> getDeferredClassIdPositions() {
      return deferredClassIdPositions;
    }
  }
}
