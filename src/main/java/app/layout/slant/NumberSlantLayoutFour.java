package app.layout.slant;

public final class NumberSlantLayoutFour extends NumberSlantLayout {

    public final int themeCount;

    public NumberSlantLayoutFour(int theme) {
        super(theme);
        this.themeCount = 4;
    }

    @Override
    public int getThemeCount() {
        return themeCount;
    }

    @Override
    public void e() {
        c.i.a.a.b.a vertical = c.i.a.a.b.a.VERTICAL;
        c.i.a.a.b.a horizontal = c.i.a.a.b.a.HORIZONTAL;
        // Each theme makes two calls with halves of 0.5 each; they differ in direction order and
        // in whether the second call's first argument is 0 or 1.
        switch (this.themeIndex) {
            case 0:
                n(0, horizontal, 0.5f, 0.5f);
                n(1, vertical, 0.5f, 0.5f);
                break;
            case 1:
                n(0, horizontal, 0.5f, 0.5f);
                n(0, vertical, 0.5f, 0.5f);
                break;
            case 2:
                n(0, vertical, 0.5f, 0.5f);
                n(0, horizontal, 0.5f, 0.5f);
                break;
            case 3:
                n(0, vertical, 0.5f, 0.5f);
                n(1, horizontal, 0.5f, 0.5f);
                break;
        }
    }
}
