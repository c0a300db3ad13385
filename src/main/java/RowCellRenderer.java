/*
 * Converts a cell value to its display form before DefaultTableCellRenderer sets the label, then
 * in the Name column adds the icon and indent. Model column 7 marks summary tasks and column 8
 * holds the outline level.
 */
import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell of the task table: short dates, a % sign, and in the Name
 * column an indent of 10 pixels per outline level with an icon before the
 * name: collapsed or expanded for summary tasks, blank for the others.
 */
public class RowCellRenderer extends DefaultTableCellRenderer
{
   private final TaskTableModel model;

   public RowCellRenderer(TaskTableModel model)
   {
      this.model = model;
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
   {
      if (value instanceof Date)
      {
         value = DateFormat.getDateInstance(DateFormat.SHORT).format((Date) value);
      }
      else if (value instanceof CellValue)
      {
         ((CellValue) value).load();
      }
      else if (column == 5)
      {
         value = value + "%";
      }

      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if (column == 1)
      {
         Icon icon = UIManager.getIcon("Tree.expandedIcon");
         // Non-summary rows get a blank icon as wide as the tree icon, so all names start at the
         // same x.
         if (model.getValueAt(row, 7) != Boolean.TRUE)
         {
            icon = new ActionHolder(null, icon.getIconWidth());
         }
         else if (model.matchesExactFilter(row) == true)
         {
            icon = UIManager.getIcon("Tree.collapsedIcon");
         }
         setIcon(icon);
         int level = ((Integer) model.getValueAt(row, 8)).intValue();
         // E.g. level 2 gives a left inset of 20 pixels.
         setBorder(new EmptyBorder(1, 10 * level, 1, 1));
      }
      return this;
   }
}
