package com.teldatia.jsonmapped;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.TypeReference;

/**
 * Holds the app's shared ObjectMapper and converts values to and from JSON strings. T is the type
 * fromJSON returns. Failures are printed and give null instead of throwing.
 */
public class SAMapper<T> {

    private static ObjectMapper sMapper;

    /**
     * Unknown keys are ignored and a single value is accepted where an array is expected. Classes
     * without properties (e.g. Link) write as {}.
     */
    public static synchronized ObjectMapper objectMapperInstance() {
        if (sMapper == null) {
            sMapper = new ObjectMapper();
            sMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            sMapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            sMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
        }
        return sMapper;
    }

    public String toJSON(Object value) {
        try {
            return objectMapperInstance().writeValueAsString(value);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public T fromJSON(String json, Class<? extends T> clazz) {
        try {
            return objectMapperInstance().readValue(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public T fromJSON(String json, TypeReference<? extends T> typeRef) {
        try {
            return objectMapperInstance().readValue(json, typeRef);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
