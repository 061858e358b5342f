package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the Firestore stand-in (see {@link FirebaseFirestore}): turns what is written into the values the store
 * keeps, and the stored maps back into the app's classes for toObject.
 */
final class ClassMapper {
    /** What a field lookup gives for a field the document does not have. */
    static final Object MISSING = new Object();

    private ClassMapper() {}

    /**
     * A value as the store keeps it: whole numbers as Long, Float as Double, Date as Timestamp, enums by name, maps
     * and collections value by value, any other object as the map of its getters.
     */
    static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, item) -> map.put(key.toString(), plain(item)));
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(plain(item));
            return list;
        }
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            int prefix = name.startsWith("get") ? 3
                    : name.startsWith("is") && getter.getReturnType() == boolean.class ? 2 : 0;
            if (prefix > 0 && name.length() > prefix && getter.getParameterCount() == 0
                    && !Modifier.isStatic(getter.getModifiers()) && getter.getDeclaringClass() != Object.class) {
                try {
                    String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
                    map.put(property, plain(getter.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), e);
                }
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> plainMap(Object data) {
        return (Map<String, Object>) plain(data);
    }

    /** A copy whose maps, at every depth, are new. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        Map<String, Object> copy = new HashMap<>();
        data.forEach((key, value) -> copy.put(key, value instanceof Map ? copy((Map<String, Object>) value) : value));
        return copy;
    }

    /** Sets the field the names lead to (making the maps on the way), or removes it for FieldValue.delete(). */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> data, List<String> segments, Object value) {
        for (String segment : segments.subList(0, segments.size() - 1)) {
            Object inner = data.get(segment);
            Map<String, Object> next = inner instanceof Map ? (Map<String, Object>) inner : new HashMap<>();
            data.put(segment, next);
            data = next;
        }
        String last = segments.get(segments.size() - 1);
        if (value == FieldValue.delete()) data.remove(last);
        else data.put(last, plain(value));
    }

    /** The value of a field, dots reaching into maps; MISSING when there is none. */
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String name : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(name)) return MISSING;
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    /**
     * A stored value as the given type: numbers to the number type asked, Timestamp to Date, strings to enums, maps
     * and lists by their type arguments, and a map to an object of a class (see {@link #bean}).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Type type, String documentId) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0], documentId);
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<Object, Object> map = new HashMap<>();
                ((Map<?, ?>) value).forEach((key, item) -> map.put(key, convert(item, arguments[1], documentId)));
                return map;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Collection<Object> items = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
                for (Object item : (Collection<?>) value) items.add(convert(item, arguments[0], documentId));
                return items;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return value;
        Class<?> cls = (Class<?>) type;
        if (cls == int.class || cls == Integer.class) return ((Number) value).intValue();
        if (cls == long.class || cls == Long.class) return ((Number) value).longValue();
        if (cls == double.class || cls == Double.class) return ((Number) value).doubleValue();
        if (cls == float.class || cls == Float.class) return ((Number) value).floatValue();
        if (cls == boolean.class) return (Boolean) value;
        if (cls == Date.class && value instanceof Timestamp) return ((Timestamp) value).toDate();
        if (cls.isEnum()) return Enum.valueOf((Class) cls, (String) value);
        if (cls.isInstance(value)) return value;
        if (value instanceof Map) return bean(cls, (Map<?, ?>) value, documentId);
        throw new RuntimeException("Could not deserialize object. Can't convert object of type "
                + value.getClass().getName() + " to type " + cls.getName());
    }

    /**
     * An object of the class, made through its no-argument constructor (Kotlin makes one when every parameter has a
     * default); each key goes to the setter or else the field of its name (a Kotlin val's too), and the fields marked
     * DocumentId get the document's id.
     */
    private static Object bean(Class<?> cls, Map<?, ?> data, String documentId) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
                }
            }
            for (Map.Entry<?, ?> entry : data.entrySet()) {
                String name = entry.getKey().toString();
                String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                Method setter = setter(cls, "set" + capitalized);
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0], documentId));
                    continue;
                }
                for (Field field : fields) {
                    if (field.getName().equals(name) || field.getName().equals("is" + capitalized)) {
                        field.setAccessible(true);
                        field.set(bean, convert(entry.getValue(), field.getGenericType(), documentId));
                        break;
                    }
                }
            }
            for (Field field : fields) {
                if (field.isAnnotationPresent(DocumentId.class)) {
                    field.setAccessible(true);
                    field.set(bean, documentId);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + cls.getName(), e);
        }
    }

    private static Method setter(Class<?> cls, String name) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) return method;
        }
        return null;
    }
}
