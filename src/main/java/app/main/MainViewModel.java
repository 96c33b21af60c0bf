package app.main;

import app.base.BaseViewModel;

import g.m.j_2;

public final class MainViewModel extends BaseViewModel {
    /**
     * Starts empty, so the title shows nothing until a message or the saved fallback arrives.
     */
    public final j_2<String> title = new j_2<>("");

}
