/*
 * Gives typed, defaulting reads over a String-to-Object map such as one parsed from JSON. Every
 * getter fetches through valueForKey, checks the value's exact runtime class, converts where
 * allowed (numeric strings to int or float, a Jackson TextNode to String) and otherwise returns
 * the caller's default. Nested maps and lists of maps are wrapped in further MapHelper instances
 * that share the same underlying objects, and getJSON serialises the whole map back out through
 * SAMapper.
 */
package com.teldatia.db;

import android.util.Log;

import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.codehaus.jackson.node.TextNode;

/// Consolidated Map helper functions
public class MapHelper {
    private static final String TAG = "MapHelper";
    /**
     * Held as passed, not copied, so edits through getMap or through the caller's own reference
     * are seen by both.
     */
    private HashMap<String, Object> mMap;

    public MapHelper(HashMap<String, Object> aMap) {
        mMap = aMap;
    }

    private boolean isInteger(String token) {
        return isInteger(token, 10);
    }

    /**
     * Allows one leading minus sign and otherwise only digits valid in the radix; empty input and
     * a lone "-" are rejected, as is a leading '+'.
     */
    private boolean isInteger(String s, int radix) {
        if (s.isEmpty()) return false;
        for (int i = 0; i < s.length(); i++) {
            if (i == 0 && s.charAt(i) == '-') {
                if (s.length() == 1) return false;
                else continue;
            }
            if (Character.digit(s.charAt(i),radix) < 0)
                return false;
        }
        return true;
    }

    /**  helper methods to normalize map extraction */
    public boolean booleanValueForKey(String key, boolean defaultValue) {
        Object obj = valueForKey(key);
        if (obj != null && obj.getClass() == Boolean.class) {
            return (boolean)obj;
        }
        return defaultValue;

    }
    public int intValueForKey(String key, int defaultValue) {
        Object obj = valueForKey(key);
        if (obj != null && obj.getClass() == Integer.class) {
            return (int)obj;
        }
        if (obj != null && obj.getClass() == String.class) {
            String aStr = (String) obj;
            // Screening first means "+5" or "12a" return the default; a long digit run such as
            // "99999999999" passes the screen but overflows parseInt, landing in the catch.
            if (aStr.length() > 0 && isInteger(aStr)) {
                try {
                    return Integer.parseInt(aStr);
                } catch (NumberFormatException ex) {
                    return defaultValue;
                }
            }
        }

        return defaultValue;
    }

    public Integer integerValueForKey(String key, Integer defaultValue) {
        Object obj = valueForKey(key);
        if (obj != null && obj.getClass() == Integer.class) {
            return (Integer)obj;
        }
        if (obj != null && obj.getClass() == String.class) {
            String aStr = (String) obj;
            if (aStr.length() > 0 && isInteger(aStr)) {
                try {
                    return Integer.parseInt(aStr);
                } catch (NumberFormatException ex) {
                    return defaultValue;
                }
            }
        }

        return defaultValue;
    }

    public float floatValueForKey(String key, float defaultValue) {
        Object obj = valueForKey(key);
        // Only Float, Double and String values are converted; any other class, Integer included,
        // returns the default.
        if (obj == null) {
            return defaultValue;
        } else if (obj.getClass() == Float.class) {
            return (float)obj;
        } else if (obj.getClass() == Double.class) {
            return ((Double) obj).floatValue();
        }else if (obj.getClass() == String.class) {
            try {
                // parseFloat tolerates surrounding whitespace, so " 2.5 " gives 2.5; unparseable
                // text is logged before falling back.
                return Float.parseFloat((String) obj);
            } catch (NumberFormatException ex) {
                Log.e(TAG, "Unexpected value type for key: " + key
                        + ", value: " + obj);
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public <C> ArrayList<C> arrayListForKey(String key, ArrayList<C> defaultValue, Class<C> cls) {
        Object obj = valueForKey(key);
        ArrayList<C> retList = defaultValue;
        // A stored list is copied into a new one keeping only elements of cls, e.g. ["a", 3, "b"]
        // with String.class gives ["a", "b"]; null elements are dropped too. A missing or non-list
        // value returns defaultValue itself, which may be null.
        if (obj instanceof ArrayList) {
            ArrayList<Object> aArray = (ArrayList<Object>)obj;
            retList = new ArrayList<>();
            for (int i = 0; i < aArray.size(); i++) {
                if (cls.isInstance(aArray.get(i))) {
                    retList.add((C)aArray.get(i));
                }
            }
        }
        return retList;
    }

    public ArrayList<String> stringArrayListForKey(String key, ArrayList<String> defaultValue) {
        return arrayListForKey(key, defaultValue, String.class);
    }
    public ArrayList<Integer> integerArrayListForKey(String key, ArrayList<Integer> defaultValue) {
        return arrayListForKey(key, defaultValue, Integer.class);
    }
    public ArrayList<Object> objectArrayListForKey(String key, ArrayList<Object> defaultValue) {
        return arrayListForKey(key, defaultValue, Object.class);
    }

    public MapHelper mapHelperForKey(String key) {
        Object obj = valueForKey(key);
        // A found LinkedHashMap is wrapped without copying, so changes through the child helper
        // reach this map; any other value gives a helper over a fresh empty map that is not
        // attached to this one.
        if (obj instanceof LinkedHashMap) {
            return new MapHelper((LinkedHashMap<String, Object>) obj);
        } else {
            return new MapHelper(new LinkedHashMap<String, Object>());
        }
    }

    public ArrayList<LinkedHashMap<String, Object>> hashMapArrayListForKey(String key) {
        Object obj = valueForKey(key);
        ArrayList<LinkedHashMap<String, Object>> retArray = new ArrayList<>();
        if (obj instanceof ArrayList) {
            // The stored list is returned itself with its elements unchecked; callers such as
            // mapHelperArrayListForKey rely on each element being a LinkedHashMap.
            retArray = (ArrayList<LinkedHashMap<String, Object>>) obj;
        }
        return retArray;
    }

    public ArrayList<MapHelper> mapHelperArrayListForKey(String key) {
        ArrayList<LinkedHashMap<String, Object>> mapArray = hashMapArrayListForKey(key);
        ArrayList<MapHelper> retArray = new ArrayList<>();
        for (LinkedHashMap<String, Object> aMap : mapArray) {
            retArray.add(new MapHelper(aMap));
        }
        return retArray;
    }

    public String getJSON() {
        SAMapper<HashMap<String, Object>> mapper = new SAMapper<>();
        String mapStr = mapper.toJSON(mMap);
        return mapStr;
    }

    public HashMap<String, Object> getMap() {
        return mMap;
    }

    public boolean hasKey(String key) {
        return mMap.containsKey(key);
    }

    public String stringValueForKey(String key) {
        return stringValueForKey(key, null);
    }

    public String stringValueForKey(String key, String defaultValue) {
        Object obj = valueForKey(key);
        // A Jackson TextNode is unwrapped to its text first; numbers and other types still return
        // the default.
        if (obj != null && obj.getClass() == TextNode.class) {
            obj = ((TextNode) obj).getTextValue();
        }
        if (obj != null && obj.getClass() == String.class) {
            return (String)obj;
        } else {
            return defaultValue;
        }
    }

    Object valueForKey(String key) {
        // HashMap.get returns null both for an absent key and for one mapped to null, so every
        // getter treats them alike; hasKey is the way to tell them apart.
        return mMap.get(key);
    }
}
