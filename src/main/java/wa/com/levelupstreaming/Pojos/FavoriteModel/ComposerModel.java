/*
 * Holds four strings, artist, song, time and f_time, and lets them travel between Android
 * components as a Parcelable. writeToParcel writes them in the order artist, song, time, f_time
 * and the Parcel constructor reads them back in that same order, so both must change together.
 * CREATOR is what Parcel uses to rebuild single instances and arrays.
 */
package wa.com.levelupstreaming.Pojos.FavoriteModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ComposerModel implements Parcelable {
    public static final Creator<ComposerModel> CREATOR = new Creator<ComposerModel>() {
        @Override
        public ComposerModel createFromParcel(Parcel in) {
            return new ComposerModel(in);
        }

        @Override
        public ComposerModel[] newArray(int size) {
            return new ComposerModel[size];
        }
    };
    String artist;
    String song;
    String time;
    String f_time;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public ComposerModel(String artist, String song, String time, String f_time) {
        this.artist = artist;
        this.song = song;
        this.time = time;
        this.f_time = f_time;
    }


    public String getSong() {
        return song;
    }

    /**
     * Unlike the other setters, this one returns the value it just stored.
     */
    public String setSong(String song) {
        this.song = song;
        return song;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getF_time() {
        return f_time;
    }

    public void setF_time(String f_time) {
        this.f_time = f_time;
    }

    /**
     * Read order must match writeToParcel exactly; swapping two reads would silently swap those
     * fields.
     */
    protected ComposerModel(Parcel in) {
        this.artist = in.readString();
        this.song = in.readString();
        this.time = in.readString();
        this.f_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(artist);
        dest.writeString(song);
        dest.writeString(time);
        dest.writeString(f_time);
    }

    /**
     * Returns 0 because the contents hold no file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
