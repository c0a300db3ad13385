import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;
import com.jgoodies.plaf.plastic.theme.SkyBlue;
import com.tapsterrock.mpp.MPPFile;
import com.tapsterrock.mpx.MPXException;
import com.tapsterrock.mpx.Resource;
import com.tapsterrock.mpx.Task;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Timer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TaskViewerFrame extends JFrame
   implements
      ActionListener,
      ComponentListener,
      MouseListener {

   public static float scaleFactor = 1.0f;

   protected static JTable taskTable;
   protected TaskTableModel tableModel;
   protected ProjectState projectState;

   JRadioButtonMenuItem daysViewItem;
   JRadioButtonMenuItem weeksViewItem;
   JRadioButtonMenuItem monthsViewItem;
   JRadioButtonMenuItem quartersViewItem;
   JRadioButtonMenuItem yearsViewItem;

   JScrollPane treeScrollPane = null;

   static JPanel contentPanel = null;
   static JLabel statusLabel = null;
   static String lineSeparator = "\n";

   protected JToolBar filterToolBar;
   protected JToolBar mainToolBar;
   protected JPanel mainPanel;

   protected JComboBox startDateFilter;
   protected JComboBox finishDateFilter;
   protected JComboBox dateRangeFilter;
   protected JComboBox outlineLevelFilter;
   protected JComboBox resourceFilter;
   protected JButton applyFilterButton;

   private int viewMode = 0;

   JSplitPane splitPane = null;
   TimelineModel viewController = null;
   MPPFile mppFile = null;
   private String filePath = null;
   static boolean limitRows = false;
   static boolean ready = false;
   private static Timer startupTimer = null;
   private static Timer loadTimer = null;

   public static TaskViewerFrame instance = null;

   private static Logger logger;
   public static FileHandler logFileHandler = null;

   public static void setStatus(String s, boolean toStatusBar)
   {
      if (toStatusBar == true)
      {
         setStatus(s);

         if (BuildFlags.enabled == false)
         {
            return;
         }
      }

      JOptionPane.showMessageDialog(null, s);
   }

   public static void setStatus(String s)
   {
      statusLabel.setText(s);
   }


   public TaskViewerFrame(String p_mppFilePath)
   {
      super(stringTable[88]);
      instance = this;

      try
      {
         logFileHandler = new FileHandler(stringTable[86]);
      }
      catch(IOException ioe)
      {
         setStatus(stringTable[87], false);
      }

      if (logFileHandler != null)
      {
         logger.addHandler(logFileHandler);
      }
      logger.setLevel(Level.INFO);

      if(p_mppFilePath == null || p_mppFilePath.length() <= 0)
      {
         filePath = null;
      }
      else
      {
         filePath = p_mppFilePath;

         if(BuildFlags.enabled == true)
         {
            filePath = null;
         }
      }

      if(getPlatformMode() == 0)
      {
         try
         {
            PlasticXPLookAndFeel.setMyCurrentTheme(new SkyBlue());
            UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
         }
         catch (Exception e)
         {
            if(BuildFlags.enabled == true)
            {
               scaleFactor *= 1.2f;
            }
         }
      }
      else
      {
         scaleFactor *= 1.2f;
      }
       
      setContentPane(buildContentPane());

      loadWindowSettings();

      UIManager.put(stringTable[89], new LineBorder(Color.black, 0));

      tableModel = new TaskTableModel();
      projectState = new ProjectState();

      taskTable = new JTable();
      taskTable.setAutoCreateColumnsFromModel(false);
      taskTable.setModel(tableModel);
      taskTable.setRowSelectionAllowed(false);
      taskTable.setRowHeight(19);
      taskTable.setGridColor(Color.lightGray);
      taskTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      int i;

      for (i = 0; i < tableModel.getColumnCount(); i++)
      {
         RowCellRenderer renderer = new RowCellRenderer(tableModel);
         renderer.setHorizontalAlignment(TaskTableModel.columns[i].alignment);
         TableColumn column =
            new TableColumn(i, TaskTableModel.columns[i].width, renderer, null);
         column.setHeaderRenderer(createHeaderRenderer());
         taskTable.addColumn(column);
      }

      taskTable.getTableHeader().setReorderingAllowed(false);
      taskTable.getColumnModel().addColumnModelListener(tableModel);
      taskTable.addMouseListener(this);

      mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      JMenuBar menuBar = buildMenuBar();
      setJMenuBar(menuBar);

      checkLicense(false);


      JScrollPane treeScrollPane = new JScrollPane(taskTable);
      treeScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

      JViewport vp = new JViewport();
      vp.setView(taskTable.getTableHeader());
      treeScrollPane.setColumnHeader(vp);

      viewController =
         new TimelineModel(viewMode,
            taskTable);

      JScrollPane ganttScrollPane = new JScrollPane(viewController.getChart());
      ganttScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      treeScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      vp = new JViewport();
      vp.setView(viewController.getHeader());
      ganttScrollPane.setColumnHeader(vp);

      ganttScrollPane.setVerticalScrollBar(treeScrollPane.getVerticalScrollBar());
      vp.addComponentListener(this);
      addComponentListener(this);

      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPane, ganttScrollPane);
      splitPane.setResizeWeight(.5);

      int sp = -1;
      String setting = loadSetting(stringTable[64]);
      if (setting != null && setting.length() > 0)
      {
         sp = Integer.parseInt(setting);
      }
      splitPane.setDividerLocation(sp);

      getContentPane().add(splitPane, stringTable[85]);

      if(filePath == null)
      {
         startupTimer = new Timer();
         startupTimer.schedule(new StartupTask(this), 100);
      }
      else
      {
         loadProject();
         ready = true;
      }
   }


   public void componentResized(ComponentEvent e)
   {
      if(ready == true)
      {
         saveWindowSize();
      }
   }

   public void componentHidden(ComponentEvent e)
   {

   }

   public void componentMoved(ComponentEvent e)
   {
      if(ready == true)
      {
         saveWindowPosition();
      }
   }

   public void componentShown(ComponentEvent e)
   {

   }

   protected void loadWindowSettings()
   {
      Double w = new Double(750);
      Double h = new Double(550);
      Double x = new Double(30);
      Double y = new Double(30);

      String s = loadSetting(stringTable[60]);
      if (s != null && s.length() > 0)
      {
         w = Double.valueOf(s);
      }

      s = loadSetting(stringTable[63]);
      if (s != null && s.length() > 0)
      {
         h = Double.valueOf(s);
      }

      s = loadSetting(stringTable[61]);
      if (s != null && s.length() > 0)
      {
         x = Double.valueOf(s);
      }

      s = loadSetting(stringTable[62]);
      if (s != null && s.length() > 0)
      {
         y = Double.valueOf(s);
      }

      setSize(w.intValue(), h.intValue());
      setLocation(x.intValue(), y.intValue());
   }

   protected void saveWindowPosition()
   {
      Rectangle r = getBounds();

      saveSetting(stringTable[61], (new Double(r.getX())).toString());
      saveSetting(stringTable[62], (new Double(r.getY())).toString());
   }

   protected void saveWindowSize()
   {
      Rectangle r = getBounds();

      saveSetting(stringTable[63], (new Double(r.getHeight())).toString());
      saveSetting(stringTable[60], (new Double(r.getWidth())).toString());

      if(splitPane.getDividerLocation() > 0)
      {
         saveSetting(stringTable[64], (new Integer(splitPane.getDividerLocation())).toString());
      }
   }

   protected static String loadSetting(String p_key)
   {
      String value = "";

      try
      {
         value = SettingsStore.load(p_key);
      }
      catch (IOException e)
      {
         setStatus(stringTable[69]);
      }
      catch (Exception e)
      {
         setStatus(stringTable[70], false);
      }

      return value;
   }

   protected static void saveSetting(String p_key, String p_value)
   {
      try
      {
         SettingsStore.save(p_key, p_value);
      }
      catch (IOException e)
      {
         setStatus(stringTable[69]);
      }
      catch (Exception e)
      {
         setStatus(stringTable[70], false);
      }
   }


   public Container buildContentPane()
   {
      contentPanel = new JPanel(new BorderLayout());
      contentPanel.setOpaque(true);

      statusLabel = new JLabel("");
      contentPanel.add(statusLabel, stringTable[84]);

      return contentPanel;
   }


   public static int getPlatformMode()
   {
      int pmode = 1;

      if
      (
         System.getProperty(stringTable[79]).
            compareTo("Windows XP") == 0
      )
      {
         pmode = 0;
      }

      return (pmode);
   }

   private static void checkLicense(boolean forceValidate)
   {
      int statusCode;

      if
      (
         forceValidate == true
         ||
         LicenseChecker.hasEntry(stringTable[2])
         == false
      )
      {
         statusCode = 1;
      }
      else
      {
         String key = LicenseChecker.readEntry(stringTable[2]);

         if (LicenseChecker.verifyKey(key) == false)
         {
            statusCode = 2;
         }
         else
         {
            // no dialog is needed for this key
            if(LicenseChecker.needsDialog(key) == false)
            {
               return;
            }
            statusCode = 3;
         }
      }

      boolean valid = LicenseDialog.showDialog(statusCode);

      if(valid == false)
      {
         System.exit(0);
      }
   }


   protected TableCellRenderer createHeaderRenderer()
   {
      DefaultTableCellRenderer renderer = new HeaderCellRenderer(this);
      renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
      return renderer;
   }


   protected JMenuBar buildMenuBar()
   {
      JMenuBar menuBar = new JMenuBar();
      mainToolBar = new JToolBar(stringTable[50]);
      mainToolBar.setFloatable(false);

      ActionHolder blankIcon
         = new ActionHolder(this, 16);

      Insets buttonInsets = new Insets(3, 3, 3, 3);
      EmptyBorder buttonBorder = new EmptyBorder(buttonInsets);



      JMenu menu = new JMenu(stringTable[29]);
      menu.setMnemonic(KeyEvent.VK_F);
      menuBar.add(menu);

      ImageIcon icon = new ImageIcon(stringTable[51]);
      OpenAction openAction = new OpenAction(this, stringTable[53], icon);
      JMenuItem menuItem = new JMenuItem(openAction);
      menuItem.setMnemonic(KeyEvent.VK_O);
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
      menu.add(menuItem);

      JButton button = mainToolBar.add(openAction);
      button.setBorder(buttonBorder);
      button.setToolTipText(stringTable[49]);

      icon = new ImageIcon(stringTable[33]);
      SaveAction saveAction = new SaveAction(this, stringTable[56], icon);
      menuItem = new JMenuItem(saveAction);
      menuItem.setMnemonic(KeyEvent.VK_P);
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
      menu.add(menuItem);

      button = mainToolBar.add(saveAction);
      button.setBorder(buttonBorder);
      button.setToolTipText(stringTable[56]);

      mainToolBar.addSeparator();

      ExportMenuAction emAction = new ExportMenuAction(this, stringTable[39], blankIcon);

      JMenu expMenu = new JMenu(emAction);
      expMenu.setMnemonic(KeyEvent.VK_E);
      menu.add(expMenu);

      menuItem = new JMenuItem(stringTable[48], KeyEvent.VK_E);
      menuItem.addActionListener(this);
      expMenu.add(menuItem);

      menuItem = new JMenuItem(stringTable[59], KeyEvent.VK_E);
      menuItem.addActionListener(this);
      expMenu.add(menuItem);

      ExitAction eaction = new ExitAction(this, stringTable[30], blankIcon);
      menuItem = new JMenuItem(eaction);
      menuItem.setMnemonic(KeyEvent.VK_X);
      menu.add(menuItem);

      JMenu viewMenu = new JMenu(stringTable[36]);
      viewMenu.setMnemonic(KeyEvent.VK_V);
      menuBar.add(viewMenu);

      JMenu timescaleMenu = new JMenu(stringTable[35]);
      viewMenu.add(timescaleMenu);

      ButtonGroup viewButtonGroup = new ButtonGroup();

      daysViewItem = new JRadioButtonMenuItem(stringTable[32],
         (viewMode == 0));
      daysViewItem.addActionListener(this);
      timescaleMenu.add(daysViewItem);
      viewButtonGroup.add(daysViewItem);

      weeksViewItem = new JRadioButtonMenuItem(stringTable[31],
         (viewMode == 1));
      weeksViewItem.addActionListener(this);
      timescaleMenu.add(weeksViewItem);
      viewButtonGroup.add(weeksViewItem);

      monthsViewItem = new JRadioButtonMenuItem(stringTable[57],
         (viewMode == 2));
      monthsViewItem.addActionListener(this);
      timescaleMenu.add(monthsViewItem);
      viewButtonGroup.add(monthsViewItem);

      quartersViewItem = new JRadioButtonMenuItem(stringTable[34],
         (viewMode == 3));
      quartersViewItem.addActionListener(this);
      timescaleMenu.add(quartersViewItem);
      viewButtonGroup.add(quartersViewItem);

      yearsViewItem = new JRadioButtonMenuItem(stringTable[54],
         (viewMode == 4));
      yearsViewItem.addActionListener(this);
      timescaleMenu.add(yearsViewItem);
      viewButtonGroup.add(yearsViewItem);

      icon = new ImageIcon(stringTable[44]);
      NavigateAction navigateAction = new NavigateAction(this,
         stringTable[37], icon);


      button = mainToolBar.add(navigateAction);
      button.setBorder(buttonBorder);
      button.setToolTipText(stringTable[37]);


      icon = new ImageIcon(stringTable[58]);
      FindAction findAction = new FindAction(this, stringTable[43], icon);

      button = mainToolBar.add(findAction);
      button.setBorder(buttonBorder);
      button.setToolTipText(stringTable[43]);


      AboutAction aboutAction = new AboutAction(this, stringTable[46]);
      menuItem = new
         JMenuItem(aboutAction);
      menuItem.setMnemonic(KeyEvent.VK_P);
      viewMenu.add(menuItem);


      JMenu helpMenu = new JMenu(stringTable[45]);
      helpMenu.setMnemonic(KeyEvent.VK_H);
      menuBar.add(helpMenu);

      menuItem = new JMenuItem(stringTable[28], KeyEvent.VK_K);
      menuItem.addActionListener(this);
      helpMenu.add(menuItem);

      helpMenu.addSeparator();

      menuItem = new JMenuItem(stringTable[47], KeyEvent.VK_S);
      menuItem.addActionListener(this);
      helpMenu.add(menuItem);

      menuItem = new JMenuItem(stringTable[42], KeyEvent.VK_O);
      menuItem.addActionListener(this);
      helpMenu.add(menuItem);

      menuItem = new JMenuItem(stringTable[40], KeyEvent.VK_G);
      menuItem.addActionListener(this);
      helpMenu.add(menuItem);

      menuItem = new JMenuItem(stringTable[41]);
      menuItem.addActionListener(this);
      menuItem.setMnemonic(KeyEvent.VK_N);
      helpMenu.add(menuItem);

      helpMenu.addSeparator();

      menuItem = new JMenuItem(stringTable[55], KeyEvent.VK_A);
      menuItem.addActionListener(this);
      helpMenu.add(menuItem);


      mainPanel.add(mainToolBar, stringTable[38]);


      buildFilterToolBar();

      mainPanel.add(filterToolBar, stringTable[52]);

      getContentPane().add(mainPanel, stringTable[38]);

      if (BuildFlags.enabled == true)
      {
         debugMode = !debugMode;
      }
      return menuBar;
   }


   protected void changeView(boolean backward)
   {
      if (viewController != null)
      {
         int vm = viewController.getViewMode();

         if (backward == true)
         {
            if (vm == 0)
            {
               return;
            }
            else
            {
               vm--;
            }
            GanttChartPanel.setNeedsRebuild(true);
         }
         else
         {
            if (vm == 4)
            {
               return;
            }
            else
            {
               vm++;
            }
            GanttChartPanel.setNeedsRebuild(true);
         }

         viewMode = vm;
         viewController.setRange(vm, projectState);
         switch (viewMode)
         {
            case 0:
            {
               daysViewItem.setSelected(true);
               break;
            }
            case 1:
            {
               weeksViewItem.setSelected(true);
               break;
            }
            case 2:
            {
               monthsViewItem.setSelected(true);
               break;
            }
            case 3:
            {
               quartersViewItem.setSelected(true);
               break;
            }
            case 4:
            {
               yearsViewItem.setSelected(true);
               break;
            }
         }
      }
   }

   public void actionPerformed(ActionEvent e)
   {
      Object o = e.getSource();
      String className = o.getClass().getName();
      if (className.equals(stringTable[76]) == true)
      {
         String ac = e.getActionCommand();
         if (ac.equals(stringTable[73]) == true)
         {
            filePath = ((JFileChooser) o).getSelectedFile().getAbsolutePath();
            loadProject();
         }
         return;
      }

      String argString = ((JMenuItem) o).getText();
      if (argString.equals(stringTable[30]) == true)
      {
         System.exit(0);
      }

      if (argString.equals(stringTable[53]) == true)
      {
         openSelectedFile();
         return;
      }

      if (argString.equals(stringTable[56]) == true)
      {
         exportFile();
      }


      if (viewController != null)
      {
         if (argString.equals(stringTable[32]) == true)
         {
            GanttChartPanel.setNeedsRebuild(true);
            viewMode = 0;
            viewController.setRange(viewMode, projectState);
         }

         if (argString.equals(stringTable[31]) == true)
         {
            GanttChartPanel.setNeedsRebuild(true);
            viewMode = 1;
            viewController.setRange(viewMode, projectState);
         }

         if (argString.equals(stringTable[57]) == true)
         {
            GanttChartPanel.setNeedsRebuild(true);
            viewMode = 2;
            viewController.setRange(viewMode, projectState);
         }

         if (argString.equals(stringTable[34]) == true)
         {
            GanttChartPanel.setNeedsRebuild(true);
            viewMode = 3;
            viewController.setRange(viewMode, projectState);
         }

         if (argString.equals(stringTable[54]) == true)
         {
            GanttChartPanel.setNeedsRebuild(true);
            viewMode = 4;
            viewController.setRange(viewMode, projectState);
         }
      }

      if (argString.equals(stringTable[28]) == true)
      {
         checkLicense(true);
         loadProject();
      }

      if (argString == stringTable[41])
      {
         exportTo(stringTable[75]);
      }

      if (argString ==  stringTable[47])
      {
         exportTo(stringTable[72]);
      }

      if (argString == stringTable[42])
      {
         exportTo(stringTable[78]);
      }

      if (argString == stringTable[40])
      {
         exportTo(stringTable[77]);
      }

      if (argString.equals(stringTable[55]) == true)
      {
         JOptionPane.showMessageDialog
            (
               null,
               stringTable[74],
               stringTable[71],
               JOptionPane.PLAIN_MESSAGE
            );
      }

      if (argString.equals(stringTable[48]) == true)
      {
         TableExporter.export(1, taskTable, tableModel);
      }
      if (argString.equals(stringTable[59]) == true)
      {
         TableExporter.export(0, taskTable, tableModel);
      }
   }

   protected void exportFile()
   {
      String exportDir = loadSetting(stringTable[68]);
      String pathPattern = loadSetting(stringTable[67]);

      if(exportDir.equals("") && pathPattern.equals(""))
      {
         int answer =
            JOptionPane.showConfirmDialog(null, stringTable[65],
               stringTable[66],
               JOptionPane.YES_NO_OPTION);

         if(answer == JOptionPane.NO_OPTION)
         {
            return;
         }

         saveSetting(stringTable[68], "");
      }

      SaveThread ss = new SaveThread(this);
      ss.start();
   }

   public void openSelectedFile()
   {
      SwingUtilities.invokeLater
         (
            new SwingRunnable(this)
         );
   }

   public void openFile()
   {
      Thread load = new InitThread(this);
      load.setPriority(Thread.MIN_PRIORITY);
      load.start();
   }

   private void loadProject()
   {
      if(filePath != null)
      {
         String temppath = filePath.toLowerCase();

         if((getPlatformMode() == 0)
            &&
            (temppath.endsWith(stringTable[6]) == true))
         {
            PathResolver pr = new PathResolver();
            pr.setPath(temppath);
            if(pr.isResolvable() == true)
            {
               filePath = pr.resolvedPath();
            }
         }

         if (filePath.toLowerCase().endsWith(stringTable[3]) == false)
         {
            setStatus(stringTable[4], false);
            JOptionPane.showMessageDialog(null, stringTable[4], stringTable[5],
               JOptionPane.ERROR_MESSAGE);
            filePath = null;
            return;
         }

         if(BuildFlags.enabled == false)
         {
            long tempsize = (new File(filePath)).length();

            // large files get an extra delayed task while loading
            if(tempsize > 2048000)
            {
               loadTimer = new Timer();
               loadTimer.schedule(new DelayedLoadTask(this), 10);
            }

            openFile();
            ready = true;
         }
      }
   }


   public void loadInBackground()
   {
      long t = System.currentTimeMillis();

      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try
      {
         mppFile = new MPPFile(filePath);
      }
      catch (MPXException msex)
      {
         setStatus(stringTable[82], false);

         setStatus(msex.toString(), false);
         filePath = null;
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }
      catch (Exception ex)
      {
         setStatus(stringTable[82], false);
         filePath = null;
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }
      
      GanttChartPanel.setNeedsRebuild(true);
      projectState.load(mppFile);
      tableModel.loadFile(mppFile);

      int lastOutlineLevel = 0;
      int outlineLevel = 0;
      String resourceName = null;
      Task mpxTask = null;
      outlineLevelFilter.removeAllItems();
      outlineLevelFilter.addItem(stringTable[10]);
      resourceFilter.removeAllItems();
      resourceFilter.addItem(stringTable[10]);
      for(int ti = 0; ti < tableModel.tasks.size(); ti++)
      {
         mpxTask = (Task)tableModel.tasks.elementAt(ti);
         outlineLevel = mpxTask.getOutlineLevel().intValue();
         if(outlineLevel > lastOutlineLevel)
         {
            lastOutlineLevel = outlineLevel;
            outlineLevelFilter.addItem((new Integer(lastOutlineLevel)).toString());
         }
      }

      Resource resource = null;
      LinkedList resources = null;

      try
      {
         resources = mppFile.getAllResources();
      }
      catch(Exception rex)
      {
         setStatus(stringTable[80], false);
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }

      for(int ri = 0; ri < resources.size(); ri++)
      {
         resource = (Resource)resources.get(ri);
         resourceName = resource.getName();
         if(resourceName != null && resourceName.length() > 0)
         {
            resourceFilter.addItem(resourceName);
         }
      }

      saveSetting(stringTable[81], filePath);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      applyFilters();
      logElapsed(t, System.currentTimeMillis(),
         stringTable[83]);
   }

   protected void buildFilterToolBar()
   {
      boolean flagAtStart = BuildFlags.enabled;

      filterToolBar = new JToolBar(stringTable[23]);
      filterToolBar.setFloatable(false);

      Vector startDateItems = new Vector();
      startDateItems.addElement(stringTable[10]);
      startDateItems.addElement(stringTable[14]);
      startDateItems.addElement(stringTable[21]);
      startDateItems.addElement(stringTable[24]);
      startDateItems.addElement(stringTable[8]);

      startDateFilter = new JComboBox(startDateItems);
      startDateFilter.setMaximumSize(
              startDateFilter.getPreferredSize());

      JLabel startLabel = new JLabel(stringTable[22]);

      filterToolBar.add(startLabel);
      filterToolBar.add(startDateFilter);
      filterToolBar.addSeparator();

      Vector finishDateItems = new Vector();
      finishDateItems.addElement(stringTable[10]);
      finishDateItems.addElement(stringTable[13]);
      finishDateItems.addElement(stringTable[19]);

      finishDateFilter = new JComboBox(finishDateItems);
      finishDateFilter.setMaximumSize(
         finishDateFilter.getPreferredSize());

      JLabel finishLabel = new JLabel(stringTable[9]);

      filterToolBar.add(finishLabel);
      filterToolBar.add(finishDateFilter);
      filterToolBar.addSeparator();

      Vector dateRangeItems = new Vector();
      dateRangeItems.addElement(stringTable[10]);
      dateRangeItems.addElement(stringTable[12]);
      dateRangeItems.addElement(stringTable[11]);
      dateRangeItems.addElement(stringTable[7]);
      dateRangeItems.addElement(stringTable[16]);

      dateRangeFilter = new JComboBox(dateRangeItems);
      dateRangeFilter.setMaximumSize(
         dateRangeFilter.getPreferredSize());

      JLabel dateRangeLabel = new JLabel(stringTable[17]);

      filterToolBar.add(dateRangeLabel);
      filterToolBar.add(dateRangeFilter);
      filterToolBar.addSeparator();

      Vector outlineItems = new Vector();
      outlineItems.addElement(stringTable[10]);

      outlineLevelFilter = new JComboBox(outlineItems);
      outlineLevelFilter.setMaximumSize(new Dimension(50, (int)outlineLevelFilter.getPreferredSize().getHeight()));

      JLabel outlineLabel = new JLabel(stringTable[18]);

      filterToolBar.add(outlineLabel);
      filterToolBar.add(outlineLevelFilter);
      filterToolBar.addSeparator();

      Vector resourceItems = new Vector();
      resourceItems.addElement(stringTable[10]);

      resourceFilter = new JComboBox(resourceItems);
      resourceFilter.setMaximumSize(new Dimension(200, (int)resourceFilter.getPreferredSize().getHeight()));

      JLabel resourceLabel = new JLabel(stringTable[15]);

      filterToolBar.add(resourceLabel);
      filterToolBar.add(resourceFilter);
      filterToolBar.addSeparator();

      applyFilterButton = new JButton(stringTable[20]);
      applyFilterButton.setSize(applyFilterButton.getPreferredSize());
      applyFilterButton.addActionListener
         (
            new RefreshActionListener(this)
         );

      filterToolBar.add(applyFilterButton);

      if (debugMode == true)
      {
         BuildFlags.enabled = !flagAtStart;
      }
   }


   protected void applyFilters()
   {
      long t = System.currentTimeMillis();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      int rowlimit = limitRows == true ? 20 : Integer.MAX_VALUE;
      int ct = 0;
      Integer hundred = new Integer(100);
      Integer zero = new Integer(0);
      Integer percentComplete = null;
      Boolean pass = Boolean.FALSE;
      Date now = null;

      GregorianCalendar cal = new GregorianCalendar();
      cal.setFirstDayOfWeek(GregorianCalendar.SUNDAY);
      int dayoffset = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
      GregorianCalendar today = (GregorianCalendar)cal.clone();
      today.add(Calendar.DAY_OF_MONTH, -dayoffset);
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      GregorianCalendar thisWeek = (GregorianCalendar)today.clone();
      thisWeek.add(Calendar.DAY_OF_MONTH, 7);
      thisWeek.add(Calendar.SECOND, -1);

      Date today0 = today.getTime();
      Date thisWeekF = thisWeek.getTime();

      today = (GregorianCalendar)cal.clone();
      today.set(Calendar.DAY_OF_MONTH, 1);
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      thisWeek = (GregorianCalendar)today.clone();
      thisWeek.add(Calendar.MONTH, 1);
      thisWeek.add(Calendar.SECOND, -1);
      Date thisMonth0 = today.getTime();
      Date thisMonthF = thisWeek.getTime();

      now = cal.getTime();

      int ol = 0;
      Date start = null;
      Date finish = null;
      String resources = null;

      try
      {
         for (int i = 0; i < tableModel.tasks.size(); i++)
         {
            if (tableModel.matchesPrefixFilter(i) == true)
            {
               pass = Boolean.FALSE;
            }
            else
            {
               pass = Boolean.TRUE;

               percentComplete = (Integer) tableModel.getCellValue(i, 5);
               start = (Date) tableModel.getCellValue(i, 2);
               finish = (Date) tableModel.getCellValue(i, 3);

               if (this.startDateFilter.getSelectedIndex() >= 1)
               {
                  if (startDateFilter.getSelectedItem().equals(stringTable[14]))
                  {
                     if (hundred.compareTo(percentComplete) == 0)
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (startDateFilter.getSelectedItem().equals(stringTable[21]))
                  {
                     if (hundred.compareTo(percentComplete) == 0
                        || finish.compareTo(now) > 0)
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (startDateFilter.getSelectedItem().equals(stringTable[24]))
                  {
                     if (hundred.compareTo(percentComplete) != 0)
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (startDateFilter.getSelectedItem().equals(stringTable[8]))
                  {
                     if (zero.compareTo(percentComplete) != 0)
                     {
                        pass = Boolean.FALSE;
                     }
                  }
               }

               if (finishDateFilter.getSelectedIndex() >= 1)
               {
                  if (finishDateFilter.getSelectedItem().equals(stringTable[13]))
                  {
                     if
                     (((Boolean) tableModel.getCellValue(i, 11)).booleanValue()
                        == false)
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (finishDateFilter.getSelectedItem().equals(stringTable[19]))
                  {
                     if
                     (((Boolean) tableModel.getCellValue(i, 7)).booleanValue()
                        == false)
                     {
                        pass = Boolean.FALSE;
                     }
                  }
               }

               if (this.dateRangeFilter.getSelectedIndex() >= 1)
               {
                  if (this.dateRangeFilter.getSelectedItem().equals(stringTable[12]))
                  {
                     if ((start.compareTo(today0) < 0
                        || start.compareTo(thisWeekF) > 0))
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (this.dateRangeFilter.getSelectedItem().equals(stringTable[11]))
                  {
                     if ((finish.compareTo(today0) < 0
                        || finish.compareTo(thisWeekF) > 0))
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (this.dateRangeFilter.getSelectedItem().equals(stringTable[7]))
                  {
                     if ((start.compareTo(thisMonth0) < 0
                        || start.compareTo(thisMonthF) > 0))
                     {
                        pass = Boolean.FALSE;
                     }
                  }
                  else if (this.dateRangeFilter.getSelectedItem().equals(stringTable[16]))
                  {
                     if ((finish.compareTo(thisMonth0) < 0
                        || finish.compareTo(thisMonthF) > 0))
                     {
                        pass = Boolean.FALSE;
                     }
                  }

               }

               ol = outlineLevelFilter.getSelectedIndex();
               if (ol >= 1)
               {
                  if (((Integer) tableModel.getCellValue(i, 8)).intValue() > ol)
                  {
                     pass = Boolean.FALSE;
                  }
               }

               ol = this.resourceFilter.getSelectedIndex();
               if (ol >= 1)
               {
                  resources = (String) tableModel.getCellValue(i, 6);
                  String resource = (String) resourceFilter.getSelectedItem();
                  if (resources == null
                     || (resources != null && resources.indexOf(resource.trim()) == -1))
                  {
                     pass = Boolean.FALSE;
                  }
               }

            }

            if (pass.booleanValue() == true)
            {
               ct++;
            }

            Task task = (Task) tableModel.tasks.get(i);
            tableModel.setIncluded
               (
                  task.getIDValue(),
                  ct > rowlimit ? Boolean.FALSE : pass
               );
         }
      }
      catch (NullPointerException ex1)
      {
         ex1.printStackTrace();
         setStatus(stringTable[26]
            + ex1.getMessage());
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }
      catch (ClassCastException ex2)
      {
         ex2.printStackTrace();
         setStatus(stringTable[27]
            + ex2.getMessage());
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }
      catch (Exception ex3)
      {
         ex3.printStackTrace();
         setStatus(stringTable[25]
            + ex3.getMessage());
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }

      TableModelEvent evt = new TableModelEvent(tableModel);
      taskTable.tableChanged(evt);
      if(viewController != null)
      {
         viewController.setRange(viewMode, projectState);
      }
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }


   public void mousePressed(MouseEvent e)
   {
   }

   public void mouseReleased(MouseEvent e)
   {
   }

   public void mouseEntered(MouseEvent e)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mouseClicked(MouseEvent e)
   {
      long t = System.currentTimeMillis();

      JTable table = ((JTable) e.getSource());
      if (table == null)
      {
         return;
      }

      Point point = e.getPoint();

      RowCellRenderer renderer =
         (RowCellRenderer) table.getCellRenderer(1, 1);

      int rowheight = table.getRowHeight();

      if (rowheight <= 0)
      {
         return;
      }

      int row = (point.y / rowheight);

      Integer olvalue = (Integer) tableModel.getValueAt(row, 8);
      int ol = olvalue.intValue();

      // the expand icon sits after the first column, indented by outline level
      int xstart =
         taskTable.getColumn(ColumnIndex.indexes[0])
            .getWidth() + (10 * ol);

      int iconwidth = renderer.getIcon().getIconWidth();

      if
         (
         point.x >= xstart
            &&
            point.x <= (xstart + iconwidth)
         )
      {
         Boolean summary = (Boolean) tableModel.getValueAt(row, 7);
         if (summary == Boolean.TRUE)
         {
            String name = (String) tableModel.getValueAt(row, 10);

            if (tableModel.matchesExactFilter(row) == true)
            {
               tableModel.removeFilter(name);
               if(BuildFlags.enabled == true)
               {
                  tableModel.addFilter(name);
               }
            }
            else
            {
               tableModel.addFilter(name);
            }

            applyFilters();
         }

      }
      else
      {
         return;
      }

   }

   public void refreshLater()
   {
      SwingUtilities.invokeLater
         (
            new WorkerThread(this)
         );
   }

   private void clearCache()
   {

      CacheManager.clear();

   }

   private void logElapsed(long t0, long t1, String label)
   {
      String elapsed = label
         + stringTable[1]
         + (t1 - t0)
         + stringTable[0];

      logger.log(Level.INFO, elapsed);
   }

   protected static boolean exportTo(String exportPath)
   {
      try
      {
         FileExporter.write(exportPath);
      }
      catch (IOException ioex)
      {
         ioex.printStackTrace();
         setStatus(ioex.getMessage(), false);
         return false;
      }

      return true;
   }

   public static void main(String[] args)
   {
      LookAndFeelSetup.apply();
      String argString = null;
      if (args.length != 0)
      {
         argString = new String(args[0]);
      }

      TaskViewerFrame frame = new TaskViewerFrame(argString);

      frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
      frame.setVisible(true);
   }

   static Class classRef;

   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException ex)
      {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   public static boolean debugMode;

   private static String[] stringTable =
       { 
        decodeString(xorChars("\u0011B!"))
        ,decodeString(xorChars("\u0011[=\u0019G\u0011"))
        ,decodeString(xorChars("]F1\u0013BBJ|\u001dIH"))
        ,decodeString(xorChars("\u001fB\"\u0006"))
        ,decodeString(xorChars("~A>\u000f\u000c\u001fB\"\u0006\u000cA]=\u001cIR[r\u0010E]J!VOPAr\u0014I\u0011@\"\u0013BTK|"))
        ,decodeString(xorChars("rN<\u0018CE\u000f=\u0006I_\u000f4\u001f@T"))
        ,decodeString(xorChars("\u001fC<\u001d"))
        ,decodeString(xorChars("b[3\u0004XXA5VXYF!VA^A&\u001e"))
        ,decodeString(xorChars("\u007f@&V_EN \u0002IU"))
        ,decodeString(xorChars("bG=\u0001\u0016"))
        ,decodeString(xorChars("pC>"))
        ,decodeString(xorChars("wF<\u001f_YF<\u0011\u000cEG;\u0005\u000cFJ7\u001d"))
        ,decodeString(xorChars("b[3\u0004XXA5VXYF!V[TJ9"))
        ,decodeString(xorChars("|F>\u0013_E@<\u0013_"))
        ,decodeString(xorChars("\u007f@&VJXA;\u0005DTK"))
        ,decodeString(xorChars("cJ!\u0019YCL7L"))
        ,decodeString(xorChars("wF<\u001f_YF<\u0011\u000cEG;\u0005\u000c\\@<\u0002D"))
        ,decodeString(xorChars("uN&\u0013_\u000b"))
        ,decodeString(xorChars("}J$\u0013@\u000b"))
        ,decodeString(xorChars("bZ?\u001bMCVr\u0002MBD!"))
        ,decodeString(xorChars("p_\"\u001aU"))
        ,decodeString(xorChars("~Y7\u0004HDJ"))
        ,decodeString(xorChars("b[3\u0002YB\u0015"))
        ,decodeString(xorChars("wF>\u0002IC\\"))
        ,decodeString(xorChars("r@?\u0006@T[7\u0012"))
        ,decodeString(xorChars("wF>\u0002IC\u000f4\u0017E]J6L\u000c"))
        ,decodeString(xorChars("wF>\u0002IC\u000f4\u0017E]J6Z\u000cP\u000f$\u0017@DJr\u001f_\u0011B;\u0005_XA5L\u000c"))
        ,decodeString(xorChars("wF>\u0002IC\u000f4\u0017E]J6Z\u000cP\u000f$\u0017@DJr\u001eMB\u000f&\u001eI\u0011X \u0019BV\u000f&\u000f\\T\u0015r"))
        ,decodeString(xorChars("tA&\u0013^\u0011c;\u0015I_\\7VgTV|X\u0002"))
        ,decodeString(xorChars("wF>\u0013"))
        ,decodeString(xorChars("tW;\u0002"))
        ,decodeString(xorChars("fJ7\u001d_"))
        ,decodeString(xorChars("uN+\u0005"))
        ,decodeString(xorChars("XB3\u0011IB\u0000!\u0017ZT\u00015\u001fJ"))
        ,decodeString(xorChars("`Z3\u0004XT]!"))
        ,decodeString(xorChars("eF?\u0013_RN>\u0013"))
        ,decodeString(xorChars("gF7\u0001"))
        ,decodeString(xorChars("k@=\u001b\u000cxA"))
        ,decodeString(xorChars("\u007f@ \u0002D"))
        ,decodeString(xorChars("tW\"\u0019^E"))
        ,decodeString(xorChars("vJ&\u0002E_Hr%XP]&\u0013H"))
        ,decodeString(xorChars("\u007fN$\u001fKP[;\u0018K\u0011[:\u0013\u000crG3\u0004X"))
        ,decodeString(xorChars("~_7\u0018E_Hr0E]J!"))
        ,decodeString(xorChars("k@=\u001b\u000c~Z&"))
        ,decodeString(xorChars("XB3\u0011IB\u0000(\u0019C\\F<XKXI"))
        ,decodeString(xorChars("yJ>\u0006"))
        ,decodeString(xorChars("a]7\u0010ICJ<\u0015IB\u0001|X"))
        ,decodeString(xorChars("bG=\u0004XRZ&VgTV!"))
        ,decodeString(xorChars("y{\u001f:\u0002\u001f\u0001"))
        ,decodeString(xorChars("~_7\u0018\u000cP\u000f\"\u0004C[J1\u0002\u000cWF>\u0013"))
        ,decodeString(xorChars("e@=\u001a_"))
        ,decodeString(xorChars("XB3\u0011IB\u0000=\u0006I_\u00015\u001fJ"))
        ,decodeString(xorChars("b@'\u0002D"))
        ,decodeString(xorChars("~_7\u0018\u0002\u001f\u0001"))
        ,decodeString(xorChars("hJ3\u0004_"))
        ,decodeString(xorChars("pM=\u0003X"))
        ,decodeString(xorChars("bN$\u0013\u000caF1\u0002YCJ|X\u0002"))
        ,decodeString(xorChars("|@<\u0002DB"))
        ,decodeString(xorChars("XB3\u0011IB\u0000(\u0019C\\@'\u0002\u0002VF4"))
        ,decodeString(xorChars("r|\u0004X\u0002\u001f"))
        ,decodeString(xorChars("FF<\u0012CF\u0001%\u001fHEG"))
        ,decodeString(xorChars("FF<\u0012CF\u0001*"))
        ,decodeString(xorChars("FF<\u0012CF\u0001+"))
        ,decodeString(xorChars("FF<\u0012CF\u0001:\u0013EVG&"))
        ,decodeString(xorChars("FF<\u0012CF\u00016\u001fZXK7\u0004"))
        ,decodeString(xorChars("\u007f@r\u0006ER['\u0004I\u0011I=\u001aHT]r\u001f_\u0011\\7\u0002\u0002\u0011|3\u0000I\u0011[:\u0013\u000cAF1\u0002YCJr\u0014IBF6\u0013\u000cEG7V\\C@8\u0013OE\u000f4\u001f@T\u0010"))
        ,decodeString(xorChars("bN$\u0013\u000caF1\u0002YCJ"))
        ,decodeString(xorChars("AF1\u0002YCJ|\u0018M\\J"))
        ,decodeString(xorChars("AF1\u0002YCJ|\u0010C]K7\u0004"))
        ,decodeString(xorChars("r@'\u001aH\u0011A=\u0002\u000cCJ3\u0012\u000c^]r\u0001^X[7VXYJr\u0005IE[;\u0018KB\u000f4\u001f@T\u0001"))
        ,decodeString(xorChars("eG7V_T[&\u001fBV\\r\u0015CDC6VB^[r\u0014I\u0011Z!\u0013H\u001f"))
        ,decodeString(xorChars("pM=\u0003X\u0011{3\u0005G\u0011y;\u0013[T]"))
        ,decodeString(xorChars("YJ>\u0006\u0003ZJ+\u0005\u0002Y[?\u001a"))
        ,decodeString(xorChars("p_\"\u0004CGJ\u0001\u0013@TL&\u001fC_"))
        ,decodeString(xorChars("eN!\u001d\u000cgF7\u0001IC%\u0001\u001eCF\\r\u0002DT\u000f&\u0017_Z\\r\u0017BU\u000f\u0015\u0017BE[r\u0015DP]&VCW\u000f\u001f\u001fOC@!\u0019JE\u000f\u0002\u0004C[J1\u0002\u000cWF>\u0013_\u001f"))
        ,decodeString(xorChars("YJ>\u0006\u0003RG3\u0004X\u001fG&\u001b@"))
        ,decodeString(xorChars("[N$\u0017T\u001f\\%\u001fBV\u0001\u00180E]J\u0011\u001eC^\\7\u0004"))
        ,decodeString(xorChars("YJ>\u0006\u0003B[3\u0004X\u001fG&\u001b@"))
        ,decodeString(xorChars("YJ>\u0006\u0003^_7\u0018\u0002Y[?\u001a"))
        ,decodeString(xorChars("^\\|\u0018M\\J"))
        ,decodeString(xorChars("r@'\u001aH\u0011A=\u0002\u000cCJ3\u0012\u000cEG7V^T\\=\u0003^RJ!VCW\u000f&\u001eI\u0011_ \u0019FTL&X"))
        ,decodeString(xorChars("]N!\u0002\u0002WF>\u0013"))
        ,decodeString(xorChars("r@'\u001aH\u0011A=\u0002\u000cCJ3\u0012\u000cEG7V\\C@8\u0013OE\u000f4\u001f@T\u0001"))
        ,decodeString(xorChars("}@3\u0012E_Hr\u0002DT\u000f\"\u0004C[J1\u0002"))
        ,decodeString(xorChars("b@'\u0002D"))
        ,decodeString(xorChars("rJ<\u0002IC"))
        ,decodeString(xorChars("\u0014G}\u0002MBD$\u001fIFJ X@^H"))
        ,decodeString(xorChars("r@'\u001aH\u0011A=\u0002\u000cR]7\u0017XT\u000f&\u001eI\u0011C=\u0011\u000cWF>\u0013\u0002"))
        ,decodeString(xorChars("eN!\u001d\u000cgF7\u0001IC"))
        ,decodeString(xorChars("eN0\u001aI\u001fI=\u0015YBl7\u001a@yF5\u001e@XH:\u0002n^]6\u0013^"))
       };

   static
   {
      classRef = loadClass(decodeString(xorChars("eN!\u001dzXJ%\u0013^w]3\u001bI")));
      logger =
         Logger.getLogger(classRef.getName());
   }


   // single-character strings get their only character flipped first
   private static char[] xorChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
         chars[0] = (char) (chars[0] ^ (char) 44);
      }
      return chars;
   }

   // XORs every character with a repeating five-value key
   private static String decodeString(final char ks[])
   {
      boolean flag = ks.length > 1;
      int i = 0;

      while (true)
      {
         if (flag)
         {
            if (ks.length <= i)
            {
               break;
            }
            flag = false;
         }
         else
         {
            final char c = ks[i];
            int i1;
            switch (i % 5)
            {
               case 0:
                  i1 = 49;
                  break;
               case 1:
                  i1 = 47;
                  break;
               case 2:
                  i1 = 82;
                  break;
               case 3:
                  i1 = 118;
                  break;
               default:
                  i1 = 44;
                  break;
            }

            ks[i] = (char)(c ^ i1);
            i++;
            flag = true;
         }
      }
      return (new String(ks)).intern();
   }



}
