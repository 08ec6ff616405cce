// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm can't run here: see README).
// Marks the field the in-memory Realm stand-in stores and upserts objects by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
