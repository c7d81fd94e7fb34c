/*
 * Builds one row of the career list. The left column holds a ring icon with a status image over
 * it, above a card showing the stage's income requirement. On the right, a paper card holds the
 * stage name, its target value between two icons, and a bottom container. That container shows a
 * trophy, a start button or nothing. Everything is built once in the constructor; setState then
 * swaps only the status image and the container's content.
 */
package com.evtaren.workidleclicker.ui.career;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.PrestigePath;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.badlogic.gdx.utils.Align;

public class CareerRow extends Table {

    /**
     * A plain Group sized to the ring image; statusIcon is centred on it by hand, since a Group
     * does no layout.
     */
    private Group iconStack;
    private Image statusIcon;
    /**
     * Built once and reused; it is shown only in the INTERVIEW state.
     */
    private StartButton startButton;

    private Label incomeLabel;
    /**
     * Holds rewardTable, startButton or nothing, depending on the state last passed to setState.
     */
    private Container rewardContainer;
    private Table infoTable;
    private Table rewardTable;

    private PrestigePath.PathStage entry;

    public CareerRow(PrestigePath.PathStage entry) {
        this.entry = entry;
        Label.LabelStyle regular = new Label.LabelStyle();
        regular.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        Label.LabelStyle big = new Label.LabelStyle();
        big.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");

        incomeLabel = new Label("x " + NumberFormatter.format(entry.getRequirement()), regular);
        incomeLabel.setColor(Color.valueOf("3F1212"));
        Table incomeStack = new Table();
        incomeStack.setBackground(new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_roadCard")));
        // padTop 65 pushes the icon and label down inside the card, and padLeft -20 shifts the
        // icon left.
        incomeStack.add(new Image(GameState.gameAssets.getRegion("UI_iconIncome"))).padTop(65f).padLeft(-20f);
        incomeStack.add(incomeLabel).padTop(65f);

        iconStack = new Group();
        Image icon7 = new Image(GameState.gameAssets.getRegion("UI_fingerRowCircle"));
        // The Group takes the ring's preferred size, because a Group does not size itself from its
        // children.
        iconStack.setBounds(0, 0, icon7.getPrefWidth(), icon7.getPrefHeight());

        statusIcon = new Image(GameState.gameAssets.getAtlasRegion("atlases/gfx_menu_pages.atlas", "MINI_inactive"));
        statusIcon.setOrigin(Align.center);
        statusIcon.setPosition(iconStack.getWidth() / 2f, iconStack.getHeight() / 2f, Align.center);

        iconStack.addActor(icon7);
        iconStack.addActor(statusIcon);

        Table column1 = new Table();
        column1.add(iconStack).row();
        // A negative padTop of 150 pulls the income card up so it overlaps the icon ring.
        column1.add(incomeStack).padTop(-150f);

        add(column1);

        infoTable = new Table();
        infoTable.setBackground(new TextureRegionDrawable(GameState.gameAssets.getRegion("BG_interviewPaper")));

        // The table has no cells yet, so pack sizes it to its background. The card's width and
        // height are then valid for the absolute positions used below.
        infoTable.pack();

        Actor title = new Label(entry.getName(), big);
        // The title's top edge sits 50 units below the card's top.
        title.setPosition(infoTable.getWidth() / 2f, infoTable.getHeight() - 50f, Align.top);
        title.setColor(Color.valueOf("3F1212"));

        Actor targetFanLabel = new Label(NumberFormatter.format(entry.getTarget()), regular);
        targetFanLabel.setColor(Color.valueOf("ffdfbf"));

        Table fansStack = new Table();
        fansStack.add(new Image(GameState.gameAssets.getRegion("UI_iconDifficulty"))).padTop(-5f);
        fansStack.add(targetFanLabel).padLeft(10f);
        fansStack.add(new Image(GameState.gameAssets.getRegion("UI_iconWH"))).padLeft(10f);

        // Packed before positioning so the top-centre anchor uses its real size; its top sits 25
        // units below the title's bottom.
        fansStack.pack();
        fansStack.setPosition(infoTable.getWidth() / 2f, title.getY(Align.bottom) - 25f, Align.top);

        infoTable.addActor(fansStack);
        // Added after fansStack, so the title draws on top of it.
        infoTable.addActor(title);

        startButton = new StartButton(entry);
        rewardTable = new Table();

        Actor puhcar = new Image(GameState.gameAssets.getRegion("UI_puchar"));
        puhcar.setOrigin(Align.center);
        puhcar.rotateBy(15f);
        rewardTable.add(puhcar);
        rewardTable.pack();

        rewardContainer = new Container();
        rewardContainer.align(Align.bottom);

        infoTable.addActor(rewardContainer);

        // expandY and fillY stretch the paper card to the full row height.
        add(infoTable).expandY().fillY().padLeft(5f);
    }

    /**
     * DONE and CURRENT show the stage's unlock image and the trophy. INTERVIEW shows the inactive
     * image and the start button. FUTURE shows the inactive image and empties the container.
     */
    public void setState(PrestigePath.StageState state) {

        switch (state) {
            case DONE:
                statusIcon.setDrawable(new TextureRegionDrawable(GameState.gameAssets.getRegion(entry.getUnlockKey())));
                rewardContainer.setActor(rewardTable);
                break;
            case CURRENT:
                statusIcon.setDrawable(new TextureRegionDrawable(GameState.gameAssets.getRegion(entry.getUnlockKey())));
                rewardContainer.setActor(rewardTable);
                break;
            case INTERVIEW:
                statusIcon.setDrawable(new TextureRegionDrawable(GameState.gameAssets.getAtlasRegion("atlases/gfx_menu_pages.atlas", "MINI_inactive")));

                // Scale is reset only in the inactive states; DONE and CURRENT leave the current
                // scale as it is.
                statusIcon.setScale(1);
                rewardContainer.setActor(startButton);
                break;
            case FUTURE:
                statusIcon.setDrawable( new TextureRegionDrawable(GameState.gameAssets.getAtlasRegion("atlases/gfx_menu_pages.atlas", "MINI_inactive")));

                statusIcon.setScale(1);
                rewardContainer.setActor(null);

                break;
        }

        // Nothing lays out the image inside the Group, so it is resized by hand to the new
        // region's pixel size. The cast holds because every branch sets a TextureRegionDrawable.
        statusIcon.setSize(
                ((TextureRegionDrawable) statusIcon.getDrawable()).getRegion().getRegionWidth(),
                ((TextureRegionDrawable) statusIcon.getDrawable()).getRegion().getRegionHeight()
        );

        // Re-centred after resizing, because a centre-aligned setPosition depends on the current
        // size.
        statusIcon.setOrigin(Align.center);
        statusIcon.setPosition(iconStack.getWidth() / 2f, iconStack.getHeight() / 2f, Align.center);

        // Pack matches the container to its new content (no size with null) before its bottom
        // centre is placed 20 units above the card's bottom.
        rewardContainer.pack();
        rewardContainer.setPosition(infoTable.getWidth() / 2f, 20f, Align.bottom);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * CareerPage uses this to ask the prestige path for the row's state.
     */
    public PrestigePath.PathStage getEntry() {
        return entry;
    }

}
