package holder;

/**
 * Holds a popup and its icons, so the click listeners on the icons can close the popup.
 */
public final class ButtonDialogHolder {
    public Object dialog;
    public Object callIcon;
    public Object whatsappIcon;
    public Object closeIcon;
}
