/*
 * A TimerTask that, on the timer's own thread, asks the frame to refresh through refreshLater(),
 * holding only that frame.
 */
import java.util.TimerTask;

/**
 * Scheduled while a large file loads: refreshes the frame.
 */
public class DelayedLoadTask extends TimerTask
{
   private final TaskViewerFrame frame;

   public DelayedLoadTask(TaskViewerFrame frame)
   {
      this.frame = frame;
   }

   public void run()
   {
      frame.refreshLater();
   }
}
