/*
 * Stand-in for AssignType of the LiteOrm library (com.litesuits.orm), which is not served. Written
 * for this project: BY_MYSELF, the only kind the app uses, means the object carries its own key.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /**
     * LiteOrm also has AUTO_INCREMENT.
     */
    BY_MYSELF
}
