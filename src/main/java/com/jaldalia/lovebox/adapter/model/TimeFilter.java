package com.jaldalia.lovebox.adapter.model;

/**
 * Start and end strings plus an enabled flag, which both constructors leave false.
 */
public class TimeFilter {

    public String start;
    public String end;
    public boolean enabled;

    public TimeFilter() {

    }

    public TimeFilter(String start, String end) {
        this.start = start;
        this.end = end;
    }

}
