/*
 * Lazily loads build.prop from Environment.getRootDirectory() into one shared Properties object
 * and offers lookups over it. The first getInstance call reads the file and throws IOException if
 * it can't be opened. In that case instance stays null, so a later call tries again.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {
    private static BuildProp instance = null;

    private Properties properties = null;

    private BuildProp() throws IOException {
        properties = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream fis = new FileInputStream(file);
        // A parse failure is printed and the constructor still returns, so the instance may hold
        // only part of the file.
        try {
            properties.load(fis);
        } catch (Exception ioe) {
            ioe.printStackTrace();
            fis.close();
        }

        fis.close();
    }

    public static BuildProp getInstance() throws IOException {
        if (instance == null) {
            instance = new BuildProp();
        }

        return instance;
    }

    public boolean hasKey(Object key) {
        return properties.containsKey(key);
    }

    public boolean hasValue(Object value) {
        return properties.containsValue(value);
    }

    /**
     * The entry, key and value collections returned here are live views of the shared Properties,
     * so changes through them affect every caller.
     */
    public Set<Map.Entry<Object, Object>> getEntries() {
        return properties.entrySet();
    }

    public String getProperty(String propName) {
        return properties.getProperty(propName);
    }

    public String getPropertyOrDefault(String propName, String defaultValue) {
        return properties.getProperty(propName, defaultValue);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Enumeration<Object> getKeysEnumeration() {
        return properties.keys();
    }

    public Set<Object> getKeys() {
        return properties.keySet();
    }

    public int size() {
        return properties.size();
    }

    public Collection<Object> getValues() {
        return properties.values();
    }

}
