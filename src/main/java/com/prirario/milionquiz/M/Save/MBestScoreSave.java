/*
 * Holds one best-score record as four public strings, level, time, points and date, all set by the
 * constructor.
 */
package com.prirario.milionquiz.M.Save;

public class MBestScoreSave {
    public String level;
    public String time;
    public String points;
    public String date;

    public MBestScoreSave(String level, String time, String points, String date) {
        this.level = level;
        this.time = time;
        this.points = points;
        this.date = date;
    }
}
