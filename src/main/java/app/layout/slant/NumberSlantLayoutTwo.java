package app.layout.slant;

public final class NumberSlantLayoutTwo extends NumberSlantLayout {

    public final int themeCount;

    public NumberSlantLayoutTwo(int theme) {
        super(theme);
        this.themeCount = 2;
    }

    @Override
    public int getThemeCount() {
        return themeCount;
    }

    @Override
    public void e() {
        c.i.a.a.b.a horizontal = c.i.a.a.b.a.HORIZONTAL;
        c.i.a.a.b.a vertical = c.i.a.a.b.a.VERTICAL;
        int i = themeIndex;
        // Theme 0 is vertical and theme 1 horizontal, both 0.5/0.5; any other theme returns
        // without a call.
        if (i == 0) {
            n(0, vertical, 0.5f, 0.5f);
        } else if (i != 1) {
            return;
        } else {
            n(0, horizontal, 0.5f, 0.5f);
        }
    }
}
