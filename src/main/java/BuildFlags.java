/*
 * Records drawing calls as BaseTask steps in a list instead of painting at once, then replays them
 * in list order on whatever Graphics2D attach() is given. Each step reads the shared g field when
 * it runs, so steps only work during attach(); detach() drops the graphics and clear() drops the
 * steps before a new drawing is recorded.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The stored drawing of the Gantt chart: each call records a step, which
 * attach() replays on a Graphics2D. A step recorded with first == true goes
 * before all that is recorded so far, otherwise after it.
 */
public class BuildFlags
{
   static boolean flag = false;
   static boolean enabled = false;

   private final LinkedList steps = new LinkedList();
   private Graphics2D g = null;

   public void clear()
   {
      steps.clear();
   }

   private void record(boolean first, BaseTask step)
   {
      // Because each first step goes to the head, first steps replay in reverse order of
      // recording: recording A then B with first true replays B, then A, then all the others.
      if (first == true)
      {
         steps.addFirst(step);
      }
      else
      {
         steps.addLast(step);
      }
   }

   public void setColor(boolean first, final Color color)
   {
      record(first, new BaseTask(this)
      {
         void execute()
         {
            g.setColor(color);
         }
      });
   }

   public void setFont(boolean first, final Font font)
   {
      record(first, new BaseTask(this)
      {
         void execute()
         {
            g.setFont(font);
         }
      });
   }

   public void drawLine(boolean first, float x1, float y1, float x2, float y2)
   {
      recordShape(first, new Line2D.Float(x1, y1, x2, y2), false);
   }

   public void drawRect(boolean first, float x, float y, float w, float h)
   {
      recordShape(first, new Rectangle2D.Float(x, y, w, h), false);
   }

   public void fillRect(boolean first, float x, float y, float w, float h)
   {
      recordShape(first, new Rectangle2D.Float(x, y, w, h), true);
   }

   private void recordShape(boolean first, final Shape shape, final boolean fill)
   {
      record(first, new BaseTask(this)
      {
         void execute()
         {
            if (fill == true)
            {
               g.fill(shape);
            }
            else
            {
               g.draw(shape);
            }
         }
      });
   }

   public void drawString(boolean first, final String text, final float x, final float y)
   {
      record(first, new BaseTask(this)
      {
         void execute()
         {
            g.drawString(text, x, y);
         }
      });
   }

   public void drawPolygon(boolean first, int[] xp, int[] yp, final int n)
   {
      // Copies the arrays, so the caller may reuse them for the next polygon without changing this
      // one.
      final int[] xs = xp.clone();
      final int[] ys = yp.clone();
      record(first, new BaseTask(this)
      {
         void execute()
         {
            // The outline after the fill also covers the right and bottom edge pixels that
            // fillPolygon leaves out, both in the current color.
            g.fillPolygon(xs, ys, n);
            g.drawPolygon(xs, ys, n);
         }
      });
   }

   public void attach(Graphics2D g)
   {
      this.g = g;
      for (Iterator i = steps.iterator(); i.hasNext(); )
      {
         ((BaseTask) i.next()).execute();
      }
   }

   public void detach()
   {
      g = null;
   }
}
