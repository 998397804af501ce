/*
 * Holds the string fields of a timer interval with getters and setters, and is Parcelable so
 * instances can travel between Android components. The Parcel constructor and writeToParcel handle
 * the same twelve strings in the same order and must stay aligned. additionalProperties collects
 * extra name/value pairs but is not written to the parcel. getSplitInterval and
 * getExcludeFromCount return the constant "0" whatever was set, although the stored values are
 * still written to the parcel.
 */
package wa.com.levelupstreaming.Pojos.LoginModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Interval implements Parcelable
{

    private String intervalId;
    private String timerId;
    private String name;
    /**
     * color, colorname and halfwayAlert start as empty strings, not null, when built through the
     * no-argument constructor; the Parcel constructor overwrites them with whatever was written.
     */
    private String color = "";
    private String colorname = "";
    private String duration;
    private String splitInterval;
    private String excludeFromCount;
    private String halfwayAlert = "";
    private String status;
    private String creationDate;
    private String updateDate;
    /**
     * Not parcelled: the field initializer also runs for the Parcel constructor, so an unparcelled
     * instance starts with a new empty map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Used to build an instance field by field through the setters, keeping the empty-string
     * defaults above.
     */
    public Interval() {
    }

    /**
     * Reads twelve strings in the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every following value.
     */
    public Interval(Parcel in) {
        this.intervalId = in.readString();
        this.timerId = in.readString();
        this.name = in.readString();
        this.color = in.readString();
        this.colorname = in.readString();
        this.duration = in.readString();
        this.splitInterval = in.readString();
        this.excludeFromCount = in.readString();
        this.halfwayAlert = in.readString();
        this.status = in.readString();
        this.creationDate = in.readString();
        this.updateDate = in.readString();
    }

    /**
     * Used by Parcel to rebuild single Interval objects and arrays of them.
     */
    public static final Creator<Interval> CREATOR = new Creator<Interval>() {
        @Override
        public Interval createFromParcel(Parcel in) {
            return new Interval(in);
        }

        @Override
        public Interval[] newArray(int size) {
            return new Interval[size];
        }
    };

    public String getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(String intervalId) {
        this.intervalId = intervalId;
    }

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Always "0"; a value given to setSplitInterval is kept only for writeToParcel.
     */
    public String getSplitInterval() {
        return "0";
    }

    public void setSplitInterval(String splitInterval) {
        this.splitInterval = splitInterval;
    }

    /**
     * Always "0"; a value given to setExcludeFromCount is kept only for writeToParcel.
     */
    public String getExcludeFromCount() {
        return "0";
    }

    public void setExcludeFromCount(String excludeFromCount) {
        this.excludeFromCount = excludeFromCount;
    }

    public String getHalfwayAlert() {
        return halfwayAlert;
    }

    public void setHalfwayAlert(String halfwayAlert) {
        this.halfwayAlert = halfwayAlert;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns the live map, so callers' changes alter this object directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Putting the same name twice keeps only the latest value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * The flags argument is not used; the write order here defines the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(intervalId);
        parcel.writeString(timerId);
        parcel.writeString(name);
        parcel.writeString(color);
        parcel.writeString(colorname);
        parcel.writeString(duration);
        parcel.writeString(splitInterval);
        parcel.writeString(excludeFromCount);
        parcel.writeString(halfwayAlert);
        parcel.writeString(status);
        parcel.writeString(creationDate);
        parcel.writeString(updateDate);
    }

    /**
     * Returns 0 because only strings are written, so no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
