/*
 * Background thread that runs the frame's loading work, then queues InitCompletion on the Swing
 * event thread.
 */
import javax.swing.SwingUtilities;

class InitThread extends Thread 
{
    private final TaskViewerFrame owner;

    InitThread(TaskViewerFrame owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.loadInBackground();

        SwingUtilities.invokeLater(new InitCompletion(this));
    }
}
