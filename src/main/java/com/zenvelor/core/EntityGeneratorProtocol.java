/*
 * A static, key-to-generator registry: a generator is registered once per type string, and
 * entities are then created through it by key. generateEntity returns null rather than throwing
 * when no generator is registered.
 */
package com.zenvelor.core;

import com.zenvelor.core.other.CodeMessageException;

import java.util.HashMap;

public class EntityGeneratorProtocol {

    public interface EntityGenerator {
        <ENTITY> ENTITY generateEntity(Object... args) throws Exception;
        <RESULT> RESULT invokeStaticMethod(String name, Object[] args) throws Exception;
    }

    private static final HashMap<String, EntityGenerator> generators = new HashMap<>();

    /**
     * Throws CodeMessageException with code 257 when the key already maps to a non-null generator.
     * A key mapped to null can be registered again.
     */
    public static void registerGenerator(String type, EntityGenerator generator) throws Exception {
        if(generators.get(type) != null) {
            throw new CodeMessageException(257, type + "已经存在，重复注册，请检查重复的Key值，防止代码无法正常运行。");
        }
        generators.put(type, generator);
    }

    public static void unregisterGenerator(String type) {
        generators.remove(type);
    }

    public static EntityGenerator getGenerator(String type) {
        return generators.get(type);
    }

    public static <ENTITY> ENTITY generateEntity(String type, Object[] args) throws Exception {
        EntityGenerator generator = generators.get(type);
        if(generator != null) {
            return generator.generateEntity(args);
        }
        return null;
    }
}
