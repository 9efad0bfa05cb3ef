/*
 * Base message dictionary that caches compatibility translators per message class and direct
 * invocation handlers per class id. createCompatibilityTranslator builds and assembles a
 * translator and keeps whichever one was stored first for that class, so concurrent callers share
 * one instance. getDirectInvocationHandler creates the handler class named by a message's
 * DirectHandler annotation once per id and reuses it afterwards. The fieldLenMode flag, fixed at
 * construction, decides whether a new handler is also registered with the encoding context.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.common.ExceptionsStatisticService;

import java.lang.annotation.Annotation;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMessageDictionary implements IMessageDictionary {

    private final static Logger LOGGER = LoggerFactory.getLogger(AbstractMessageDictionary.class);
    /**
     * Keyed by the message class id narrowed to short, not by the full int id.
     */
    private FastShortArrayMap<DirectInvocationHandler> instantiatedHandlers = new FastShortArrayMap<>();
    private ConcurrentHashMap<Class,
                              CompatibilityTranslator> compatibilityTranslators = new ConcurrentHashMap<>();
    private final boolean fieldLenMode;

    public AbstractMessageDictionary(boolean fieldLenMode) {
        this.fieldLenMode = fieldLenMode;
    }

    @Override
    public CompatibilityTranslator createCompatibilityTranslator(String transportName,
                                                                 DirectInvocationHandler preregisteredHandler,
                                                                 Class clazz) {
        CompatibilityTranslator translator = new CompatibilityTranslator(preregisteredHandler, clazz);
        // An assembly failure is only logged at debug level, and the translator is stored and
        // returned anyway.
        try {
            translator.assemble(transportName, preregisteredHandler, this);
        } catch (IllegalStateException | ClassNotFoundException e) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("[" + transportName + "] " + e.getMessage(), e);
            }
        }
        // If another call already stored a translator for this class, that one is returned and the
        // new one is dropped.
        CompatibilityTranslator oldValue = compatibilityTranslators.putIfAbsent(clazz, translator);
        if (oldValue != null) {
            return oldValue;
        }
        return translator;
    }

    @Override
    public void putCompatibilityTranslator(Class messageClass, CompatibilityTranslator translator) {
        // Unlike createCompatibilityTranslator, this replaces any translator already stored for
        // the class.
        compatibilityTranslators.put(messageClass, translator);
    }

    @Override
    public CompatibilityTranslator getCompatibilityTranslator(Class messageClass) {
        return compatibilityTranslators.get(messageClass);
    }

    @Override
    public boolean isFieldLenMode() {
        return fieldLenMode;
    }

    @Override
    public DirectInvocationHandler getDirectInvocationHandler(Integer messageClassId,
                                                              Class messageClass,
                                                              EncodingContext encodingContext) {
        DirectInvocationHandler handler = instantiatedHandlers.get(messageClassId.shortValue());
        if (handler == null) {
            try {
                Annotation annotation = messageClass.getAnnotation(DirectHandler.class);
                if (annotation == null) {
                    // This RuntimeException is not caught by the catch clause below, so it reaches
                    // the caller.
                    throw new RuntimeException("Incorrect message ignored while encoding: " + messageClass);
                }
                DirectHandler directHandler = (DirectHandler) annotation;
                // Needs an accessible no-argument constructor; when that fails the error is logged
                // and counted, nothing is cached and null is returned, so the next call tries
                // again.
                handler = (DirectInvocationHandler) directHandler.value().newInstance();
                instantiatedHandlers.put(messageClassId.shortValue(), handler);
                // Registration with the context happens only when a context is given and field
                // length mode is off.
                if (encodingContext != null && !isFieldLenMode()) {
                    encodingContext.addDirectInvocationHandler(messageClass, handler);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                LOGGER.error(e.getMessage(), e);
                ExceptionsStatisticService.registerError(e);
            }
        }
        return handler;
    }

}
