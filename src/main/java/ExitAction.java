/*
 * An action whose actionPerformed calls System.exit(0), stopping the whole JVM at once with status
 * 0, without closing windows or asking anything first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * File > Exit: ends the program.
 */
public class ExitAction extends AbstractAction
{
   private final TaskViewerFrame frame;

   public ExitAction(TaskViewerFrame frame, String name, Icon icon)
   {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
      System.exit(0);
   }
}
