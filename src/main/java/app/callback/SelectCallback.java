/*
 * Contract that passes a selected string on select and confirm, nothing on cancel.
 */
package app.callback;

public interface SelectCallback {
    public  void  onSelect(String selStr);
    public void onConfirm(String selStr);
    public void  onCancel();
}
