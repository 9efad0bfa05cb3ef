package com.dalralix.dds4.transport.common.protocol.binary;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sent ahead of a message below protocol version 4: tells the receiver which class each new class
 * id stands for, and the field layout of each new message class. The receiver takes it with
 * SessionProtocolDecoder.classMappingReceived. Neither getter returns null.
 */
@DirectHandler(ClassMappingDirectInvocationHandler.class)
public class ClassMappingMessage extends BinaryProtocolMessage {

    private static final long serialVersionUID = -2416127633340528743L;

    /**
     * Class id to class name, as the receiver loads it with Class.forName.
     */
    private Map<Short, String> classMapping = new HashMap<Short, String>();

    private Set<CompatibilityTranslator> messageTranslations = new HashSet<CompatibilityTranslator>();

    public ClassMappingMessage() {
    }

    /**
     * Takes the classes and handlers the encoder has put in the context; either may be absent.
     */
    public ClassMappingMessage(EncodingContext context) {
        if (context.getClassesToMap() != null) {
            for (Map.Entry<Short, Class> e : context.getClassesToMap().entrySet()) {
                classMapping.put(e.getKey(), e.getValue().getName());
            }
        }
        if (context.getClassDirectInvocationHandlers() != null) {
            for (Map.Entry<Class, DirectInvocationHandler> e : context.getClassDirectInvocationHandlers().entrySet()) {
                messageTranslations.add(new CompatibilityTranslator(e.getValue(), e.getKey()));
            }
        }
    }

    public Map<Short, String> getClassMapping() {
        return classMapping;
    }

    public void setClassMapping(Map<Short, String> classMapping) {
        this.classMapping = classMapping;
    }

    public Set<CompatibilityTranslator> getMessageTranslations() {
        return messageTranslations;
    }

    public void setMessageTranslations(Set<CompatibilityTranslator> messageTranslations) {
        this.messageTranslations = messageTranslations;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ClassMappingMessage(");
        sb.append("classMapping").append("=").append(objectToString(classMapping));
        sb.append(",").append("messageTranslations").append("=").append(objectToString(messageTranslations));
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        String str = toString();
        if (length <= 3) {
            return "";
        }
        if (str.length() > length) {
            return str.substring(0, length - 3) + "...";
        }
        return str;
    }
}
