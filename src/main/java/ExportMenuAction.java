/*
 * An action that only carries the submenu's name and icon; its actionPerformed is empty, so
 * choosing the submenu itself starts no work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The name and icon of the File > Export submenu; its items do the work.
 */
public class ExportMenuAction extends AbstractAction
{
   private final TaskViewerFrame frame;

   public ExportMenuAction(TaskViewerFrame frame, String name, Icon icon)
   {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
   }
}
