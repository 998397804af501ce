/*
 * Holds a tag's name, count, type, action, icon and id, plus a list of FavoritesModel songs, and
 * is Parcelable. Only tagname, tagcount and songlist are written and read by the parcel methods;
 * tagtype, tagaction, tagicon and id are not carried, so a rebuilt instance has them null. The
 * five-string constructor leaves songlist null, while the list constructor leaves every string
 * null.
 */
package wa.com.levelupstreaming.Pojos.FavoriteModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TagModel implements Parcelable {
    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel in) {
            return new TagModel(in);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };
    String tagcount;
    String id;
    String tagname;
    String tagtype;

    public String getTagtype() {
        return tagtype;
    }

    public void setTagtype(String tagtype) {
        this.tagtype = tagtype;
    }

    String tagaction;
    /**
     * Public with no accessor, so callers read and write it directly.
     */
    public String tagicon;

    public String getTagaction() {
        return tagaction;
    }

    public void setTagaction(String tagaction) {
        this.tagaction = tagaction;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads tagname, tagcount, then the song list built through FavoritesModel.CREATOR, in the
     * order writeToParcel writes them.
     */
    protected TagModel(Parcel in) {
        this.tagname = in.readString();
        this.tagcount = in.readString();
        this.songlist = in.createTypedArrayList(FavoritesModel.CREATOR);
    }

    public ArrayList<FavoritesModel> getSonglist() {
        return songlist;
    }

    public void setSonglist(ArrayList<FavoritesModel> songlist) {
        this.songlist = songlist;
    }

    ArrayList<FavoritesModel> songlist;

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getTagcount() {
        return tagcount;
    }

    /**
     * Sets five strings but leaves id and songlist null until their setters run.
     */
    public TagModel(String tagname, String tagcount,String tagtype,String tagaction,String tagicon) {
       this.tagname = tagname;
        this.tagcount = tagcount;
        this.tagtype = tagtype;
        this.tagicon = tagicon;
        this.tagaction = tagaction;

    }

    /**
     * Only the song list is set; getTagname, getTagcount and the other string getters return null
     * for this instance.
     */
    public TagModel(ArrayList<FavoritesModel> songlist) {
         this.songlist = songlist;
    }

    public void setTagcount(String tagcount) {
        this.tagcount = tagcount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagname);
        dest.writeString(tagcount);
        // A null songlist is written as a null marker, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(songlist);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
