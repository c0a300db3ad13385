/*
 * An action that hands the Open dialog to frame.openSelectedFile(), shared by the File menu item
 * and the tool bar button.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * File > Open... and the tool bar's Open button: the Open dialog.
 */
public class OpenAction extends AbstractAction
{
   private final TaskViewerFrame frame;

   public OpenAction(TaskViewerFrame frame, String name, Icon icon)
   {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
      frame.openSelectedFile();
   }
}
