package com.prisadex.ClassClockRoom.instance;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** 
 * Simple registry for singleton instances.
 * It holds one instance per class.
 * 
 */
public abstract class InstanceRegistry {

    /** Map to hold singleton instances */  
    private static final ConcurrentMap<Class, Object> instances =  
            new ConcurrentHashMap<Class, Object>();  

    /** 
     * Returns a singleton instance of the class.
     * 
     * @param type class you want the instance for
     * @return the shared instance of the class, or null if it could not be created
     */  
    public static <T> T getInstance(final Class<T> type) {  
        // The first lookup runs without the lock; it is repeated inside it before creation and storing.
        T instance = (T) instances.get(type);  
        if (instance == null) {  
            try {  
                synchronized (instances) {  
                    // The class needs a public no-argument constructor, or newInstance throws and
                    // the error is printed.
                    instance = (T) instances.get(type);
                    if (instance == null) {
                        instance = type.newInstance();  
                        instances.put(type, instance);  
                    }
                }  
            } catch (InstantiationException e) {  
                e.printStackTrace();  
            } catch (IllegalAccessException e) {  
                e.printStackTrace();  
            }  
        }  

        // Null when creation failed; nothing is stored then, so the next call tries again.
        return instance;  
    }  

}
