/*
 * Exposes a fixed set of named, described and typed items as JMX open data. The constructor takes
 * parallel name, description and type arrays plus a value map, and toCompositeData combines them
 * into one composite value.
 */
package com.dalralix.dds4.jmx;

import com.dalralix.dds4.common.ExceptionsStatisticService;

import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeDataView;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeDataBean implements CompositeDataView {

    private static final Logger LOGGER = LoggerFactory.getLogger(CompositeDataBean.class);

    private transient String[] itemNames;
    private transient String[] itemDescriptions;
    private transient OpenType<?>[] itemTypes;
    private transient Map<String, ?> values;

    public CompositeDataBean(String[] itemNames, String[] itemDescriptions, OpenType<?>[] itemTypes, Map<String, ?> values) {
        this.itemNames = itemNames;
        this.itemDescriptions = itemDescriptions;
        this.itemTypes = itemTypes;
        this.values = values;
    }

    public String getDummyObject() {
        return "Hi babies!";
    }

    @Override
    public CompositeData toCompositeData(CompositeType ct) {
        try {
            CompositeType compositeType = new CompositeType(ct.getTypeName(), ct.getDescription(), itemNames, itemDescriptions, itemTypes);
            return new CompositeDataSupport(compositeType, values);
        } catch (OpenDataException e) {
            LOGGER.error(e.getMessage(), e);
            ExceptionsStatisticService.registerError(e);
            throw new RuntimeException(e);
        }
    }

}
