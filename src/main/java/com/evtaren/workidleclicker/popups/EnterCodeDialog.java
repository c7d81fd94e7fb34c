/*
 * Lets the player type a code, sends it to a remote code server and grants whatever reward the
 * JSON reply describes. Pressing Enter runs SubmitCodeAction, which makes sure a user id exists
 * and then calls requestCode with the trimmed text. requestCode builds the query URL and opens a
 * UrlCheckPopup, whose callbacks route a reply to applyReward or a failure to a connection
 * message. The tapCount field is shared with UidCopyListener, which counts taps on the prompt
 * text.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.boost.PriceSaleBoost;
import com.evtaren.workidleclicker.gameplay2.UserIdManager;
import com.evtaren.workidleclicker.ui.AnimatedButton;
import com.evtaren.workidleclicker.ui.Dialogs;
import com.evtaren.workidleclicker.menu.pages.PopupGoodButton;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;
import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;
import com.evtaren.workidleclicker.numbers.Amount;

public class EnterCodeDialog extends BaseDialog {

    /**
     * Incremented only by UidCopyListener and never reset while this dialog exists; a fresh dialog
     * starts again at 0.
     */
    int tapCount = 0;

    public EnterCodeDialog() {
        super("Enter code");
        // The label that addMessage returns gets the tap listener, so taps on the prompt text
        // drive tapCount.
        addMessage("Got something special for me?").addListener(new UidCopyListener(this));

        LabelStyle body = new LabelStyle();
        body.font = GameState.Assets.getFont("fonts/caviar30.fnt");

        // The field's look comes from a tinted popup nine-patch, a 4 by 8 white cursor bar and a
        // white selection overlay at 0.3 alpha.
        com.badlogic.gdx.graphics.g2d.NinePatch textFieldTex = GameState.Assets.getAtlasRegion("atlases/gfx_menu_additional.atlas", "BG_popupMiddle");
        textFieldTex.setColor(Color.valueOf("3d3d66"));
        com.badlogic.gdx.graphics.g2d.Sprite barCurs = new com.badlogic.gdx.graphics.g2d.Sprite(GameState.Assets.getWhiteRegion());
        barCurs.setSize(4,8);
        com.badlogic.gdx.graphics.g2d.Sprite textSelect = new com.badlogic.gdx.graphics.g2d.Sprite(GameState.Assets.getWhiteRegion());
        textSelect.setAlpha( 0.3f);

        TextFieldStyle textFieldStyle = new TextFieldStyle();
        textFieldStyle.messageFont = GameState.Assets.getFont("fonts/caviar30.fnt");
        textFieldStyle.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.background = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(textFieldTex);
        textFieldStyle.cursor = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(barCurs);
        textFieldStyle.selection = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(textSelect);

        // The field starts empty, and the field itself is handed to SubmitCodeAction, so its text
        // is read when Enter is pressed rather than now.
        final TextField textField = new TextField("", textFieldStyle);
        getContentTable().add(textField).padTop(20).fill().expandX().row();

        AnimatedButton enterButton = new PopupGoodButton("Enter");
        enterButton.setOnClick(new SubmitCodeAction(this,textField));
        getButtonTable().add(enterButton).fillX().expandX().row();

        // Back passes a null Runnable, so what the button does is left to addButton.
        getButtonTable().add(addButton((Runnable) null,"Back")).fillX().expandX();


    }

    /**
     * Applies at most one reward from the reply. An error key wins over everything else. Otherwise
     * the reward object is checked for gems, eventCount, money, fansAdd, fameSet, path and boost
     * in that order, and only the first match is used, so a reward holding both gems and money
     * grants only gems. Any exception from parsing or applying ends in a Bad request message.
     */
    final void applyReward(String response) {

        JsonReader reader = new JsonReader();
        try {
            JsonValue root = reader.parse(response);
            if (root.has("error")) {
                String error = root.getString("error");
                Dialogs.showMessage("Error: " + error, GameState.Game.getCurrentScreen());
                return;
            }

            // Stays null when the reply has no message and is passed to RewardDialog as it is.
            String message = null;
            if (root.has("message")) {
                message = root.getString("message");
            }

            if (root.has("reward")) {
                JsonValue reward = root.get("reward");
                if (reward.has("gems")) {
                    int gems = reward.getInt("gems");
                    GameState.Wallet.getGems().add(gems,true);
                    RewardDialog dialog = new RewardDialog(message, gems, Amount.ZERO, Amount.ZERO, Amount.ZERO,Amount.ZERO);
                    GameState.Game.getCurrentScreen().showDialog(dialog);
                    // Only the gems and eventCount branches remove this dialog; the money, fans
                    // and fame branches show the reward with the code dialog still open.
                    this.remove();
                } else if (reward.has("eventCount")) {
                    int eCount = reward.getInt("eventCount");
                    GameState.Wallet.getEventPoints().add(new Amount(eCount),true);
                    RewardDialog dialog = new RewardDialog(message, 0, Amount.ZERO, Amount.ZERO, Amount.ZERO,new Amount(eCount));
                    GameState.Game.getCurrentScreen().showDialog(dialog);
                    this.remove();
                } else if (reward.has("money")) {
                    // Money, fansAdd and fameSet are read as strings so that Amount can take
                    // values wider than an int. If Amount throws on the string, the catch shows
                    // Bad request.
                    Amount amount = new Amount(reward.getString("money"));
                    GameState.Wallet.getMoney().add(amount,true);
                    RewardDialog dialog = new RewardDialog(message, 0, amount, Amount.ZERO, Amount.ZERO,Amount.ZERO);
                    GameState.Game.getCurrentScreen().showDialog(dialog);
                } else if (reward.has("fansAdd")) {
                    Amount amount = new Amount(reward.getString("fansAdd"));
                    GameState.Wallet.getFans().add(amount,true);
                    RewardDialog dialog = new RewardDialog(message, 0, Amount.ZERO, amount, Amount.ZERO,Amount.ZERO);
                    GameState.Game.getCurrentScreen().showDialog(dialog);
                } else if (reward.has("fameSet")) {
                    Amount amount = new Amount(reward.getString("fameSet"));
                    // For fame, set is called instead of add, so the reply replaces the current
                    // fame value.
                    GameState.Wallet.getFame().set(amount,true);
                    RewardDialog dialog = new RewardDialog(message, 0, Amount.ZERO, Amount.ZERO, amount,Amount.ZERO);
                    GameState.Game.getCurrentScreen().showDialog(dialog);
                }
                else if (reward.has("path")) {
                    int path = reward.getInt("path");
                    // Career paths only move forward. With a current index of 3, a path of 3 or 2
                    // is refused with an error and a path of 4 is applied.
                    if(path <= GameState.Game.getPathManager().getPathIndex()){
                        Dialogs.showMessage("Error: can't move back in career", GameState.Game.getCurrentScreen());
                    }else {
                        GameState.Game.getCareerManager().setCareerPath(path);
                    }
                }
                else if (reward.has("boost")) {
                    String boost = reward.getString("boost");
                    // Only "sale" is accepted: it adds a PriceSaleBoost built with 0.5f, refreshes
                    // the HUD and opens the minions page.
                    if(boost.equals("sale")){
                        GameState.Game.getBoostManager().addBoost(new PriceSaleBoost(0.5f));
                        GameState.Game.getCurrentScreen().updateHud();
                        GameState.Game.getMenu().showPage(MinionsPage.class);
                    }else{
                        Dialogs.showMessage("Error: unsupported boost", GameState.Game.getCurrentScreen());
                    }
                }
                else {
                    Dialogs.showMessage("Error: No reward", GameState.Game.getCurrentScreen());
                }
            } else {
                Dialogs.showMessage("Error: No reward", GameState.Game.getCurrentScreen());
            }
        } catch (Exception e) {
            Dialogs.showMessage("Error: Bad request", GameState.Game.getCurrentScreen());
            return;
        }


    }

    /**
     * The base URL comes from the workidle.codeServer system property, or a built-in default when
     * the property is unset. The code, a fixed version of 45 and the current uid are then appended
     * as query parameters, with the code text added unchanged.
     */
    final void requestCode(String code) {
        String url = System.getProperty("workidle.codeServer", "https://us-central1-project-id.cloudfunctions.net") + "/checkCode?code=" + code
                + "&version=45"
                + "&uid=" + UserIdManager.getInstance().getUid();
        // The full URL is printed to standard output, uid included.
        System.out.println("Requesting: " + url);

        // The popup runs the request and is added as an actor rather than through showDialog.
        UrlCheckPopup dialog = new UrlCheckPopup(new CodeResponseHandler(this), new CodeErrorHandler(this), url);
        GameState.Game.getCurrentScreen().addActor(dialog);
    }

}
