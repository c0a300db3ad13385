/**
 * The stored drawing of the chart: clear() has it rebuilt on the next paint.
 */
class CacheManager
{
   static void clear()
   {
      GanttChartPanel.setNeedsRebuild(true);
   }

   static void update(TaskViewerFrame frame)
   {
      // Sets the rebuild flag before asking for the repaint, so the repaint draws the chart anew.
      clear();
      frame.repaint();
   }
}
