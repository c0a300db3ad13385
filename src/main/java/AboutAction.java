/*
 * Shows a modal OK/Cancel dialog with one radio button per bar-label choice, preselecting the one
 * whose value equals the stored bar.label setting. On OK with a button chosen, it stores that
 * button's action command under bar.label, marks the chart for rebuild and reapplies the current
 * view mode and project span, so the chart is drawn again with the new text.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

/**
 * View > Preferences...: what the chart writes beside each bar.
 */
public class AboutAction extends AbstractAction
{
   private static final String[] CHOICES = { "None", "Resource names", "Percent complete" };
   private static final String[] VALUES = { "", "resources", "percent" };

   private final TaskViewerFrame frame;

   public AboutAction(TaskViewerFrame frame, String name)
   {
      super(name);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e)
   {
      String current = TaskViewerFrame.loadSetting("bar.label");
      FormPanel form = new FormPanel(new Dimension(240, 100), BoxLayout.Y_AXIS);
      form.addLabel("Text beside the bars:");
      ButtonGroup group = new ButtonGroup();
      for (int i = 0; i < CHOICES.length; i++)
      {
         group.add(form.addRadioButton(CHOICES[i], VALUES[i].equals(current), VALUES[i]));
      }

      int answer = JOptionPane.showConfirmDialog(frame, form, "Preferences",
         JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      // Cancel, closing the dialog, or OK with no button chosen leaves the setting as it was.
      if (answer != JOptionPane.OK_OPTION || group.getSelection() == null)
      {
         return;
      }
      TaskViewerFrame.saveSetting("bar.label", group.getSelection().getActionCommand());
      GanttChartPanel.setNeedsRebuild(true);
      frame.viewController.setRange(frame.viewController.getViewMode(), frame.projectState);
   }
}
