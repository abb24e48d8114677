package com.jaldalia.lovebox.adapter.model;

/**
 * A day label with a selection flag that starts false.
 */
public class Day {

    public String label;
    public boolean selected;

    public Day(String label) {
        this.label = label;
        this.selected = false;
    }

}
