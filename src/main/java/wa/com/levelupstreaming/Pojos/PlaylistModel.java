package wa.com.levelupstreaming.Pojos;

/**
 * One playlist row. The first six values are the top level of the playlists reply, repeated in
 * every model; only id and name are read back.
 */
public class PlaylistModel {

    String balance_days;
    String current_plan;
    String end_date;
    String total_count;
    String offset;
    String limit;
    String id;
    String name;
    String owner;
    String items;
    String type;
    String fav;
    boolean selected;

    public PlaylistModel(String balance_days, String current_plan, String end_date, String total_count, String offset, String limit,
                         String id, String name, String owner, String items, String type, String fav, boolean selected) {
        this.balance_days = balance_days;
        this.current_plan = current_plan;
        this.end_date = end_date;
        this.total_count = total_count;
        this.offset = offset;
        this.limit = limit;
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.items = items;
        this.type = type;
        this.fav = fav;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
