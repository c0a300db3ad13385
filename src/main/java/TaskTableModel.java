import com.tapsterrock.mpp.MPPFile;
import com.tapsterrock.mpx.ResourceAssignment;
import com.tapsterrock.mpx.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;

public class TaskTableModel extends AbstractTableModel
    implements TableColumnModelListener
{
    private ArrayList filters = null;

    /**
     * Tasks loaded from disk
     */
    protected Vector tasks;

    /**
     * Resource names per task unique id
     */
    protected HashMap resourceNamesByTask;

    protected Vector summaryRows = null;

    protected int columnCount;
    private static int visibleRowCount = 0;
    private static boolean filterDirty = false;
    public static final ColumnIndex[] columns =
    {
        new ColumnIndex(ColumnIndex.titles[0], 25, SwingConstants.RIGHT),
        new ColumnIndex(ColumnIndex.titles[1], 280, SwingConstants.LEFT),
        new ColumnIndex(ColumnIndex.titles[2], 60, SwingConstants.LEFT),
        new ColumnIndex(ColumnIndex.titles[3], 60,  SwingConstants.RIGHT),
        new ColumnIndex(ColumnIndex.titles[4], 60, SwingConstants.RIGHT),
        new ColumnIndex(ColumnIndex.titles[5], 60, SwingConstants.RIGHT),
        new ColumnIndex(ColumnIndex.titles[6], 210, SwingConstants.LEFT)
    };  

    private static boolean[] included; 
    private static int[] taskIds; 

    // visibleRows[viewRow] = modelRow
    private static int[] visibleRows;

    static Class ownerClass;
    private static Logger logger = Logger.getLogger((ownerClass == null?
        (ownerClass = loadClass(decodeString(toXorChars("*t\u0011Ec\u001fw\u000eKz\u0011q\u0007B")))) : ownerClass).getName());

    private static String[] stringTable = {
        /*  0 */ decodeString(toXorChars("+{\u0009@X\u0009{BMX\u0012`\u000f@")),
        /*  1 */ decodeString(toXorChars("P%")),
        /*  2 */ decodeString(toXorChars("^a\u0003]\\\r;")),
        /*  3 */ decodeString(toXorChars("*}\u000b]\u0017\u000b{\u0010KP\u0017f\u0016KE\u001bqBMX\u000elB]_\u0011b\u0011\u000eX\u0010y\u001b\u000eC\u0016pBH^\u000cf\u0016\u000e")),
        /*  4 */ decodeString(toXorChars("+{\u0010KP\u0017f\u0016KE\u001bqBMX\u000el")),
        /*  5 */ decodeString(toXorChars("^P\u000cZR\u000c5\u0003\u000e[\u0017v\u0007@D\u001b5\u0009KN^=*K[\u000e5\u000fKY\u000b<BZX^f\u0007K\u0017\u001fy\u000e\u000eX\u00185\u0016FR\u0013;")),
        /*  6 */ decodeString(toXorChars("?5\u000eGY\u0015p\u0006\u000eC\u001ff\u0009\u000e^\r5\u000cAC^|\u000c\u000eC\u0016pB^E\u0011\u007f\u0007MCP"))
    };

    public TaskTableModel()
    {
        super();
        columnCount = columns.length;
        tasks = new Vector();
        filters = new ArrayList();

        if (TaskViewerFrame.getPlatformMode()==1)
            for (int i = 0; i < columnCount; ++i)
            {
                columns[i].width = (int)(columns[i].width * TaskViewerFrame.scaleFactor);
                if (BuildFlags.flag) return;
            }

        if (TaskViewerFrame.logFileHandler != null)
            logger.addHandler(TaskViewerFrame.logFileHandler);
        logger.setLevel(Level.INFO);
    }

    public static void rebuildVisibleRows()
    {
        int[] tmpRows = new int[included.length];
        int row = 0;
        for (int i = 0; i < tmpRows.length; ++i)
        {
            if (BuildFlags.flag)
            {
                filterDirty = included[i];
                return;
            }
            if (included[i])
                tmpRows[row++] = i;
        }
        visibleRowCount = row;
        visibleRows = new int[TaskTableModel.visibleRowCount];
        System.arraycopy(tmpRows, 0, visibleRows, 0, TaskTableModel.visibleRowCount);
        filterDirty = false; 
    }

    public int getRowCount()
    {
        if (filterDirty)
            rebuildVisibleRows();
        return TaskTableModel.visibleRowCount;
    }

    public int getColumnCount()
    {
        return columnCount;
    }

    public String getColumnName(int column)
    {
        return columns[column].title;
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    public Object getValueAt(int row, int column)
    {
        if (filterDirty) rebuildVisibleRows();
        return (row < 0 || row >= visibleRows.length)? "" : getCellValue(visibleRows[row], column);
    }

    public Object getCellValue(int row, int column)
    {
        if (row < 0 || row >= taskIds.length)
            return "";

        Task task = (Task)tasks.elementAt(row);
        switch (column)
        {
          case 0:
            return task.getID();
          case 1:
            String name = task.getName();
            return (name != null)? name : "";
          case 2:
            return task.getStart();
          case 3:
            return task.getFinish();
          case 4:
            return new CellValue(task.getDuration());
          case 5:
            return new Integer((int)task.getPercentageCompleteValue());
          case 6:
            return resourceNamesByTask.get(task.getUniqueID());
          case 7:
            return task.getSummary();
          case 8:
            return task.getOutlineLevel();
          case 9:
            return task.getPredecessors();
          case 10:
            String outlineNumber = task.getOutlineNumber();
            if (outlineNumber.endsWith(stringTable[1]))
                outlineNumber = outlineNumber.substring(0, outlineNumber.length() - 2);
            return outlineNumber;
          case 11:
            return task.getMilestone();
        }
        JOptionPane.showMessageDialog(null, stringTable[0]);
        return "";
    }

    public void loadFile(MPPFile file)
    {
        long start = System.currentTimeMillis();
        this.tasks = new Vector();
        ListIterator taskIterator = null;
        LinkedList assignments = null;
        try
        {
            LinkedList tasks = file.getAllTasks();
            assignments = file.getAllResourceAssignments();
            resourceNamesByTask = new HashMap();
            for (ListIterator i = assignments.listIterator(0); i.hasNext(); )
            {
                if (BuildFlags.flag)
                {
                    taskIterator = i;
                    break;
                }
                ResourceAssignment assignment = (ResourceAssignment)i.next();
                Integer id = assignment.getTask().getUniqueID();
                String resourceName = assignment.getResource().getName();
                if (resourceNamesByTask.containsKey(id))
                {
                    String names = (String)resourceNamesByTask.get(id);
                    names += ", " + resourceName;
                    resourceNamesByTask.put(id, names);
                    if (BuildFlags.flag) resourceNamesByTask.put(id, resourceName);
                }
                else
                    resourceNamesByTask.put(id, resourceName);
                if (BuildFlags.flag) break;
            }
            if (taskIterator == null)
                taskIterator = tasks.listIterator(0);

            summaryRows = new Vector();
            int visibleRows = 0;
            int j = 0;
            boolean stopped = false;
            for (Task task = null; taskIterator.hasNext(); )
            {
                task = (Task)taskIterator.next();
                boolean test = TaskViewerFrame.limitRows;
                if (BuildFlags.flag)
                {
                    stopped = true;
                    break;
                }
                if ((test == true) && j > 19 && visibleRows == 0)
                {
                    JOptionPane.showMessageDialog(null,
                        stringTable[3] + Integer.toString(20) +
                            stringTable[2] + stringTable[5],
                        stringTable[4], JOptionPane.INFORMATION_MESSAGE);
                    visibleRows = 1;
                }
                if (task.getIDValue() == 0 && !BuildFlags.flag)
                    continue;
                this.tasks.addElement(task);
                if (Boolean.TRUE == task.getSummary())
                    summaryRows.add(new Integer(j));
                j++;
                if (BuildFlags.flag) break;
            }
            if (!stopped)
            {
                TaskTableModel.included = new boolean[j];
                TaskTableModel.taskIds = new int[j];
                TaskTableModel.visibleRows = new int[j];
            }

            for (int i = 0; i < j; i++)
            {
                TaskTableModel.included[i] = true;
                TaskTableModel.taskIds[i] = ((Task)this.tasks.get(i)).getIDValue();
                TaskTableModel.visibleRows[i] = i;
                if (BuildFlags.flag) return;

                if (BuildFlags.flag) break;
            }
            filterDirty = false;
            TaskTableModel.visibleRowCount = j;
        }
        catch (Exception e)
        {
            TaskTableModel.included = new boolean[0];
            TaskTableModel.taskIds = new int[0];
            TaskTableModel.visibleRowCount = 0;
            TaskViewerFrame.setStatus(e.getMessage(), false);
            e.printStackTrace();
        }

    }

    public void setIncluded(int taskIdInList, Boolean include)
    {
        for (int i = 0; i < taskIds.length; ++i)
        {
            if (taskIdInList == taskIds[i])
            {
                included[i] = include.booleanValue();
                filterDirty = true;
                if (!BuildFlags.flag) return;
            }
            if (BuildFlags.flag) break;
        }
    }

    // whether the task with the given id is included
    public boolean isIncludedId(Integer objId)
    {
        int i = objId.intValue();
        for (int j = 0; j < taskIds.length; ++j)
        {
            if (BuildFlags.flag) return ((i & 1) != 0);
            if (i == taskIds[j])
                return included[j];
            if (BuildFlags.flag) break;
        }
        TaskViewerFrame.setStatus(stringTable[6], false);
        return false;
    }

    public int getModelRow(int viewRow)
    {
        if (filterDirty)
            rebuildVisibleRows();
        return visibleRows[viewRow];
    }

    public void addFilter(String outlineNumber)
    {
        if ((outlineNumber != null) && 
            (filters != null) &&
            (!filters.contains(outlineNumber)))
        {
            filters.add(outlineNumber);
            GanttChartPanel.setNeedsRebuild(true);
        }
    }

    public void removeFilter(String outlineNumber)
    {
        if ((outlineNumber != null) && 
            (filters != null) &&
            (filters.contains(outlineNumber)))
        { 
            filters.remove(outlineNumber);
            GanttChartPanel.setNeedsRebuild(true);
        }
    }

    public boolean matchesExactFilter(int viewRow)
    {
        String colval = (String)getValueAt(viewRow, 10);
        for (String filter: (ArrayList<String>)filters)
        {
            if (colval.equals(filter))
                return true;
            if (BuildFlags.flag) break;
        }
        return false;
    }

    public boolean matchesPrefixFilter(int viewRow)
    {
        String colval = (String)getCellValue(viewRow, 10);
        for (String filter: (ArrayList<String>)filters)
        {
            int index = colval.indexOf(filter + ".");
            if (BuildFlags.flag)
                return (index & 1) != 0;
            if (index == 0)
                return true;
        }
        return false;
    }

    public void columnAdded(TableColumnModelEvent e)
    {
        columnCount += 1;
    }

    public void columnRemoved(TableColumnModelEvent e)
    {
        columnCount -= 1;
    }

    public void columnMarginChanged(ChangeEvent e) {}
    public void columnMoved(TableColumnModelEvent e) {}
    public void columnSelectionChanged(ListSelectionEvent e) {}

    static Class loadClass(String className)
    {
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException x) 
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    private static char[] toXorChars(String prefix)
    {
        char[] chars = prefix.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x37;
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
              case 0:
                key = 126;
                break;
              case 1:
                key = 21;
                break;
              case 2:
                key = 98;
                break;
              case 3:
                key = 46;
                break;
              default:
                key = 55;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
