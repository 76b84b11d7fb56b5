/*
 * Stand-in for the PrimaryKey annotation of the LiteOrm library (com.litesuits.orm), which is not
 * served. Written for this project: it marks the field the stand-in LiteOrm uses as primary key.
 */
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /**
     * Never read here, unlike in LiteOrm.
     */
    AssignType value();
}
