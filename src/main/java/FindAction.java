/*
 * An action that calls frame.changeView(false), stepping the chart one view mode coarser;
 * NavigateAction is its counterpart with true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The tool bar's Zoom Out button: one view coarser.
 */
public class FindAction extends AbstractAction
{
   private final TaskViewerFrame frame;

   public FindAction(TaskViewerFrame frame, String name, Icon icon)
   {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
      frame.changeView(false);
   }
}
