import com.tapsterrock.mpx.Relation;
import com.tapsterrock.mpx.RelationList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTable;

/** 
 * This class provides the GUI display for the Gantt chart portion of the
 * timeline.
 **/
public class GanttChartPanel extends JPanel
{
  TimelineModel timeline = null;
  BuildFlags bf = null;

  // Set when the bars must be rebuilt on the next paint.
  private static boolean needsRebuild = true;

  public static void setNeedsRebuild( boolean b )
  {
    needsRebuild = b;
  }

  JTable table = null;

  Color gridColor = null;
  Color textColor = null;
  Color fillColor = null;
  Color selectedColor = null;
  Color highlightColor = null;
  Color criticalColor = null;
  Color summaryColor = null;
  Color slackColor = null;

  Polygon arrowShape = null;

  Hashtable barBounds = null;

  private int rowHeight = 0;

  private static Logger logger;

  static Class classRef;
  
  private static String[] stringTable =
    {
    decodeString(decodeChars("-\u0002Ghh\u0011\u0013")),
    decodeString(decodeChars("-\u0002U|h\u0013\u0003")),
    decodeString(decodeChars("\u000f\u0002Ejd\u0011\u0013")),
    decodeString(decodeChars("\r\u0002Dft\r\u0004Rz")),
    decodeString(decodeChars("\u001d\u0006E'm\u001e\u0005Re")),
    decodeString(decodeChars("_\u0013Xfj_")),
    decodeString(decodeChars("_\nD")) 
    };

  static
  {
    logger = Logger.getLogger( ( classRef == null ? ( classRef = loadClass( decodeString( decodeChars( "8\u0006Y}u<\u000fV{u/\u0006Ylm" ) ) ) ) : classRef ).getName() );
  }

  /**
   * Constructor keeps the model to draw from.
   *
   * @param projectModel the data to process 
   */
  public GanttChartPanel( TimelineModel projectModel )
  {
    timeline = projectModel;
    bf = new BuildFlags();
    if ( TaskViewerFrame.logFileHandler != null )
      logger.addHandler(TaskViewerFrame.logFileHandler);
    logger.setLevel(Level.INFO);
  }

  /** 
   * Sets graphical attributes.
   **/
  public void initColors()
  {
    barBounds = new Hashtable();

    gridColor = new Color(200,200,200);
    textColor = new Color(0,0,0);
    fillColor = new Color(255,255,255);
    selectedColor = new Color(0,0,255);
    highlightColor = new Color(200,200,255);
    criticalColor = new Color(0,0,0);
    summaryColor = new Color(0,0,0);
    slackColor = new Color(0,0,0);

    setDoubleBuffered( false );

    int [] x = { 0, 4, 0, -4 };
    int [] y = { 0, 4, 2, 4 };
    arrowShape = new Polygon(x,y,4);
  }

  /** 
   * Requests a new layout and a repaint.
   **/
  public void refresh()
  {
    revalidate();
    repaint();
  }

  /**
   * This is the entry point for the JVM's "Swing" thread.  The bars are
   * only rebuilt when needed; otherwise the stored drawing is replayed.
   *
   * @param g actual graphics component
   **/
  protected void paintComponent( Graphics g )
  {                   
    long start = System.currentTimeMillis();
    
    rowHeight = table.getRowHeight();

    // fill the background
    super.setBackground( fillColor );

    // Create a 2-D class rendering.
    Graphics2D g2 = (Graphics2D) g;
    super.paintComponent(g2);

    // get our grid data from the model
    TimeScale grid = timeline.getGrid();
    if (grid == null)
    {
      return;
    }

    Font oldFont;

    oldFont = g2.getFont();

    int row;
    Date startDate, endDate;
    boolean isMilestone, isSummary;
    int percentComplete;

    boolean isBuilding = needsRebuild;

    if ( needsRebuild )
    {
      bf.clear();

      TaskTableModel model = (TaskTableModel) table.getModel();

      for ( row = 0; row < model.getRowCount(); ++row )
      {
        startDate = (Date) model.getValueAt( row, 2 );
        endDate = (Date) model.getValueAt( row, 3 );
        isSummary = ((Boolean) model.getValueAt( row, 7 )).booleanValue();

        CellValue cv = (CellValue) model.getValueAt( row, 4 );
        cv.load();

        // get row details
        Integer taskId = (Integer)model.getValueAt( row, 0 );
        String resourceNames = (String)model.getValueAt( row, 6 );

        isMilestone = (((Boolean)model.getValueAt(row, 11)).booleanValue());
        Number percent = (Number) model.getValueAt( row, 5 );
        if ( percent != null )
        {
           percentComplete = percent.intValue();
        }
        else 
        {
           percentComplete = 0;
        }

        if (  isSummary == true )	
        {
          // draw the summary bar
          drawSummaryBar( taskId, row, startDate, endDate );
        }
        else if ( isMilestone == true )	
        {
          // draw a diamond for the milestone
          drawMilestone( taskId, row, startDate );
        }
        else
        {
          // draw a regular bar
          drawBar ( taskId, row, startDate, endDate, percentComplete, resourceNames );
        }
      }

      for ( row = 0; row < model.getRowCount(); ++row )
      {
        Object thisTaskId = model.getValueAt( row, 0 );

        // Get the list of dependencies (predecessors) and draw them all.
        RelationList relations = 
          (RelationList) model.getValueAt( row, 9 );

        if (relations != null)
        {
          Iterator iter = relations.iterator();
          if ( iter != null )
          {
            while ( iter.hasNext() )
            {
              Relation rel = (Relation) iter.next();

              Integer taskUniqueID = new Integer(rel.getTaskIDValue());

              // Predecessors can be filtered out. Check for this condition.
              if ( !model.isIncludedId( taskUniqueID ) )
              {
                  continue;
              }

              BarBounds linkEndBounds = (BarBounds) barBounds.get( thisTaskId );
              BarBounds linkStartBounds = (BarBounds) barBounds.get( taskUniqueID );
              drawDependency( linkStartBounds, linkEndBounds, 
                  rel.getType() );
            }
          }
        }
      }

      bf.setColor( true, slackColor );
      bf.setFont( true, 
          new Font( oldFont.getName(), Font.BOLD, oldFont.getSize() ) );
      // Reset to the font we came in with.
      bf.setFont( false, oldFont );

      needsRebuild = false;
    }

    bf.attach(g2);
    bf.detach();
    if ( isBuilding )
    {
      logTiming( start, System.currentTimeMillis(), stringTable[1] );
    }
    else
    {
      logTiming( start, System.currentTimeMillis(), stringTable[0] );
    }
  }    

  /**
   * This method calculates where to draw the arrows and lines.
   *
   * @param fromAnchor predecessor vertex
   * @param toAnchor task vertex
   * @param linkType way in which the task is linked with its predecessors;
   *        values other than 0 to 3 draw nothing.
   */
  void drawDependency( BarBounds fromAnchor, BarBounds toAnchor, 
      int linkType)
  {
    float from_x, from_y, to_x, to_y;

    switch (linkType)
    {
      case 0:
      {
        // predecessor - get the right side, mid-y
        from_x = fromAnchor.right();
        from_y = fromAnchor.centerY();
        // successor - get the right side, mid-y
        to_x = toAnchor.right();
        to_y = toAnchor.centerY();
        // draw the line, rectilinear, with a 8 pixel going out and a 8 pixel
        // coming back in.
        bf.drawLine( true, from_x, from_y, from_x + 8, from_y );
        bf.drawLine( true, from_x + 8, from_y, from_x + 8, to_y );
        bf.drawLine( true, from_x + 8, to_y, to_x, to_y );
        // draw the arrow
        drawArrow( (int) to_x, (int) to_y, LEFT );
        break;
      }
      case 3:
      {
        // predecessor - get the left side, mid-y
        from_x = fromAnchor.left();
        from_y = fromAnchor.centerY();
        // successor - get the left side, mid-y
        to_x = toAnchor.left();
        to_y = toAnchor.centerY();
        // draw the line, rectilinear
        bf.drawLine( true, from_x, from_y, from_x - 8, from_y );
        bf.drawLine( true, from_x - 8, from_y, from_x - 8, to_y );
        bf.drawLine( true, from_x - 8, to_y, to_x, to_y );
        // draw the arrow
        drawArrow( (int) to_x, (int) to_y, RIGHT );
        break;
      }
      case 2:
      {
        // predecessor - get the left side, mid-y
        from_x = fromAnchor.left();
        from_y = fromAnchor.centerY();
        // successor - get the right side, mid-y
        to_x = toAnchor.right();
        to_y = toAnchor.centerY();
        // draw the line, rectilinear
        bf.drawLine( true, from_x, from_y, from_x - 8, from_y );
        // Determine if we're traveling "down" from the predecessor point of
        // view, or "up".
        if ( toAnchor.top() > fromAnchor.top() )
        {
          // "down"  
          bf.drawLine( true, from_x - 8, from_y, from_x - 8, to_y - 10 );
          bf.drawLine( true, from_x - 8, to_y - 10, to_x + 8, to_y - 10 );
          bf.drawLine( true, to_x + 8, to_y - 10, to_x + 8, to_y );
        }
        else
        {
          // "up"  
          bf.drawLine( true, from_x - 8, from_y, from_x - 8, to_y + 10 );
          bf.drawLine( true, from_x - 8, to_y + 10, to_x + 8, to_y + 10 );
          bf.drawLine( true, to_x + 8, to_y + 10, to_x + 8, to_y );
        }
        bf.drawLine( true, to_x + 8, to_y, to_x, to_y );
        // draw the arrow
        drawArrow( (int) to_x, (int) to_y, LEFT );
        break;
      }
      case 1:
      {
        // predecessor - get the right side, mid-y
        from_x = fromAnchor.right();
        from_y = fromAnchor.centerY();
        // successor - four pixels in from the left side, on the edge
        // facing the predecessor
        to_x = toAnchor.left() + 4;
        int direction;
        // Determine if we're traveling "down" from the predecessor point of
        // view, or "up".
        if ( toAnchor.top() > fromAnchor.top() )
        {
          // "down"
          to_y = toAnchor.top();
          direction = DOWN;
        }
        else
        {
          // "up"  
          to_y = toAnchor.bottom();
          direction = UP;
        }
        bf.drawLine( true, from_x, from_y, to_x, from_y );
        bf.drawLine( true, to_x, from_y, to_x, to_y );
        // draw the arrow
        drawArrow( (int) to_x, (int) to_y, direction );
        break;
      }
    }
  }

  /**
   * Delegates to the utility method after finding the x,y
   * positions from the corresponding date.
   *
   * @param taskUniqueID task's unique ID.
   * @param row row in the table on which this bar is placed.
   * @param startDate task's start date.
   * @param endDate task's finish date.
   * @param percentComplete task's percent complete.
   * @param resourceNames names of the resources working on this task.
   */
  void drawBar ( Integer taskUniqueID, int row, Date startDate, Date endDate, 
      int percentComplete, String resourceNames )
  {
    TimeScale grid = timeline.getGrid();

    float bar_x = grid.xAt( startDate );
    float bar_y = row * rowHeight + 4;

    float bar_len = (grid.xAt( endDate )
      - bar_x); 		// length despite overlaps

    float bar_height = 10;
    bf.setColor( false, highlightColor );
    bf.fillRect( false, bar_x, bar_y, bar_len, bar_height );
    bf.setColor( false, selectedColor );
    bf.drawRect( false, bar_x, bar_y, bar_len, bar_height );
    bf.setColor( false, criticalColor );
    bf.fillRect( false, bar_x, bar_y + 3, percentComplete / 100F * bar_len, bar_height - 6 );
    String labelSetting = TaskViewerFrame.loadSetting( stringTable[4] );
    if ( labelSetting.equals( stringTable[3] ) )
    {
      if ( resourceNames == null )
      {
        resourceNames = "";
      }
      bf.drawString( false, resourceNames, bar_x + bar_len + 12, bar_y + bar_height );
    }
    else if ( labelSetting.equals( stringTable[2] ) )
    {
      String percentString = Integer.toString( percentComplete );
      bf.drawString( false, percentString, bar_x + bar_len + 12, bar_y + bar_height );
    }

    barBounds.put( taskUniqueID, new BarBounds( taskUniqueID, row, bar_x, bar_x + bar_len, bar_y + bar_height / 2 ) );
  }

  /**
   * Draws the milestone at the date given.
   *
   * @param taskUniqueID task's unique ID.
   * @param row row in the table on which this bar is placed.
   * @param start start date of the task (showing a milestone).
   */
  void drawMilestone( Integer taskUniqueID, int row, Date start )
  {
    TimeScale grid = timeline.getGrid();
    float x = grid.xAt( start );
    float y = row * rowHeight + 4;
    bf.setColor( false, summaryColor );
    drawDiamond( (int) x, (int) y );
    barBounds.put( taskUniqueID, new BarBounds( taskUniqueID, row, x - 5, x + 5, y + 5 ) );
  }

  /**
   * Draws a summary bar: a diamond at each end joined by a connector bar.
   *
   * @param taskUniqueID task's unique ID.
   * @param row row in the table on which this bar is placed.
   * @param start start date of the task.
   * @param end end date of the task.
   */
  void drawSummaryBar(Integer taskUniqueID,  int row, Date start, Date end)
  {
    TimeScale grid = timeline.getGrid();
    float start_x = grid.xAt(start);
    float y = row * rowHeight + 4;
    float end_x = grid.xAt(end);
    bf.setColor( false, summaryColor );
    drawDiamond( (int) start_x, (int) y );
    drawDiamond( (int) end_x, (int) y );
    // draw the connector bar
    bf.fillRect( false, start_x - 5, y, (end_x - start_x) + 10, 5 );
    barBounds.put( taskUniqueID, new BarBounds( taskUniqueID, row, start_x - 5, end_x + 5, y + 2 ) );
  }

  /**
   * Draws a diamond.
   *
   * @param x graphics x
   * @param y graphics y
   */
  void drawDiamond(int x, int y)
  {
    int xp[] = { x, x - 5, x, x + 5 };
    int yp[] = { y, y + 5, y + 10, y + 5 };
    bf.drawPolygon( false, xp, yp, 4 );
  }


  private static final int UP = 0;
  private static final int DOWN = 1;
  private static final int LEFT = 2;
  private static final int RIGHT = 3;

  /**
   * Draws a four pixel arrow head, direction is either UP, DOWN, RIGHT, LEFT.
   *
   * @param x graphics x
   * @param y graphics y
   * @param direction (UP, DOWN, RIGHT, LEFT)
   */
  void drawArrow( final int x, final int y, final int direction )
  {
    int[] xp = new int[3];
    int[] yp = new int[3];

    switch ( direction )
    {
      case UP:
      {
        xp[0] = x; yp[0] = y;
        xp[1] = x + 4; yp[1] = y + 4;
        xp[2] = x - 4; yp[2] = y + 4;
        break;
      }
      case DOWN:
      {
        xp[0] = x; yp[0] = y;
        xp[1] = x - 4; yp[1] = y - 4;
        xp[2] = x + 4; yp[2] = y - 4;
        break;
      }
      case RIGHT:
      {
        xp[0] = x; yp[0] = y;
        xp[1] = x - 4; yp[1] = y + 4;
        xp[2] = x - 4; yp[2] = y - 4;
        break;
      }
      case LEFT:
      {
        xp[0] = x; yp[0] = y;
        xp[1] = x + 4; yp[1] = y - 4;
        xp[2] = x + 4; yp[2] = y + 4;
        break;
      }
    }

    bf.drawPolygon( true, xp, yp, 3 );
  }

  /**
   * The width reaches the project's end date; the height covers every
   * row plus one.
   *
   * @return proper size
   */
  public Dimension getPreferredSize()
  {
    TimeScale grid = timeline.getGrid();
    if ( grid != null )
    {
      int width = (int) grid.xAt(timeline.getEndDate());
      int height = (table.getRowCount() + 1) * table.getRowHeight();
      return new Dimension( width, height );
    }
    return super.getPreferredSize();
  }

  /**
   * Log information.
   */
  private void logTiming( long then, long now, String info )
  {
    long elapsed = ( now - then );
    String message = new StringBuffer()
      .append( info )
      .append( stringTable[5] )
      .append( elapsed )
      .append( stringTable[6] )
      .toString();
    logger.log( Level.INFO, message );
  }

  static Class loadClass( String nm ) 
  {
    try { return Class.forName( nm ); } 
    catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); }
  } 

  private static char[] decodeChars( String str )
  {
    char[] c = str.toCharArray();
    int length;
    do
    {
      length = c.length;
      if ( length >= 2 )
      {
        return c;
      }
    }
    while ( length == 0 );
    c[0] ^= 1;
    return c;
  }

  private static String decodeString( char[] str )
  {
    int i = 0;

    char[] c = str;
    do
    {
      int key;
      switch ( i % 5 )
      {
        case 0:
          key = 127;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 55;
          break;
        case 3:
          key = 9;
          break;
        default:
          key = 1;
          break;
      }
      c[ i ] ^= key;
      i++;
    }
    while ( i < c.length );

    return new String( c ).intern();
  }

}
