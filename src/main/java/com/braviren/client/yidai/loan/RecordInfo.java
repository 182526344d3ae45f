/*
 * Plain holder of a timestamp, name, description, selection flag and URL, with no behavior.
 */
package com.braviren.client.yidai.loan;

public class RecordInfo {
    public long timestamp = 0;
    public String name = null;
    public String desc = null;
    public boolean selected = false;
    public String url = null;
}
