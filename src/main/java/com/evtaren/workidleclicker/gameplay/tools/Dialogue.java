/*
 * Holds five display strings and an integer grid on top of the base Tool stats. Each string has a
 * plain setter and getter, and the grid is fixed when the object is built.
 */
package com.evtaren.workidleclicker.gameplay.tools;

public class Dialogue extends Tool {
    public String title, subtitle, footer, caption, note;
    /**
     * getGrid returns this same array reference, so a change made through either the caller's
     * array or the returned one is seen by both.
     */
    private int[][] grid;


    public Dialogue (int[][] grid) {
        this.grid = grid;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setSubtitle (String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCaption (String caption) {
        this.caption = caption;
    }

    public String getTitle () {
        return this.title;
    }

    public void setFooter (String footer) {
        this.footer = footer;
    }

    public String getSubtitle () {
        return this.subtitle;
    }

    public void setNote (String note) {this.note = note;}

    public String getCaption () {
        return this.caption;
    }

    public String getFooter () {
        return this.footer;
    }

    public String getNote () {return this.note;}

    public int[][] getGrid () {
        return this.grid;
    }
}
