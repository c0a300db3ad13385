/*
 * Shows a modal chooser filtered to .mpp files, preselecting the last opened file when one is
 * stored.
 */
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The Open dialog: a chooser of .mpp files, at the last file opened, whose
 * choice the frame loads.
 */
public class SwingRunnable implements Runnable
{
   private final TaskViewerFrame frame;

   public SwingRunnable(TaskViewerFrame frame)
   {
      this.frame = frame;
   }

   public void run()
   {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileFilter(new FileNameExtensionFilter("Project files (*.mpp)", "mpp"));
      String last = TaskViewerFrame.loadSetting("last.file");
      if (last.length() > 0)
      {
         chooser.setSelectedFile(new File(last));
      }
      // The frame, as listener, gets the chooser's approve or cancel event and loads the choice;
      // the choice reaches it this way rather than through showOpenDialog's return value.
      chooser.addActionListener(frame);
      chooser.showOpenDialog(frame);
   }
}
