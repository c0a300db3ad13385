/*
 * A Swing Icon that paints nothing but reports a square size, so it takes the same room as a real
 * icon; RowCellRenderer sizes it from the tree's expanded icon width.
 */
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A blank square icon, which keeps menu entries without a picture in line
 * with the others.
 */
public class ActionHolder implements Icon
{
   private final int size;

   public ActionHolder(TaskViewerFrame frame, int size)
   {
      this.size = size;
   }

   public void paintIcon(Component c, Graphics g, int x, int y)
   {
   }

   public int getIconWidth()
   {
      return size;
   }

   public int getIconHeight()
   {
      return size;
   }
}
