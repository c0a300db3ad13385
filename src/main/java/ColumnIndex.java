/**
 * A column of the task table: its title, width and alignment.
 */
public class ColumnIndex
{
   /**
    * Titles are in table order, so Name is column 1 and % Complete is column 5, the indexes
    * RowCellRenderer tests.
    */
   public static final String[] titles =
      { "ID", "Name", "Start", "Finish", "Duration", "% Complete", "Resources" };

   // the identifiers that JTable.getColumn takes: the titles
   public static final String[] indexes = titles;

   public String title;
   public int width;
   public int alignment;

   public ColumnIndex(String title, int width, int alignment)
   {
      this.title = title;
      this.width = width;
      this.alignment = alignment;
   }
}
