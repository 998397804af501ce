/*
 * A plain holder for one timer's fields as the login reply gives them, with every value a string
 * and its intervals kept as an ArrayList of Interval in the order they are added.
 */
package wa.com.levelupstreaming.Pojos.LoginModel;

import java.util.ArrayList;

/**
 * A user's interval timer from the login answer, with its intervals in stored order.
 */
public class Timer {

    private String id;
    private String user;
    private String totalDuration;
    private String name;
    private String color;
    private String colorname;
    private String rest;
    private String audio;
    private String status;
    private String creationDate;
    private String updateDate;
    /**
     * Starts as an empty list, so getIntervals returns null only if setIntervals was given null.
     * The list is returned and replaced by reference, not copied.
     */
    private ArrayList<Interval> intervals = new ArrayList<Interval>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    /**
     * Stored as text exactly as received; nothing here checks that it is numeric.
     */
    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public ArrayList<Interval> getIntervals() {
        return intervals;
    }

    public void setIntervals(ArrayList<Interval> intervals) {
        this.intervals = intervals;
    }
}
