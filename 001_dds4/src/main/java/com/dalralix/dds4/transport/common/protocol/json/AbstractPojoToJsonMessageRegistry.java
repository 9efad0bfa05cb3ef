/*
 * Maps message classes to JSON type names and JSON type names back to handler objects. A fixed set
 * of system and monitoring message classes is checked first, and anything not matched is passed to
 * abstract methods that a subclass supplies. Handlers are found through a DirectHandler annotation
 * on the message class or its nearest annotated superclass. The handler class named there is
 * instantiated reflectively and cached per message class in a map that lasts for the registry's
 * lifetime. Both lookups use the same literal names, so a built-in class turned into a name by
 * _getJsonType resolves back through _getMessageHandler to that same class.
 */
package com.dalralix.dds4.transport.common.protocol.json;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.msg.monitoring.MonitorMessage;
import com.dalralix.dds4.transport.msg.monitoring.ServiceStatusMessage;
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

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"squid:ClassCyclomaticComplexity","squid:MethodCyclomaticComplexity"})
public abstract class AbstractPojoToJsonMessageRegistry {

    // Used only to log handler instantiation failures in getDirectInvocationHandler.
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPojoToJsonMessageRegistry.class);

    // Cache of created handlers, keyed by the requested message class rather than by the ancestor
    // class that carries the annotation. Two subclasses that inherit one ancestor's DirectHandler
    // therefore each get their own handler instance. Only successful instantiations are stored, so
    // a class that yields null is inspected again on every call.
    private Map<Class, DirectInvocationHandler> instantiatedHandlers = new HashMap<Class, DirectInvocationHandler>();

    // The handler cache starts empty; subclasses need no setup before the lookups are used.
    public AbstractPojoToJsonMessageRegistry() {
        super();
    }

    // Compares messageClass by identity (==) against each built-in class and returns that class's
    // simple name as a literal. Identity means subclasses are not matched: a subclass of
    // ProtocolMessage does not get "ProtocolMessage" but is passed on to the subclass's
    // getJsonType. A null argument matches no check and is forwarded unchanged. Each class appears
    // in only one check, so the order of the checks does not change the result.
    @SuppressWarnings({"squid:CommentedOutCodeLine","squid:S1192"})
    public String _getJsonType(Class messageClass) {
        if(messageClass == CurrencyOffer.class){
            return "CurrencyOffer";
        }
        if(messageClass == CurrencyMarket.class){
            return "CurrencyMarket";
        }
        if(messageClass == ProtocolMessage.class){
            return "ProtocolMessage";
        }
        if(messageClass == ProtocolObject.class){
            return "ProtocolObject";
        }
        if(messageClass == OkResponseMessage.class){
            return "OkResponseMessage";
        }
        if(messageClass == ErrorResponseMessage.class){
            return "ErrorResponseMessage";
        }
        if(messageClass == LoginRequestMessage.class){
            return "LoginRequestMessage";
        }
        if(messageClass == LoginResponseMessage.class){
            return "LoginResponseMessage";
        }
        if(messageClass == DisconnectRequestMessage.class){
            return "DisconnectRequestMessage";
        }
        if(messageClass == HaloRequestMessage.class){
            return "HaloRequestMessage";
        }
        if(messageClass == HaloResponseMessage.class){
            return "HaloResponseMessage";
        }
        if(messageClass == PingRequestMessage.class){
            return "PingRequestMessage";
        }
        if(messageClass == PingResponseMessage.class){
            return "PingResponseMessage";
        }
        if(messageClass == HeartbeatRequestMessage.class){
            return "HeartbeatRequestMessage";
        }
        if(messageClass == HeartbeatOkResponseMessage.class){
            return "HeartbeatOkResponseMessage";
        }
        if(messageClass == PrimarySocketAuthAcceptorMessage.class){
            return "PrimarySocketAuthAcceptorMessage";
        }
        if(messageClass == ChildSocketAuthAcceptorMessage.class){
            return "ChildSocketAuthAcceptorMessage";
        }
        if(messageClass == MonitorMessage.class){
            return "MonitorMessage";
        }
        if(messageClass == ServiceStatusMessage.class){
            return "ServiceStatusMessage";
        }
        if(messageClass == MessageGroup.class){
            return "MessageGroup";
        }
        if(messageClass == RequestInProcessMessage.class){
            return "RequestInProcessMessage";
        }
        if(messageClass == SessionProtocolMessage.class){
            return "SessionProtocolMessage";
        }
        if(messageClass == BinaryPartMessage.class){
            return "BinaryPartMessage";
        }
        if(messageClass == ExceptionsAggregationMessage.class){
            return "ExceptionsAggregationMessage";
        }
        if(messageClass == InvocationRequest.class){
            return "InvocationRequest";
        }
        if(messageClass == JSonSerializableWrapper.class){
            return "JSonSerializableWrapper";
        }
        if(messageClass == StreamHeaderMessage.class){
            return "StreamHeaderMessage";
        }
        if(messageClass == StreamingStatus.class){
            return "StreamingStatus";
        }
        if(messageClass == ExtApiAuthorizationRequestMessage.class){
            return "ExtApiAuthorizationRequestMessage";
        }
        if(messageClass == ExtApiAuthorizationResponseMessage.class){
            return "ExtApiAuthorizationResponseMessage";
        }
        if(messageClass == ExtApiConnectedResponseMessage.class){
            return "ExtApiConnectedResponseMessage";
        }
        if(messageClass == ExtApiHeartbeatRequestMessage.class){
            return "ExtApiHeartbeatRequestMessage";
        }
        if(messageClass == ExtApiHeartbeatResponseMessage.class){
            return "ExtApiHeartbeatResponseMessage";
        }
        if(messageClass == TransportAuthRequestMessage.class){
            return "TransportAuthRequestMessage";
        }
        if(messageClass == TransportAuthResponseMessage.class){
            return "TransportAuthResponseMessage";
        }
        if(messageClass == SystemTimeRequestMessage.class){
            return "SystemTimeRequestMessage";
        }
        if(messageClass == SystemTimeResponseMessage.class){
            return "SystemTimeResponseMessage";
        }
        // Only classes outside the built-in list reach the subclass, so a subclass cannot rename a
        // built-in class through this method.
        return getJsonType(messageClass);
    }

    // Reverse of _getJsonType: an exact, case-sensitive string match picks the class, and the
    // handler comes from getDirectInvocationHandler. For example, "PingRequestMessage" leads to
    // getDirectInvocationHandler(PingRequestMessage.class). equals is called on the argument, so a
    // null jsonType throws NullPointerException at the first check. Once a built-in name matches,
    // its result is returned as is, even null, and getMessageHandler is never consulted for it.
    @SuppressWarnings({"squid:CommentedOutCodeLine", "squid:S1192"})
    public DirectInvocationHandler _getMessageHandler(String jsonType) {
        if(jsonType.equals("CurrencyOffer")){
            return getDirectInvocationHandler(CurrencyOffer.class);
        }
        if(jsonType.equals("CurrencyMarket")){
            return getDirectInvocationHandler(CurrencyMarket.class);
        }
        // The ProtocolObject and ProtocolMessage checks appear in the reverse order from
        // _getJsonType. Each string matches only one check, so the order has no effect.
        if(jsonType.equals("ProtocolObject")){
            return getDirectInvocationHandler(ProtocolObject.class);
        }
        if(jsonType.equals("ProtocolMessage")){
            return getDirectInvocationHandler(ProtocolMessage.class);
        }
        if(jsonType.equals("OkResponseMessage")){
            return getDirectInvocationHandler(OkResponseMessage.class);
        }
        if(jsonType.equals("ErrorResponseMessage")){
            return getDirectInvocationHandler(ErrorResponseMessage.class);
        }
        if(jsonType.equals("LoginRequestMessage")){
            return getDirectInvocationHandler(LoginRequestMessage.class);
        }
        if(jsonType.equals("LoginResponseMessage")){
            return getDirectInvocationHandler(LoginResponseMessage.class);
        }
        if(jsonType.equals("DisconnectRequestMessage")){
            return getDirectInvocationHandler(DisconnectRequestMessage.class);
        }
        if(jsonType.equals("HaloRequestMessage")){
            return getDirectInvocationHandler(HaloRequestMessage.class);
        }
        if(jsonType.equals("HaloResponseMessage")){
            return getDirectInvocationHandler(HaloResponseMessage.class);
        }
        if(jsonType.equals("PingRequestMessage")){
            return getDirectInvocationHandler(PingRequestMessage.class);
        }
        if(jsonType.equals("PingResponseMessage")){
            return getDirectInvocationHandler(PingResponseMessage.class);
        }
        if(jsonType.equals("HeartbeatRequestMessage")){
            return getDirectInvocationHandler(HeartbeatRequestMessage.class);
        }
        if(jsonType.equals("HeartbeatOkResponseMessage")){
            return getDirectInvocationHandler(HeartbeatOkResponseMessage.class);
        }
        if(jsonType.equals("PrimarySocketAuthAcceptorMessage")){
            return getDirectInvocationHandler(PrimarySocketAuthAcceptorMessage.class);
        }
        if(jsonType.equals("ChildSocketAuthAcceptorMessage")){
            return getDirectInvocationHandler(ChildSocketAuthAcceptorMessage.class);
        }
        if(jsonType.equals("MonitorMessage")){
            return getDirectInvocationHandler(MonitorMessage.class);
        }
        if(jsonType.equals("ServiceStatusMessage")){
            return getDirectInvocationHandler(ServiceStatusMessage.class);
        }
        if(jsonType.equals("MessageGroup")){
            return getDirectInvocationHandler(MessageGroup.class);
        }
        if(jsonType.equals("RequestInProcessMessage")){
            return getDirectInvocationHandler(RequestInProcessMessage.class);
        }
        if(jsonType.equals("SessionProtocolMessage")){
            return getDirectInvocationHandler(SessionProtocolMessage.class);
        }
        if(jsonType.equals("BinaryPartMessage")){
            return getDirectInvocationHandler(BinaryPartMessage.class);
        }
        if(jsonType.equals("ExceptionsAggregationMessage")){
            return getDirectInvocationHandler(ExceptionsAggregationMessage.class);
        }
        if(jsonType.equals("InvocationRequest")){
            return getDirectInvocationHandler(InvocationRequest.class);
        }
        if(jsonType.equals("JSonSerializableWrapper")){
            return getDirectInvocationHandler(JSonSerializableWrapper.class);
        }
        if(jsonType.equals("StreamHeaderMessage")){
            return getDirectInvocationHandler(StreamHeaderMessage.class);
        }
        if(jsonType.equals("StreamingStatus")){
            return getDirectInvocationHandler(StreamingStatus.class);
        }
        if(jsonType.equals("ExtApiAuthorizationRequestMessage")){
            return getDirectInvocationHandler(ExtApiAuthorizationRequestMessage.class);
        }
        if(jsonType.equals("ExtApiAuthorizationResponseMessage")){
            return getDirectInvocationHandler(ExtApiAuthorizationResponseMessage.class);
        }
        if(jsonType.equals("ExtApiConnectedResponseMessage")){
            return getDirectInvocationHandler(ExtApiConnectedResponseMessage.class);
        }
        if(jsonType.equals("ExtApiHeartbeatRequestMessage")){
            return getDirectInvocationHandler(ExtApiHeartbeatRequestMessage.class);
        }
        if(jsonType.equals("ExtApiHeartbeatResponseMessage")){
            return getDirectInvocationHandler(ExtApiHeartbeatResponseMessage.class);
        }
        if(jsonType.equals("TransportAuthRequestMessage")){
            return getDirectInvocationHandler(TransportAuthRequestMessage.class);
        }
        if(jsonType.equals("TransportAuthResponseMessage")){
            return getDirectInvocationHandler(TransportAuthResponseMessage.class);
        }
        if(jsonType.equals("SystemTimeRequestMessage")){
            return getDirectInvocationHandler(SystemTimeRequestMessage.class);
        }
        if(jsonType.equals("SystemTimeResponseMessage")){
            return getDirectInvocationHandler(SystemTimeResponseMessage.class);
        }
        // Names outside the built-in list are left entirely to the subclass, including how unknown
        // names are handled.
        return getMessageHandler(jsonType);
    }

    // Builds a new map on every call, so callers may change the result without affecting later
    // calls. The subclass entries go in first and the built-in entries after them. As a result, if
    // getJsonTypes maps a built-in class to some other name, the built-in name replaces it here.
    // This matches _getJsonType, which also ignores the subclass for those classes. HashMap.putAll
    // throws NullPointerException if getJsonTypes returns null.
    @SuppressWarnings({"squid:CommentedOutCodeLine","squid:S1192"})
    public Map<Class, String> _getJsonTypes() {
        Map<Class, String> classes = new HashMap<Class, String>();
        // This has to come before the built-in puts below so that the built-in names win when the
        // same class key appears in both.
        classes.putAll(getJsonTypes());
        classes.put(CurrencyOffer.class, "CurrencyOffer");
        classes.put(CurrencyMarket.class, "CurrencyMarket");
        classes.put(ProtocolObject.class, "ProtocolObject");
        classes.put(ProtocolMessage.class, "ProtocolMessage");
        classes.put(OkResponseMessage.class, "OkResponseMessage");
        classes.put(ErrorResponseMessage.class, "ErrorResponseMessage");
        classes.put(LoginRequestMessage.class, "LoginRequestMessage");
        classes.put(LoginResponseMessage.class, "LoginResponseMessage");
        classes.put(DisconnectRequestMessage.class, "DisconnectRequestMessage");
        classes.put(HaloRequestMessage.class, "HaloRequestMessage");
        classes.put(HaloResponseMessage.class, "HaloResponseMessage");
        classes.put(PingRequestMessage.class, "PingRequestMessage");
        classes.put(PingResponseMessage.class, "PingResponseMessage");
        classes.put(HeartbeatRequestMessage.class, "HeartbeatRequestMessage");
        classes.put(HeartbeatOkResponseMessage.class, "HeartbeatOkResponseMessage");
        classes.put(PrimarySocketAuthAcceptorMessage.class, "PrimarySocketAuthAcceptorMessage");
        classes.put(ChildSocketAuthAcceptorMessage.class, "ChildSocketAuthAcceptorMessage");
        classes.put(MonitorMessage.class, "MonitorMessage");
        classes.put(ServiceStatusMessage.class, "ServiceStatusMessage");
        classes.put(MessageGroup.class, "MessageGroup");
        classes.put(RequestInProcessMessage.class, "RequestInProcessMessage");
        classes.put(SessionProtocolMessage.class, "SessionProtocolMessage");
        classes.put(BinaryPartMessage.class, "BinaryPartMessage");
        classes.put(ExceptionsAggregationMessage.class, "ExceptionsAggregationMessage");
        classes.put(InvocationRequest.class, "InvocationRequest");
        classes.put(JSonSerializableWrapper.class, "JSonSerializableWrapper");
        classes.put(StreamHeaderMessage.class, "StreamHeaderMessage");
        classes.put(StreamingStatus.class, "StreamingStatus");
        classes.put(ExtApiAuthorizationRequestMessage.class, "ExtApiAuthorizationRequestMessage");
        classes.put(ExtApiAuthorizationResponseMessage.class, "ExtApiAuthorizationResponseMessage");
        classes.put(ExtApiConnectedResponseMessage.class, "ExtApiConnectedResponseMessage");
        classes.put(ExtApiHeartbeatRequestMessage.class, "ExtApiHeartbeatRequestMessage");
        classes.put(ExtApiHeartbeatResponseMessage.class, "ExtApiHeartbeatResponseMessage");
        classes.put(TransportAuthRequestMessage.class, "TransportAuthRequestMessage");
        classes.put(TransportAuthResponseMessage.class, "TransportAuthResponseMessage");
        classes.put(SystemTimeRequestMessage.class, "SystemTimeRequestMessage");
        classes.put(SystemTimeResponseMessage.class, "SystemTimeResponseMessage");
        return classes;
    }

    // Fallback for classes that _getJsonType does not list itself. The name returned should
    // round-trip through getMessageHandler, so that outgoing and incoming messages agree.
    abstract public String getJsonType(Class messageClass);

    // Entries supplied here are merged into _getJsonTypes beneath the built-in entries.
    abstract public Map<Class, String> getJsonTypes();

    // Reached only for names that match none of the built-in literals in _getMessageHandler.
    // Implementations can reuse getDirectInvocationHandler to get the same annotation lookup and
    // caching.
    abstract public DirectInvocationHandler getMessageHandler(String jsonType);

    // Returns the cached handler if there is one. Otherwise it requires messageClass to be a
    // BinaryProtocolMessage and walks up from the class itself until it finds a DirectHandler
    // annotation. It then instantiates the annotation's value() class through its no-argument
    // constructor. Example: if Foo extends Bar and only Bar is annotated, the own-annotation scan
    // of Foo finds nothing, the loop moves to Bar and finds the annotation, and the new handler is
    // cached under Foo. It returns null, and caches nothing, for classes that are not
    // BinaryProtocolMessage, for classes with no annotation before Object, and when instantiation
    // fails.
    public DirectInvocationHandler getDirectInvocationHandler(Class messageClass) {
        DirectInvocationHandler h = instantiatedHandlers.get(messageClass);
        if(h == null) {
            // Any class that is not a BinaryProtocolMessage gets null immediately, and that result
            // is not cached.
            if(!BinaryProtocolMessage.class.isAssignableFrom(messageClass)) {
                return null;
            } else {
                Class encodedClass = messageClass;
                // getDeclaredAnnotations returns only annotations written on this class itself,
                // not inherited ones. That is why the loop below walks the superclass chain by
                // hand.
                Annotation[] annotations = encodedClass.getDeclaredAnnotations();
                Annotation directHandlerAnnotation = null;
                for(Annotation annotation : annotations) {
                    if(annotation.annotationType() == DirectHandler.class) {
                        directHandlerAnnotation = annotation;
                        break;
                    }
                }

                // Stops at the first annotated ancestor, so the nearest DirectHandler overrides
                // any placed higher up. If the walk reaches Object without finding one, the method
                // returns null and caches nothing.
                while(directHandlerAnnotation == null) {
                    encodedClass = encodedClass.getSuperclass();
                    if(encodedClass == Object.class) {
                        return null;
                    }
                    annotations = encodedClass.getDeclaredAnnotations();
                    for(Annotation annotation : annotations) {
                        if(annotation.annotationType() == DirectHandler.class) {
                            directHandlerAnnotation = annotation;
                            break;
                        }
                    }
                }
                // The cast holds because the annotation was selected by comparing annotationType()
                // with DirectHandler.
                DirectHandler dh = (DirectHandler)directHandlerAnnotation;
                try {
                    // Class.newInstance needs the handler class to have an accessible no-argument
                    // constructor. A fresh instance is made only on a cache miss; afterwards every
                    // caller asking for this message class shares the same object.
                    h = (DirectInvocationHandler)dh.value().newInstance();
                    // The handler is stored under the originally requested class. The variable
                    // encodedClass may by now point to an ancestor, and that is not the key used.
                    instantiatedHandlers.put(messageClass, h);
                    return h;
                } catch (InstantiationException e) {
                    // A failure is logged and counted with ExceptionsStatisticService instead of
                    // being thrown. h stays null, so the caller gets null and the next request
                    // tries to create the handler again.
                    LOGGER.error(e.getMessage(), e);
                    ExceptionsStatisticService.registerError(e);
                } catch (IllegalAccessException e) {
                    // Handled the same way as InstantiationException: the error is logged and
                    // counted, and null is returned without caching.
                    LOGGER.error(e.getMessage(), e);
                    ExceptionsStatisticService.registerError(e);
                }
                // Reached only after a caught exception, so h is still null here.
                return h;
            }
        }
        // Cache hit, returning the handler created on an earlier call for this exact class.
        return h;
    }

}
