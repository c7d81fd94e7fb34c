package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evtaren.workidleclicker.layout.MainScreen;
import com.evtaren.workidleclicker.popups.MessageDialog;

/**
 * Short messages in a popup with one "Okay" button. On the main screen the popup joins its dialog
 * stack (MainScreen.addDialog), elsewhere it is shown on the given stage.
 */
public class Dialogs {

    public static MessageDialog showMessage(String message, Stage stage) {
        MessageDialog dialog = new MessageDialog("", message, "Okay", true, null);
        // On the main screen the popup is not shown here; addDialog takes it over.
        if (stage instanceof MainScreen) {
            ((MainScreen) stage).addDialog(dialog);
        } else {
            dialog.show(stage);
        }
        return dialog;
    }

    /**
     * Same as showMessage.
     */
    public static MessageDialog show(String message, Stage stage) {
        return showMessage(message, stage);
    }
}
