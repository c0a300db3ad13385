/**
 * Where the bar of one task is drawn, for the links that end on it.
 */
public class BarBounds
{
   private final Integer id;
   private final int row;
   /**
    * The x of the bar's two ends and the y of its middle, in the chart's coordinates.
    */
   private final float left;
   private final float right;
   private final float centerY;

   public BarBounds(Integer id, int row, float left, float right, float centerY)
   {
      this.id = id;
      this.row = row;
      this.left = left;
      this.right = right;
      this.centerY = centerY;
   }

   public float left()
   {
      return left;
   }

   public float right()
   {
      return right;
   }

   public float centerY()
   {
      return centerY;
   }

   /**
    * The bar is taken as 10 high around its center: a centerY of 30 gives top 25 and bottom 35.
    */
   public float top()
   {
      return centerY - 5;
   }

   public float bottom()
   {
      return centerY + 5;
   }
}
