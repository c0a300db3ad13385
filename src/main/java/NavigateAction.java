/*
 * An action that calls frame.changeView(true) to step the chart one view mode finer; FindAction
 * passes false for the other way.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The tool bar's Zoom In button: one view finer.
 */
public class NavigateAction extends AbstractAction
{
   private final TaskViewerFrame frame;

   public NavigateAction(TaskViewerFrame frame, String name, Icon icon)
   {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
      frame.changeView(true);
   }
}
