/*
 * Right-aligned text field with a fixed width and a height pinned at 20 pixels, so box layouts
 * cannot resize it.
 */
import java.awt.Dimension;

import javax.swing.JTextField;

public class SizedTextField extends JTextField
{
    int preferredWidth;
    public String value;
    private final FormPanel parent;
    SizedTextField(FormPanel formPanel, String value, int columns)
    {
        super(value, columns);
        parent = formPanel;
        // The value field starts empty; the constructor's text only fills the displayed content.
        this.value = "";
        setHorizontalAlignment(RIGHT);
        // Platform mode 0 uses 10 pixels per column, other modes use 10 times the frame's scale
        // factor.
        int multiplier = 0;
        if (TaskViewerFrame.getPlatformMode()==0)
        {
            multiplier = 10;
            if (BuildFlags.flag) multiplier = (int)(10 * TaskViewerFrame.scaleFactor);
        }
        else
        {
            multiplier = (int)(10 * TaskViewerFrame.scaleFactor);
        }
        // For example, 3 columns at a multiplier of 10 give a width of 30.
        int size = columns * multiplier;
        this.preferredWidth = size;
        setMaximumSize(new Dimension(size, 20));
        setMinimumSize(new Dimension(size, 20));
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(preferredWidth, 20);
    }
}
