/*
 * Lists the main screen's pages; a constant's ordinal is its tab position throughout
 * MainPagerAdapter.
 */
package app.main;

import com.jw.devassist.R;

/**
 * The pages of the main screen, in tab order, each with its tab title.
 */
public enum MainPage {
    Assist(R.string.main_page_assist),
    License(R.string.main_page_license);

    public final int titleId;

    MainPage(int titleId) {
        this.titleId = titleId;
    }
}
