/*
 * Header bar that spreads tabs across a fixed 516-unit strip, one title label per menu page or a
 * lock icon for a locked page, and slides an indicator image under the selected tab. setTabs fades
 * out and removes the previous actors, then builds new ones with fade-ins. It gives click
 * listeners to the unselected unlocked tabs and then moves the indicator. select shows one page as
 * the only tab, and refresh rebuilds from the stored tabs and selection.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Assets;

public class UpgradeTabBar extends Group {
    /**
     * Tabs and selection from the last setTabs; both are null after clearTabs or after a null or
     * empty call.
     */
    private Array<MenuPage> tabs;
    private MenuPage selectedTab;

    /**
     * Every label and lock icon added by the last setTabs, kept so clearTabs can fade them out and
     * remove them.
     */
    private Array<Actor> pendingActions = new Array<Actor>();

    private final float barWidth = 516;


    /**
     * Reused one-element list for select; setTabs keeps a reference to it as tabs.
     */
    private Array<MenuPage> selectionList = new Array<MenuPage>();

    private Image topBackground;
    private Image topImage;

    private Label.LabelStyle titleStyle;

    /**
     * Left edge of the 516-unit strip, which centres the strip in the background; a 616-wide
     * background gives 50.
     */
    private float offsetX;

    public UpgradeTabBar() {
        super();

        // Only children take touches, so the labels with click listeners get clicks while the
        // group itself does not.
        this.setTouchable(Touchable.childrenOnly);

        this.topBackground = new Image(Assets.getRegion("BG_naglowekBG"));
        this.addActor(topBackground);

        this.topImage = new Image(Assets.getFromAtlas("atlases/gfx_menu.atlas", "BG_naglowekTOP"));
        this.topImage.setOrigin(Align.center);
        this.addActor(topImage);

        this.setBounds(0, 0, topBackground.getPrefWidth(), topBackground.getPrefHeight());


        this.titleStyle = new Label.LabelStyle();
        this.titleStyle.font = Assets.getFont("fonts/caviar40.fnt");

        this.offsetX = (this.getWidth() - this.barWidth) / 2.0f;
    }

    /**
     * Old actors fade out over 0.1 s and then remove themselves, so the list can be emptied at
     * once while they finish disappearing.
     */
    private void clearTabs() {
        for (Actor obj : pendingActions) {
            obj.addAction(Actions.sequence(
                    Actions.fadeOut(0.1f, Interpolation.sine),
                    Actions.removeActor()
            ));
        }

        pendingActions.clear();
        this.tabs = null;
        this.selectedTab = null;
    }

    public void setTabs(Array<MenuPage> tabs, MenuPage selected) {
        this.clearTabs();
        // Null or empty input leaves the bar cleared and the indicator where it was.
        if (tabs == null || tabs.isEmpty()) return;

        this.tabs = tabs;
        this.selectedTab = selected;

        // Each tab gets an equal share: with 4 tabs each is 129 wide, and tab i is centred at
        // offsetX + 64.5 + 129 * i.
        final float tabWidth = this.barWidth / tabs.size;

        for (int i = 0; i < tabs.size; i++) {
            MenuPage m = tabs.get(i);

            // A locked page gets a lock icon in place of a title and no listener, fading in from
            // alpha zero.
            if (m.locked) {
                // add lock icon
                Actor lockIcon = new Image(Assets.getRegion("ICON_locked"));
                lockIcon.setPosition(this.offsetX + (tabWidth / 2.0f) + (tabWidth * i), this.getHeight() / 2.0f, Align.center);

                lockIcon.getColor().a = 0;
                lockIcon.addAction(Actions.fadeIn(0.1f, Interpolation.sine));
                this.addActor(lockIcon);
                pendingActions.add(lockIcon);
            } else {
                // create label
                Label topLabel = new Label(m.getTitle(), this.titleStyle);
                topLabel.setSize(tabWidth, this.getHeight());

                topLabel.setAlignment(Align.center);
                topLabel.setPosition(this.offsetX + (tabWidth / 2.0f) + (tabWidth * i), (this.getHeight() / 2.0f) + 4, Align.center);

                this.addActor(topLabel);
                topLabel.addAction(Actions.fadeIn(0.1f, Interpolation.sine));

                pendingActions.add(topLabel);
                // Only unlocked tabs other than the selected one get a click listener. The
                // selected tab gets a different tint and no listener.
                if (m != selected) {
                    // add click listener
                    topLabel.setTouchable(Touchable.enabled);
                    topLabel.addListener(new TabClickListener(this, m));
                    topLabel.setColor(Color.valueOf("D191F2"));
                } else {
                    topLabel.setColor(Color.valueOf("FFDFBF"));
                }

                // The tint above also sets alpha, so alpha is zeroed after it. The fade-in added
                // earlier reads its starting alpha on its first act, so it still starts from
                // transparent.
                topLabel.getColor().a = 0;
            }
        }

        // indexOf compares by identity. If selected is not among the tabs it returns -1, and the
        // indicator lands one tab width left of the strip.
        this.moveIndicator(tabs.size, tabs.indexOf(selected, true));
    }

    public void select(MenuPage page) {
        // A null page clears the bar.
        if (page == null) {
            this.setTabs(null, null);
            return;
        }

        selectionList.clear();
        selectionList.add(page);
        this.setTabs(selectionList, selectionList.get(0));
    }

    public void moveIndicator(int side, int pos) {
        // Clearing pending indicator tweens lets a new move start at once instead of competing
        // with one still running.
        this.topImage.clearActions();

        // The indicator is resized to one tab width, and its left edge moves to offsetX + tabWidth
        // * pos, both over 0.1 s; with 4 tabs, pos 2 puts it at offsetX + 258.
        final float tabWidth = this.barWidth / side;

        // fit indicator to one tab's width
        topImage.addAction(Actions.sizeTo(tabWidth, topImage.getHeight(), 0.1f, Interpolation.sineOut));


        // move indicator to the selected tab's position
        topImage.addAction(Actions.moveToAligned(
                this.offsetX + tabWidth * pos,
                this.getHeight() / 2.0f,
                Align.left,
                0.1f,
                Interpolation.sineOut
        ));
    }

    public void refresh() {
        // The fields are read as arguments before setTabs calls clearTabs, so the current tabs and
        // selection survive the rebuild.
        this.setTabs(this.tabs, this.selectedTab);
    }
}
