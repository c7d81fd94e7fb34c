/*
 * Builds the settings popup from stacked rows in the button table: sound, music and flashing-light
 * toggles, link buttons, feedback, code, stats and credits buttons, and a Back button. Two debug
 * additions follow when their GameState flags are set: a save-slot switch under debugMode and a
 * grid of VisUI test buttons under useVisUi. Each toggle is a nested Table that reads its starting
 * state from the sound manager or the saved settings. It hands changes to a package-level listener
 * class, which flips that state and, for sound and music, asks the toggle to redraw its icon.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.VisUI;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class SettingsDialog extends BaseDialog {
    public SettingsDialog() {
        super("Settings");

        Table buttonTable = getButtonTable();
        buttonTable.defaults().space(10);

        getContentTable().padLeft(30).padRight(30);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        labelStyle1.fontColor = Color.valueOf("#3d3d66");

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        labelStyle2.fontColor = Color.valueOf("#3d3d66");

        Label.LabelStyle versionLabelStyle = new Label.LabelStyle();
        versionLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        // The version label's style sets no font colour, so its colour comes only from setColor.
        // The label is scaled to 60% and given a negative top pad so that it sits closer to the
        // title.
        Label lblVersion = new Label("BETA v0.12.0", versionLabelStyle);
        lblVersion.setColor(Color.valueOf("e5f2ff"));
        lblVersion.setFontScale(0.6F);
        // row() starts a new line under the existing title content, and the pack() that follows
        // resizes the title table to fit the added label.
        getTitleTable().row();
        getTitleTable().add(lblVersion).padTop(-20);
        getTitleTable().pack();

        Table tbToggles = new Table();
        // Each toggle expands in both directions, so the three split the spare width of the row.
        tbToggles.add(new SfxToggle()).expandX().fillX().expandY().fillY();
        tbToggles.add(new MusicToggle()).expandX().fillX().expandY().fillY();
        tbToggles.add(new FlashingToggle()).expandX().fillX().expandY().fillY();

        AnimatedButton btPolicy = new MenuButton("Privacy\nPolicy");
        btPolicy.setOnClick(new PrivacyLinkAction(this));
        btPolicy.getLabel().setStyle(labelStyle2);
        btPolicy.getLabel().setColor(Color.WHITE);

        AnimatedButton btRestore = new MenuButton("Restore\nPurchases");
        btRestore.setOnClick(new NotImplementedToastAction(this));
        btRestore.getLabel().setColor(Color.WHITE);
        btRestore.getLabel().setStyle(labelStyle2);

        Table linkTable = new Table();
        linkTable.defaults().space(40);
        linkTable.add(btPolicy).width(270);
        linkTable.add(btRestore).width(270);

        Table tb = new Table();
        tb.add(createFeedbackButton()).expandX().fillX();
        tb.add(createCodeButton()).expandX().fillX();

        Table creditsTable = new Table();
        creditsTable.add(createStatsButton()).expandX().fillX();
        creditsTable.add(createCreditsButton()).expandX().fillX();

        // Rows are added from top to bottom in this order, each filling the dialog's width, with
        // Back last among the regular rows.
        buttonTable.add(tbToggles).fillX().expandX().row();
        buttonTable.add(linkTable).padTop(10).padBottom(10).expandX().fillX().row();
        buttonTable.add(tb).fillX().expandX().row();
        buttonTable.add(creditsTable).fillX().expandX().row();
        buttonTable.add(addButton(null, "Back")).fillX().expandX();

        // The action is created on every construction but attached only under debugMode. The
        // button label names the target slot, chosen from whether the debug slot is active now.
        Runnable switchSlotsActions = new RestartRequiredAction(this);
        if (GameState.debugMode) {
            buttonTable.row();
            if (SaveManager.getInstance().isDebugSlot()) {
                buttonTable.add(addButton(switchSlotsActions, "Switch to main save")).fillX().expandX();
            } else {
                buttonTable.add(addButton(switchSlotsActions, "Switch to test save")).fillX().expandX();
            }
        }

        if (GameState.useVisUi) {
            Table table = new Table();
            // The defaults give each debug button expandX and centring, and every third add ends
            // with row(), which lays out three rows of three.
            table.defaults().expandX().center().space(10);

            TextButton addMetaButton = new TextButton("Add gems", VisUI.getSkin());
            addMetaButton.addListener(new DebugAddGemsListener(this));
            table.add(addMetaButton);

            TextButton resetButton = new TextButton("Reset game", VisUI.getSkin());
            resetButton.addListener(new DebugResetAndExitListener(this));
            table.add(resetButton);

            // Each label is paired with the listener attached on the following line, and that
            // listener alone decides what the button does.
            TextButton resetProgressButton = new TextButton("Win interview", VisUI.getSkin());
            resetProgressButton.addListener(new DebugResetProgressListener(this));
            table.add(resetProgressButton).row();

            TextButton addCashButton = new TextButton("Add coins", VisUI.getSkin());
            addCashButton.addListener(new DebugAddCoinsListener(this));
            table.add(addCashButton);

            TextButton addLevelButton = new TextButton("Add level", VisUI.getSkin());
            addLevelButton.addListener(new DebugRepeatTapListener(this));
            table.add(addLevelButton);

            TextButton balanceButton = new TextButton("Copy balance", VisUI.getSkin());
            balanceButton.addListener(new CopyBalanceListener(this));
            table.add(balanceButton).row();

            TextButton speedUpButton = new TextButton("Skip time", VisUI.getSkin());
            speedUpButton.addListener(new DebugSpeedUpListener(this));
            table.add(speedUpButton);

            TextButton addFansButton = new TextButton("Add fans", VisUI.getSkin());
            addFansButton.addListener(new DebugAddFansListener(this));
            table.add(addFansButton);

            TextButton clearUidButton = new TextButton("Clear UID", VisUI.getSkin());
            clearUidButton.addListener(new DebugClearSaveListener(this));
            table.add(clearUidButton);

            buttonTable.row();
            buttonTable.add(table).expandX().fillX();
        }
    }

    /**
     * Each factory method below returns a NegativeButton whose click action receives this dialog,
     * and the constructor places these buttons in pairs.
     */
    public NegativeButton createCreditsButton() {
        NegativeButton creditsButton = new NegativeButton("Credits");
        creditsButton.setOnClick(new OpenSecondaryDialogAction(this));
        return creditsButton;
    }

    public NegativeButton createFeedbackButton() {
        NegativeButton feedbackButton = new NegativeButton("Send\nFeedback");
        feedbackButton.setOnClick(new DiscordLinkAction(this));
        return feedbackButton;
    }

    public NegativeButton createCodeButton() {
        NegativeButton codeButton = new NegativeButton("Enter\ncode");
        codeButton.setOnClick(new OpenEnterCodeAction(this));
        return codeButton;
    }

    public NegativeButton createStatsButton() {
        NegativeButton statsButton = new NegativeButton("Stats");
        statsButton.setOnClick(new NotImplementedAction(this));
        return statsButton;
    }

    /**
     * A column with a centred two-line label above a slider bound to the saved flashing-lights
     * setting. Unlike the other two toggles, it has no icon to refresh.
     */
    static class FlashingToggle extends Table {
        private ToggleSlider toggle;

        public FlashingToggle() {
            Label.LabelStyle labelStyle1 = new Label.LabelStyle();
            labelStyle1.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
            labelStyle1.fontColor = Color.valueOf("#3d3d66");
            Label label = new Label("flashing\nlights", labelStyle1);
            label.setAlignment(Align.center);

            add(label).expandY().expandX().row();
            toggle = new ToggleSlider(null);
            add(toggle).expandX();
            // The starting state is set before the listener is attached, so this call cannot reach
            // FlashingToggleListener and flip the setting.
            toggle.setCheckedForce(SaveManager.SettingsHolder.flashingLights.isEnabled(), false);
            toggle.addListener(new FlashingToggleListener(this));
        }
    }

    /**
     * A column with a music icon above a slider. Field initialisers run before the constructor
     * body, so the icon Image already exists when updateIcon is first called.
     */
    static class MusicToggle extends Table {
        private TextureRegion musicOnIcon = GameState.gameAssets.getPopupRegion("icon_musicon");
        private TextureRegion musicOffIcon = GameState.gameAssets.getPopupRegion("icon_musicoff");
        /**
         * The icon starts as the on image, and updateIcon at the end of the constructor swaps it
         * if music is already muted.
         */
        private Image icon = new Image(musicOnIcon);
        private ToggleSlider toggle;

        public MusicToggle() {
            add(icon).expandY().expandX().row();
            toggle = new ToggleSlider(null);
            add(toggle).expandX();
            // The slider is "on" while music plays, i.e. when it is not muted
            toggle.setCheckedForce(!GameState.soundManager.isMusicMuted(), false);
            // The listener is attached after the initial state is forced, so setup does not toggle
            // the mute.
            toggle.addListener(new MusicToggleListener(this));

            updateIcon();
        }

        /**
         * Chooses the icon from the current mute state rather than from the slider, building a new
         * drawable on each call. MusicToggleListener calls it after it flips the state.
         */
        final void updateIcon() {
            if (GameState.soundManager.isMusicMuted()) {
                icon.setDrawable(new TextureRegionDrawable(musicOffIcon));
            } else {
                icon.setDrawable(new TextureRegionDrawable(musicOnIcon));
            }
        }
    }

    /**
     * Same structure as MusicToggle, but bound to the sound-effects mute state and its own pair of
     * icons, which SfxToggleListener refreshes.
     */
    static class SfxToggle extends Table {
        private TextureRegion sfxOnIcon = GameState.gameAssets.getPopupRegion("ICON_sfxOn");
        private TextureRegion sfxOffIcon = GameState.gameAssets.getPopupRegion("ICON_sfxOff");
        private Image icon = new Image(sfxOnIcon);
        private ToggleSlider toggle;

        public SfxToggle() {
            add(icon).expandY().expandX().row();
            toggle = new ToggleSlider(null);
            add(toggle).expandX();
            // Checked means sound effects are audible, so the slider starts as the inverse of the
            // mute flag.
            toggle.setCheckedForce(!GameState.soundManager.isSoundsMuted(), false);
            toggle.addListener(new SfxToggleListener(this));

            updateIcon();
        }

        /**
         * Reads isSoundsMuted at call time, so it shows the right icon only when called after the
         * mute flag has changed.
         */
        final void updateIcon() {
            if (GameState.soundManager.isSoundsMuted()) {
                icon.setDrawable(new TextureRegionDrawable(sfxOffIcon));
            } else {
                icon.setDrawable(new TextureRegionDrawable(sfxOnIcon));
            }
        }
    }
}
