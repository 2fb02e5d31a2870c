package icons;

public class IconFactory {

    public static LoadableIcon getIcon(String name, int width, int height) {
        return new LoadableIcon(name, width, height);
    }
}
