package com.dalralix.dds4.transport.common.protocol.binary;

/**
 * Basic information about a class registered in a session dictionary.
 */
public class ClassInfo<O> {
    /**
     * the value is used as unique identifier when writing and reading class ids.
     */
    public O id;
    /**
     * translated class
     * null is possible!
     */
    public Class translatedName;
    /**
     * original class in local JVM
     */
    public Class name;
    /**
     * handler for direct invocation, set only for message classes.
     */
    public DirectInvocationHandler directHandler;
    
    /**
     * Fields stay public and mutable. directHandler is not set here and stays null until a
     * dictionary assigns it.
     */
    public ClassInfo(O id, Class translatedName, Class name) {
        this.id = id;
        this.translatedName = translatedName;
        this.name = name;
    }
}
