package app.junk.adapter;

/**
 * Told whenever a junk row or group is ticked or unticked.
 */
public interface OnJunkCheckListener {
    void onCheckChanged();
}
