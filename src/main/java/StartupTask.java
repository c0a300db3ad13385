/*
 * A TimerTask that, on the timer's thread, asks the frame to show the Open dialog through
 * openSelectedFile().
 */
import java.util.TimerTask;

/**
 * Started when no file is given: brings up the Open dialog.
 */
public class StartupTask extends TimerTask
{
   private final TaskViewerFrame frame;

   public StartupTask(TaskViewerFrame frame)
   {
      this.frame = frame;
   }

   public void run()
   {
      frame.openSelectedFile();
   }
}
