/*
 * An action that calls frame.exportFile() to save the chart as a picture, from both the File menu
 * item and the tool bar button.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * File > Save Picture... and the tool bar's button: saves the chart as a picture.
 */
public class SaveAction extends AbstractAction
{
   private final TaskViewerFrame frame;

   public SaveAction(TaskViewerFrame frame, String name, Icon icon)
   {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
      frame.exportFile();
   }
}
