/*
 * Keeps two per-class tables for message types: JSON type names that subclasses register through
 * addJsonType and read back as a copy, and a lazily filled cache of direct invocation handlers. A
 * handler is found by checking the message class and then each superclass for a DirectHandler
 * annotation, creating an instance of the handler class it names, and caching that instance under
 * the requested message class.
 */
package com.dalralix.dds4.transport.common.protocol.json;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPojoToJsonMessageRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPojoToJsonMessageRegistry.class);

    /**
     * Keyed by the requested class, not the annotated one, so a subclass and its annotated
     * superclass each get their own handler instance.
     */
    private Map<Class<?>, DirectInvocationHandler<?>> instantiatedHandlers = new ConcurrentHashMap<Class<?>, DirectInvocationHandler<?>>();

    private final Map<Class<?>, String> jsonTypes = new ConcurrentHashMap<Class<?>, String>();


    public Map<Class, String> _getJsonTypes() {
        Map<Class, String> classes = new HashMap<Class, String>();
        // Returns a separate HashMap snapshot, so callers changing it leave the registry
        // untouched.
        classes.putAll(jsonTypes);
        return classes;
    }

    @SuppressWarnings("unchecked")
    public <O extends BinaryProtocolMessage> DirectInvocationHandler<O> getDirectInvocationHandler(Class<?> messageClass) {
        // Lookup and put are not locked together, so two threads missing at once may each build a
        // handler, and the later put wins.
        DirectInvocationHandler<O> handler = (DirectInvocationHandler<O>)instantiatedHandlers.get(messageClass);
        if (handler == null) {
            if (!BinaryProtocolMessage.class.isAssignableFrom(messageClass)) {
                // Classes that are not BinaryProtocolMessage get null and nothing is cached for
                // them.
                return null;
            }

            Class<?> encodedClass = messageClass;

            Annotation[] annotations = encodedClass.getDeclaredAnnotations();
            Annotation directHandlerAnnotation = null;
            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == DirectHandler.class) {
                    directHandlerAnnotation = annotation;
                    break;
                }
            }

            // Walk up the class hierarchy until a @DirectHandler annotation is found
            while (directHandlerAnnotation == null) {
                encodedClass = encodedClass.getSuperclass();
                if (encodedClass == Object.class) {
                    // No annotation up to Object gives null, uncached, so the walk repeats on
                    // every call.
                    return null;
                }
                annotations = encodedClass.getDeclaredAnnotations();
                for (Annotation annotation : annotations) {
                    if (annotation.annotationType() == DirectHandler.class) {
                        directHandlerAnnotation = annotation;
                        break;
                    }
                }
            }

            DirectHandler directHandler = (DirectHandler)directHandlerAnnotation;
            try {
                // Needs an accessible no-argument constructor; on failure the error is logged and
                // counted, null is returned and nothing is cached.
                handler = (DirectInvocationHandler<O>) directHandler.value().newInstance();
                instantiatedHandlers.put(messageClass, handler);
            } catch (InstantiationException | IllegalAccessException e) {
                LOGGER.error(e.getMessage(), e);
                ExceptionsStatisticService.registerError(e);
            }
        }
        return handler;
    }

    protected void addJsonType(Class<?> clazz, String name) {
        // Registering the same class again replaces its earlier name.
        jsonTypes.put(clazz, name);
    }

}
