package app.layout.slant;

public final class NumberSlantLayoutOne extends NumberSlantLayout {

    public NumberSlantLayoutOne(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 5;
    }

    @Override
    public void e() {
        c.i.a.a.b.a horizontal = c.i.a.a.b.a.HORIZONTAL;
        c.i.a.a.b.a vertical = c.i.a.a.b.a.VERTICAL;
        c.i.a.a.b.a it;

        // Themes outside 0 to 3 make no call. Themes 0 and 1 differ only in direction.
        switch (this.themeIndex) {
            case 0:
                it = horizontal;
                // The two ratios sum to 1 (0.56 + 0.44).
                n(0, it, 0.56f, 0.44f);
                break;
            case 1:
                it = vertical;
                n(0, it, 0.56f, 0.44f);
                break;
            case 2:
                m(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;
            case 3:
                o(0, 1, 2);
                break;
        }
    }
}
