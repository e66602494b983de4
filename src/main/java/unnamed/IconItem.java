package unnamed;

/**
 * One launcher icon that ChangeLauncherIcon offers, with the launcher entry it enables.
 */
public class IconItem {
    public int index;
    public int drawableId;
    public String activityName;
    public String name;

    public int getImageResource() {
        return drawableId;
    }
}
