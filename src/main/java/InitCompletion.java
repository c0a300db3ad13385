/**
 * Posted on the event thread when a project has loaded: refreshes the frame.
 */
class InitCompletion implements Runnable
{
   private final InitThread owner;

   InitCompletion(InitThread owner)
   {
      this.owner = owner;
   }

   public void run()
   {
      // Goes through the static frame instance; update() flags the chart for rebuild, then
      // repaints.
      CacheManager.update(TaskViewerFrame.instance);
   }
}
