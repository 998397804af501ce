package wa.com.levelupstreaming.Pojos.LoginModel;

/**
 * The user's avatar from the login answer.
 */
public class Avatar {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
