/*
 * Merges several dictionaries into one by adding every class that any of them maps, visiting the
 * given dictionaries in argument order. The constructor stores the array, then runs init once to
 * fill this dictionary's class map.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.util.Map;

public class CombinedStaticSessionDictionary extends AbstractStaticSessionDictionary {
    
    private final AbstractStaticSessionDictionary[] dictionaries;

    public CombinedStaticSessionDictionary(AbstractStaticSessionDictionary... dictionaries) {
        // dictionaries must be set before init runs, since init reads them.
        this.dictionaries = dictionaries;
        init();
    }

    @SuppressWarnings("rawtypes")
    private void init() {
        Map<Class<?>, ClassInfo<Integer>> thisClassMap = getClassToIdMap(); 
        for (AbstractStaticSessionDictionary dictionary : dictionaries) {
            Map<Class<?>, ClassInfo<Integer>> classMap = dictionary.getClassToIdMap();
            for (Class clazz : classMap.keySet()) {
                // Classes this dictionary's map already holds are skipped rather than added again.
                if (!thisClassMap.containsKey(clazz)) {
                    addClassInfo(clazz);
                }
            }
        }
    }

}
