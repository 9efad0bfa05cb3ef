/*
 * Captures a message type's field layout in serializable form, then maps incoming field ids onto
 * the receiving side's fields. The constructor copies the sending handler's fields and keeps each
 * type only as a class name. assemble resolves those names, matches each field by name against the
 * local handler and fills two transient id caches. One cache serves protocol versions below
 * VERSION_3 and the other serves the rest. Fields with no local match, a different type or a
 * resolution error are stored marked skip, and getLocalFieldInfo works only after assemble has
 * filled the caches.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompatibilityTranslator implements Serializable{
    
    private static final long serialVersionUID = -951156023963337167L;
    /**
     * FieldInfo equality uses only the field id, so two fields with the same id collapse into one
     * entry here.
     */
    private Set<FieldInfo> fields = new HashSet<>();
    private String messageClassName;
    /**
     * Keyed by dictionary._getFieldId, while localFieldInfos is keyed by getFieldId; both are null
     * until assemble runs, including after deserialization.
     */
    @Deprecated
    private transient IIDCache<FieldInfo> _localFieldInfos;
    private transient IIDCache<FieldInfo> localFieldInfos;
    
    private transient DirectInvocationHandler localHandler;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(CompatibilityTranslator.class);
    
    
    protected CompatibilityTranslator(){
    }
    
    /**
     * Each copy has its Class nulled and its name kept, so only type names travel in the
     * serialized set, and skip is cleared so every field starts as readable.
     */
    public CompatibilityTranslator(DirectInvocationHandler handler, Class messageClass){
        Iterator it = handler.getFields().iterator();
        while(it.hasNext()){
            FieldInfo fi = (FieldInfo) it.next();
            FieldInfo copy = new FieldInfo(fi);
            copy.setFieldTypeClass(copy.getFieldType().getName());
            copy.setSkip(false);
            copy.setFieldType(null);
            fields.add(copy);
        }
        messageClassName = messageClass.getName();
    }

    /**
     * For example, VERSION_2 reads _localFieldInfos, while VERSION_3 and above read
     * localFieldInfos; the result is a local field, a skip-marked remote one, or whatever the
     * cache holds for an unknown id.
     */
    public FieldInfo getLocalFieldInfo(int protocolVersion, int remoteFieldId) {
        if(protocolVersion < SessionProtocolEncoder.VERSION_3) {
            return _localFieldInfos.get(remoteFieldId);
        }
        return localFieldInfos.get(remoteFieldId);
    }

    /**
     * Resolves every remote field once; the caches are replaced on each call, so a second call
     * rebuilds them from scratch.
     */
    public void assemble(String transportName, DirectInvocationHandler localHandler, IMessageDictionary dictionary) throws ClassNotFoundException, IllegalStateException{
        this.localHandler = localHandler;
        _localFieldInfos = dictionary.createFieldIdCache(SessionProtocolEncoder.VERSION_2);
        localFieldInfos = dictionary.createFieldIdCache(SessionProtocolEncoder.VERSION_4);
        
        Iterator it = fields.iterator();
        while(it.hasNext()){
            FieldInfo fi = (FieldInfo) it.next();
            try{
                // A name that cannot be loaded throws here and lands in the catch, which marks the
                // field skip.
                Class type = getStringToType(fi.getFieldTypeClass());
                fi.setFieldType(type);
                
                FieldInfo local = null;
                // Linear name search over the local fields in which the first match wins; the
                // field id plays no part in matching.
                Iterator l = localHandler.getFields().iterator();
                while(l.hasNext()){
                    FieldInfo li = (FieldInfo) l.next();
                    if(li.getName().equals(fi.getName())){
                        local = li;
                        break;
                    }
                }
                
                boolean skip = false;
                if(local == null){
                    if(LOGGER.isDebugEnabled()){
                        LOGGER.debug("[{}] Field: {} skipped (local field version not found)", 
                                        transportName,
                                        fi.getName());
                    }
                    skip = true;
                }else{
                    // Compares Class objects by identity, so a remote int field against a local
                    // Integer field counts as a mismatch.
                    if(local.getFieldType() != fi.getFieldType()){
                        if(LOGGER.isDebugEnabled()){
                            LOGGER.debug("[{}] Field: {} skipped (local field version type not equals) remote: {}, local: {}",
                                            transportName,
                                            fi.getName(), fi.getFieldType(), local.getFieldType());
                        }
                        skip = true;
                    }
                }
               
                if(!skip){
                    fi.setSkip(false);
                    // The local FieldInfo is stored under the remote id, so decoding continues
                    // with the local side's id and codec.
                    _localFieldInfos.put(dictionary._getFieldId(fi), local); 
                    localFieldInfos.put(dictionary.getFieldId(fi), local);
                }else{
                    // The remote field is stored marked skip rather than left out, so its id still
                    // resolves to an entry.
                    fi.setSkip(true);
                    _localFieldInfos.put(dictionary._getFieldId(fi), fi);
                    localFieldInfos.put(dictionary.getFieldId(fi), fi);
                }
            }catch(Exception e){
                if(LOGGER.isDebugEnabled()){
                    LOGGER.debug("[" + transportName + "] " + e.getMessage(), e);
                }
                fi.setSkip(true);
                _localFieldInfos.put(dictionary._getFieldId(fi), fi);
                localFieldInfos.put(dictionary.getFieldId(fi), fi);
            }
        }
        // Legacy ids of the local handler decode into the current field of the same name, unless
        // the id is already taken.
        if (localHandler != null) {
            for (Object o : localHandler.getLegacyFields()) {
                FieldInfo legacy = (FieldInfo) o;
                for (Object c : localHandler.getFields()) {
                    FieldInfo current = (FieldInfo) c;
                    if (current.getName().equals(legacy.getName())) {
                        if (_localFieldInfos.get(dictionary._getFieldId(legacy)) == null) {
                            _localFieldInfos.put(dictionary._getFieldId(legacy), current);
                        }
                        if (localFieldInfos.get(dictionary.getFieldId(legacy)) == null) {
                            localFieldInfos.put(dictionary.getFieldId(legacy), current);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Class.forName cannot load primitive type names, so the eight primitives are matched
     * explicitly: "int" gives int.class, while "java.lang.String" goes to Class.forName.
     */
    public static Class getStringToType(String typeClass) throws ClassNotFoundException {
        if(typeClass.equals(int.class.getName())){
            return int.class;
        }else if(typeClass.equals(short.class.getName())){
            return short.class;
        }else if(typeClass.equals(long.class.getName())){
            return long.class;
        }else if(typeClass.equals(boolean.class.getName())){
            return boolean.class;
        }else if(typeClass.equals(float.class.getName())){
            return float.class;
        }else if(typeClass.equals(double.class.getName())){
            return double.class;
        }else if(typeClass.equals(char.class.getName())){
            return char.class;
        }else if(typeClass.equals(byte.class.getName())){
            return byte.class;
        }
        return Class.forName(typeClass);
    }
    
    @Override
    public String toString(){
        return getMessageClassName();
    }

    public Set<FieldInfo> getFields() {
        return fields;
    }

    public void setFields(Set<FieldInfo> fields) {
        this.fields = fields;
    }

    public String getMessageClassName() {
        return messageClassName;
    }

    public void setMessageClassName(String messageClassName) {
        this.messageClassName = messageClassName;
    }

    public DirectInvocationHandler getLocalHandler() {
        return localHandler;
    }

    public void setLocalHandler(DirectInvocationHandler localHandler) {
        this.localHandler = localHandler;
    }
    
    
}
