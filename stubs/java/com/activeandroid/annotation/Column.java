// Stand-in for ActiveAndroid's @Column, written for this project from the app's callers.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Model field as a stored column. Fields without it are not stored.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    enum ConflictAction {
        ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
    }

    enum ForeignKeyAction {
        SET_NULL, SET_DEFAULT, CASCADE, RESTRICT, NO_ACTION
    }

    /**
     * No default here; ActiveAndroid's empty default takes the field name.
     */
    String name();

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;

    /** Used only on Model-typed fields, which reference the other table's id column. */
    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    boolean index() default false;

    boolean notNull() default false;
}
