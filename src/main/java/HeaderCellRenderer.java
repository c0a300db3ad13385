/*
 * Renders table header cells with the look and feel's header background and border, and reports a
 * preferred height copied from the timeline header's, so the table header and the chart's date
 * tiers are equally tall and body rows start at the same y.
 */
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The header cells of the task table, as high as the timeline header, so
 * that each table row lines up with its bar.
 */
public class HeaderCellRenderer extends DefaultTableCellRenderer
{
   private final TaskViewerFrame frame;

   public HeaderCellRenderer(TaskViewerFrame frame)
   {
      this.frame = frame;
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      setBackground(UIManager.getColor("TableHeader.background"));
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      return this;
   }

   public Dimension getPreferredSize()
   {
      Dimension size = super.getPreferredSize();
      // Only the height is overridden; the width stays what the text needs.
      size.height = frame.viewController.getHeader().getPreferredSize().height;
      return size;
   }
}
