/*
 * A leaf row of the junk list that holds one file, the icon it shows and a tick flag kept for the
 * list. The size is read once, here, so totals and the freed count use the length the file had
 * when it was scanned.
 */
package app.junk.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.util.List;

/**
 * One junk file.
 */
public class JunkDetailNode extends BaseNode {

    private final Drawable icon;
    private final File file;
    private final long size;
    private boolean checked;

    public JunkDetailNode(Drawable icon, File file) {
        this.icon = icon;
        this.file = file;
        this.size = file.length();
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return file.getName();
    }

    public long getSize() {
        return size;
    }

    public File getFile() {
        return file;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null children mark a leaf, and flattening skips a null list.
        return null;
    }
}
