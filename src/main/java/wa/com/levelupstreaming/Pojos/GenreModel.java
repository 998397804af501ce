/*
 * Mutable holder for a genre: a name, an id and a JSONObject supplied at construction, plus a
 * background image, tag name, filter and tag type that stay null until their setters are called.
 * It has no parcel or serialization support of its own.
 */
package wa.com.levelupstreaming.Pojos;

import org.json.JSONObject;

public class GenreModel {

    String genrename;
    String id;
    /**
     * Stored as passed in, and getJsonObject returns the same object, so changes made through
     * either side are seen by both.
     */
    JSONObject jsonObject;
    String bg_image;
    String tagName;

    public String getGenrename() {
        return genrename;
    }

    /**
     * Only these three fields are set here; bg_image, tagName, filter and tagType start null.
     */
    public GenreModel(String genrename, String id, JSONObject jsonObject) {
        this.genrename = genrename;
        this.id = id;
        this.jsonObject = jsonObject;
    }

    String filter;
    String tagType;

    public void setBGImage(String image)
    {
        bg_image = image;
    }
    public String getBgImage()
    {
        return  bg_image;
    }

    public void setGenrename(String genrename) {
        this.genrename = genrename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }
    public void setFilter(String filter)
    {
        this.filter = filter;
    }
    public String getFilter() {
        return filter;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagType() {
        return tagType;
    }
}
