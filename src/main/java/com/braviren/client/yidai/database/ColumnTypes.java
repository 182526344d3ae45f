/*
 * SQL text fragments that the table classes concatenate into their CREATE TABLE statements; each
 * type carries its own leading space.
 */
package com.braviren.client.yidai.database;

public abstract class ColumnTypes {

    public static final String TYPE_TEXT = " TEXT";
    public static final String TYPE_INTEGER = " INTEGER";
    public static final String COMMA = ",";
}
