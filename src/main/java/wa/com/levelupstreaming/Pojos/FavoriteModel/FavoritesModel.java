/*
 * Holds one track's server fields as strings, plus its list of ComposerModel entries, and carries
 * them between screens as a Parcelable. The all-arguments constructor fills every field from
 * parsed JSON. CREATOR rebuilds an instance from a parcel through the protected constructor, which
 * must read values in exactly the order writeToParcel writes them. Apart from fav, which setFav
 * can change, fields are set only by the constructors.
 */
package wa.com.levelupstreaming.Pojos.FavoriteModel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One song (a mix) as the server sends it. albumname is the mix name shown in the lists and
 * artistname the row subtitle; comlist is the mix's track list.
 */
public class FavoritesModel implements Parcelable {
    /**
     * Android finds this field by its name when it unparcels the class, such as from an Intent
     * extra or a Bundle, so it must stay public, static and named CREATOR.
     */
    public static final Creator<FavoritesModel> CREATOR = new Creator<FavoritesModel>() {
        @Override
        public FavoritesModel createFromParcel(Parcel in) {
            return new FavoritesModel(in);
        }

        @Override
        public FavoritesModel[] newArray(int size) {
            return new FavoritesModel[size];
        }
    };
    /**
     * These two are kept as parsed JSON objects and left out of the parcel, so they hold values
     * only on an instance built from JSON.
     */
    JSONObject tag_string;
    JSONObject genre;
    String artistid;
    String artistname;
    String albumid;
    String albumname;
    String fav;
    String id;
    String title;
    String name;
    String bpm;
    String filename;
    String track;
    String time;
    String bitrate;
    String rate;
    String mime;
    String url;
    String art;
    String feature_url;
    String playlist_track_string;
    String publisher;
    String language;
    String replaygain_album_gain;
    String replaygain_album_peak;
    String replaygain_track_gain;
    String replaygain_track_peak;
    /**
     * Nested parcelable entries, written and read as a typed list through ComposerModel's own
     * CREATOR.
     */
    ArrayList<ComposerModel> comlist;

    /**
     * Arguments are stored as given, with no copying or null checks. The list reference is shared
     * with the caller, so later changes to it show here.
     */
    public FavoritesModel(JSONObject tag_string, JSONObject genre, String artistid, String artistname, String albumid, String albumname,
                          String fav, String id, String title, String name, String bpm, String filename, String track, String time,
                          String bitrate, String rate, String mime, String url, String art, String feature_url, String playlist_track_string,
                          String publisher, String language, String replaygain_album_gain, String replaygain_album_peak,
                          String replaygain_track_gain, String replaygain_track_peak, ArrayList<ComposerModel> comlist) {
        this.tag_string = tag_string;
        this.genre = genre;
        this.artistid = artistid;
        this.artistname = artistname;
        this.albumid = albumid;
        this.albumname = albumname;
        this.fav = fav;
        this.id = id;
        this.title = title;
        this.name = name;
        this.bpm = bpm;
        this.filename = filename;
        this.track = track;
        this.time = time;
        this.bitrate = bitrate;
        this.rate = rate;
        this.mime = mime;
        this.url = url;
        this.art = art;
        this.feature_url = feature_url;
        this.playlist_track_string = playlist_track_string;
        this.publisher = publisher;
        this.language = language;
        this.replaygain_album_gain = replaygain_album_gain;
        this.replaygain_album_peak = replaygain_album_peak;
        this.replaygain_track_gain = replaygain_track_gain;
        this.replaygain_track_peak = replaygain_track_peak;
        this.comlist = comlist;
    }

    /**
     * Reads in the same order writeToParcel writes. tag_string and genre are not in the parcel
     * (nothing reads them) and come back null.
     */
    protected FavoritesModel(Parcel in) {
        // Every entry is a string, so reading out of order would put values in the wrong fields
        // without any error. A new field must be added at the same position here and in
        // writeToParcel.
        this.artistid = in.readString();
        this.artistname = in.readString();
        this.albumid = in.readString();
        this.albumname = in.readString();
        this.fav = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.bpm = in.readString();
        this.filename = in.readString();
        this.track = in.readString();
        this.time = in.readString();
        this.bitrate = in.readString();
        this.rate = in.readString();
        this.mime = in.readString();
        this.url = in.readString();
        this.art = in.readString();
        this.feature_url = in.readString();
        this.playlist_track_string = in.readString();
        this.publisher = in.readString();
        this.language = in.readString();
        this.replaygain_album_gain = in.readString();
        this.replaygain_album_peak = in.readString();
        this.replaygain_track_gain = in.readString();
        this.replaygain_track_peak = in.readString();
        // A null comlist was written as a -1 count and reads back as null; an empty list reads
        // back as a new empty list.
        this.comlist = in.createTypedArrayList(ComposerModel.CREATOR);
    }

    public String getArtistid() {
        return artistid;
    }

    public String getArtistname() {
        return artistname;
    }

    public String getAlbumid() {
        return albumid;
    }

    public String getAlbumname() {
        return albumname;
    }

    public String getFav() {
        return fav;
    }

    /**
     * Changing fav affects this instance only; a copy already parceled to another screen keeps its
     * old value.
     */
    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getBpm() {
        return bpm;
    }

    public String getFilename() {
        return filename;
    }

    public String getTrack() {
        return track;
    }

    public String getTime() {
        return time;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getRate() {
        return rate;
    }

    public String getMime() {
        return mime;
    }

    public String getUrl() {
        return url;
    }

    public String getArt() {
        return art;
    }

    public String getFeature_url() {
        return feature_url;
    }

    public String getPlaylist_track_string() {
        return playlist_track_string;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getLanguage() {
        return language;
    }

    public String getReplaygain_album_gain() {
        return replaygain_album_gain;
    }

    public String getReplaygain_album_peak() {
        return replaygain_album_peak;
    }

    public String getReplaygain_track_gain() {
        return replaygain_track_gain;
    }

    public String getReplaygain_track_peak() {
        return replaygain_track_peak;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model.
     */
    public ArrayList<ComposerModel> getComlist() {
        return comlist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records them and readString returns null, so an
        // absent value round-trips as null.
        dest.writeString(artistid);
        dest.writeString(artistname);
        dest.writeString(albumid);
        dest.writeString(albumname);
        dest.writeString(fav);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(bpm);
        dest.writeString(filename);
        dest.writeString(track);
        dest.writeString(time);
        dest.writeString(bitrate);
        dest.writeString(rate);
        dest.writeString(mime);
        dest.writeString(url);
        dest.writeString(art);
        dest.writeString(feature_url);
        dest.writeString(playlist_track_string);
        dest.writeString(publisher);
        dest.writeString(language);
        dest.writeString(replaygain_album_gain);
        dest.writeString(replaygain_album_peak);
        dest.writeString(replaygain_track_gain);
        dest.writeString(replaygain_track_peak);
        // Writes the count and then each ComposerModel through its own writeToParcel. This must
        // stay the last entry to match the reading constructor.
        dest.writeTypedList(comlist);
    }

    @Override
    public int describeContents() {
        // There are no file descriptors in the parcel, so no content flags are reported.
        return 0;
    }
}
