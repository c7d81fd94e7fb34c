package com.evtaren.workidleclicker.popups;

/**
 * The button is added only when hasGood is true; otherwise this dialog has no buttons at all.
 */
public class MessageDialog extends BaseDialog {
    public MessageDialog(String title, String message, String good, boolean hasGood, Runnable onOkay) {
        super(title);

        addMessage(message);

        if (hasGood) {
            getButtonTable().add(addButton(onOkay, good));
        }
    }
}
