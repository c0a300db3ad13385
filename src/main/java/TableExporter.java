/*
 * After a save dialog, writes one header row of column names, then one row per model row with each
 * cell taken from its renderer, so dates, percents and durations appear as on screen. Mode 1 wraps
 * rows in HTML table tags with escaping; any other mode writes comma-separated lines with quoting.
 * Write errors go to the status line.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Writes the rows now shown in the task table, as the table shows them, to
 * a file that the user picks: as an HTML table (mode 1) or as comma
 * separated text (mode 0).
 */
public class TableExporter
{
   public static void export(int mode, JTable table, TaskTableModel model)
   {
      JFileChooser chooser = new JFileChooser();
      if (chooser.showSaveDialog(table) != JFileChooser.APPROVE_OPTION)
      {
         return;
      }

      String nl = TaskViewerFrame.lineSeparator;
      try
      {
         Writer out = new FileWriter(chooser.getSelectedFile());
         try
         {
            if (mode == 1)
            {
               out.write("<html><body><table border=\"1\">" + nl);
            }
            // Row -1 stands for the header row.
            for (int row = -1; row < model.getRowCount(); row++)
            {
               out.write(mode == 1 ? "<tr>" : "");
               for (int column = 0; column < table.getColumnCount(); column++)
               {
                  String text = row < 0 ? table.getColumnName(column) : cellText(table, row, column);
                  if (mode == 1)
                  {
                     String tag = row < 0 ? "th" : "td";
                     out.write("<" + tag + ">" + escape(text) + "</" + tag + ">");
                  }
                  else
                  {
                     out.write((column > 0 ? "," : "") + quote(text));
                  }
               }
               out.write((mode == 1 ? "</tr>" : "") + nl);
            }
            if (mode == 1)
            {
               out.write("</table></body></html>" + nl);
            }
         }
         finally
         {
            out.close();
         }
      }
      catch (IOException e)
      {
         TaskViewerFrame.setStatus("Could not write " + chooser.getSelectedFile() + ": " + e.getMessage(), false);
      }
   }

   // the text of a cell as its renderer shows it
   private static String cellText(JTable table, int row, int column)
   {
      // Asks the renderer for its component with selection and focus off, and reads the label text
      // it set.
      JLabel label = (JLabel) table.getCellRenderer(row, column).getTableCellRendererComponent(
         table, table.getValueAt(row, column), false, false, row, column);
      return label.getText() == null ? "" : label.getText();
   }

   private static String escape(String text)
   {
      // & is replaced first, so the & of the other entities is not escaped again.
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
   }

   private static String quote(String text)
   {
      // Fields with a comma, quote or newline are quoted with inner quotes doubled: say "hi"
      // becomes "say ""hi""".
      if (text.indexOf(',') < 0 && text.indexOf('"') < 0 && text.indexOf('\n') < 0)
      {
         return text;
      }
      return "\"" + text.replace("\"", "\"\"") + "\"";
   }
}
