/*
 * Handles a refresh action by rebuilding the table's visible rows, marking the Gantt bars for
 * rebuild, then reapplying the frame's filters.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshActionListener implements ActionListener {
   final private TaskViewerFrame controller;

   public RefreshActionListener(TaskViewerFrame controller) {
      this.controller = controller;
   }

   public void actionPerformed(ActionEvent event) {
      TaskTableModel.rebuildVisibleRows();
      // The flag is static, so every chart panel rebuilds its bars from the table on its next
      // paint rather than replaying the stored drawing.
      GanttChartPanel.setNeedsRebuild(true);
      this.controller.applyFilters();
   }
}
