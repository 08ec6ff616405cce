// Stand-in internals for Realm Java (Realm can't run here: see README): the in-memory store that the
// io.realm stand-in classes share. Not a Realm API class.
package io.realm;

import com.google.gson.GsonBuilder;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * Objects are kept per class, keyed by their @PrimaryKey field (found by reflection). The stored
 * objects are the "managed" ones that queries return; they are updated in place, so links between
 * stored objects always see the latest values. A write transaction holds the store's lock, so
 * writes are serialised across threads, and reads wait for an open transaction to end. Cancelling
 * a transaction puts back the tables and field values recorded when it began.
 */
final class RealmStore {

    /** What a link path gives when a link on the way is null. */
    static final Object MISSING = new Object();

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock lock = new ReentrantLock();
    private Map<Class<?>, Map<Object, RealmModel>> tables = new LinkedHashMap<>();
    private int openInstances;
    private Thread writer;
    private Map<Class<?>, Map<Object, RealmModel>> savedTables;
    private Map<Object, Object[]> savedValues;

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.computeIfAbsent(configuration.getPath(), name -> new RealmStore());
        store.openInstances++;
        return store;
    }

    static synchronized boolean compact(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        // Like Realm, compacting is refused while an instance of the Realm is open. There is no file
        // whose free space could be given back.
        return store == null || store.openInstances == 0;
    }

    void release() {
        synchronized (RealmStore.class) {
            openInstances--;
        }
    }

    // Transactions

    void begin() {
        lock.lock();
        if (writer == Thread.currentThread()) {
            lock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writer = Thread.currentThread();
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, Map<Object, RealmModel>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
            for (RealmModel object : table.getValue().values()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        savedValues.put(values[i], ((RealmList<?>) values[i]).toArray());
                    }
                }
                savedValues.put(object, values);
            }
        }
    }

    void commit() {
        checkInTransaction();
        end();
    }

    void cancel() {
        checkInTransaction();
        tables = savedTables;
        for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
            if (saved.getKey() instanceof RealmList) {
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) saved.getKey();
                list.clear();
                Collections.addAll(list, saved.getValue());
            } else {
                List<Field> fields = fields(saved.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), saved.getKey(), saved.getValue()[i]);
                }
            }
        }
        end();
    }

    private void end() {
        writer = null;
        savedTables = null;
        savedValues = null;
        lock.unlock();
    }

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Writes

    void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        upsert(object, new IdentityHashMap<>());
    }

    /** Stores the object and everything it links to; objects already stored under the key are updated. */
    private RealmModel upsert(RealmModel source, Map<Object, Object> done) {
        if (isManaged(source)) {
            return source;
        }
        RealmModel target = (RealmModel) done.get(source);
        if (target != null) {
            return target;
        }
        Class<?> type = source.getClass();
        Map<Object, RealmModel> table = tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
        Field primaryKey = primaryKey(type);
        Object key = primaryKey != null ? read(primaryKey, source) : new Object();
        target = primaryKey != null ? table.get(key) : null;
        if (target == null) {
            target = newInstance(type);
            ((RealmObject) target).realm$store = this;
            table.put(key, target);
        }
        done.put(source, target);
        for (Field field : fields(type)) {
            write(field, target, toStored(read(field, source), done));
        }
        return target;
    }

    private Object toStored(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return upsert((RealmModel) value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.realm$store = this;
            for (Object element : (RealmList<?>) value) {
                list.add(toStored(element, done));
            }
            return list;
        }
        return copyValue(value);
    }

    /** Removes a stored object and clears every link and list entry that points to it. */
    void delete(RealmObject object) {
        checkInTransaction();
        if (!isStored(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        tables.get(object.getClass()).values().removeIf(stored -> stored == object);
        for (Map<Object, RealmModel> table : tables.values()) {
            for (RealmModel owner : table.values()) {
                for (Field field : fields(owner.getClass())) {
                    Object value = read(field, owner);
                    if (value == object) {
                        write(field, owner, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(element -> element == object);
                    }
                }
            }
        }
    }

    /** Deletes those of the objects that are still stored. */
    void deleteAll(Collection<?> objects) {
        checkInTransaction();
        for (Object object : new ArrayList<>(objects)) {
            if (object instanceof RealmObject && isStored((RealmObject) object)) {
                delete((RealmObject) object);
            }
        }
    }

    // Reads

    <E> List<E> find(Class<E> type, Predicate<Object> condition, Comparator<Object> order) {
        lock.lock();
        try {
            List<E> found = new ArrayList<>();
            Map<Object, RealmModel> table = tables.get(type);
            if (table != null) {
                for (RealmModel object : table.values()) {
                    if (condition.test(object)) {
                        found.add(type.cast(object));
                    }
                }
            }
            if (order != null) {
                found.sort(order);
            }
            return found;
        } finally {
            lock.unlock();
        }
    }

    /** A detached deep copy: links and lists are copied too, and an object linked twice is copied once. */
    Object copyFromRealm(RealmModel object) {
        lock.lock();
        try {
            if (!(object instanceof RealmObject) || !isStored((RealmObject) object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            return detach(object, new IdentityHashMap<>());
        } finally {
            lock.unlock();
        }
    }

    private Object detach(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            Object copy = done.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                done.put(value, copy);
                for (Field field : fields(value.getClass())) {
                    write(field, copy, detach(read(field, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detach(element, done));
            }
            return list;
        }
        return copyValue(value);
    }

    /** Writes every stored object as JSON, grouped by class name. */
    void writeCopyTo(File destination) {
        lock.lock();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(destination), StandardCharsets.UTF_8)) {
            Map<String, List<Object>> dump = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, Map<Object, RealmModel>> table : tables.entrySet()) {
                dump.put(table.getKey().getSimpleName(), new ArrayList<>(table.getValue().values()));
            }
            new GsonBuilder().setPrettyPrinting().create().toJson(dump, out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write the Realm copy to " + destination, e);
        } finally {
            lock.unlock();
        }
    }

    // Helpers

    boolean isManaged(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store == this;
    }

    private boolean isStored(RealmObject object) {
        Map<Object, RealmModel> table = tables.get(object.getClass());
        if (object.realm$store != this || table == null) {
            return false;
        }
        Field primaryKey = primaryKey(object.getClass());
        if (primaryKey != null) {
            return table.get(read(primaryKey, object)) == object;
        }
        return table.values().stream().anyMatch(stored -> stored == object);
    }

    /** The fields of a dotted link path such as "keyDetails.key.keyId", checked against the classes. */
    static List<Field> path(Class<?> type, String fieldPath) {
        List<Field> path = new ArrayList<>();
        for (String name : fieldPath.split("\\.", -1)) {
            if (type == null) {
                throw new IllegalArgumentException("Invalid query: '" + fieldPath + "' does not follow a link.");
            }
            Field found = null;
            for (Field field : fields(type)) {
                if (field.getName().equals(name)) {
                    found = field;
                }
            }
            if (found == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + type.getSimpleName() + "'.");
            }
            path.add(found);
            type = RealmModel.class.isAssignableFrom(found.getType()) ? found.getType() : null;
        }
        return path;
    }

    /** The value at the end of the path, or MISSING when a link on the way is null. */
    static Object follow(List<Field> path, Object object) {
        Object value = object;
        for (Field field : path) {
            if (value == null) {
                return MISSING;
            }
            value = read(field, value);
        }
        return value;
    }

    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    private static RealmModel newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
