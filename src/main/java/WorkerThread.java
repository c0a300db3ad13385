/**
 * Thread that runs CacheManager.update for the shared TaskViewerFrame instance off the calling
 * thread.
 */
class WorkerThread extends Thread 
{
    private final TaskViewerFrame owner;
    WorkerThread(TaskViewerFrame owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        CacheManager.update(TaskViewerFrame.instance);
    }
}
